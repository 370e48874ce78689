package app.chat;

import android.util.Log;

import java.util.List;

/**
 * Rebuilds the slider's banners from each child's "image" value whenever the data changes.
 */
public class BannerDataListener implements y8.p_2 {

    public final HomeFragment fragment;
    public final List banners;

    @Override
    public void b(y8.a_2 databaseReference) {
        // Cleared first so repeated change events replace the list rather than append to it.
        banners.clear();
        for (y8.a_2 dataSnapshot : databaseReference.c()) {

            Object descriptiion = dataSnapshot.a("description").e();
            if (descriptiion != null) descriptiion.toString();
            Object name = dataSnapshot.a("name").e();
            if (name != null) name.toString();
            Object image = dataSnapshot.a("image").e();
            if (image != null) image.toString();
            Object phone = dataSnapshot.a("phone").e();
            if (phone != null) phone.toString();



            // A child without "image" makes toString throw. It is logged and skipped, and the
            // other children still load.
            try {
                banners.add(new c3.a_2(dataSnapshot.a("image").e()
                        .toString(), 2));
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("BannerTag", "onDataChange: missing url");
            }


            fragment.imageSlider.a(banners, 2);
            fragment.imageSlider.setItemClickListener(new b3.b_2() {});
        }
    }


    @Override
    public void a(y8.b_2 databaseError) {

    }

    public BannerDataListener(HomeFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }
}
