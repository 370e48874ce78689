/*
 * Fills a shared list of slide models from a database snapshot and pushes it into the home
 * fragment's image slider. Each child of the snapshot adds one slide, built from its image field
 * and scaled center-inside. A child with no image is logged and skipped. The list is cleared
 * first, so each data change replaces the slides rather than adding to them.
 */
package app.chat;

import android.util.Log;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class BannerDataListener implements ValueEventListener {

    public final HomeFragment fragment;
    public final List banners;

    @Override
    public void onDataChange(DataSnapshot databaseReference) {
        banners.clear();
        for (DataSnapshot dataSnapshot : databaseReference.getChildren()) {

            Object descriptiion = dataSnapshot.child("description").getValue();
            if (descriptiion != null) descriptiion.toString();
            Object name = dataSnapshot.child("name").getValue();
            if (name != null) name.toString();
            Object image = dataSnapshot.child("image").getValue();
            if (image != null) image.toString();
            Object phone = dataSnapshot.child("phone").getValue();
            if (phone != null) phone.toString();



            // getValue() returns null when the image child is absent, so toString() throws and the
            // catch drops that entry; for example, three children with one missing image yield two
            // slides.
            try {
                banners.add(new SlideModel(dataSnapshot.child("image").getValue()
                        .toString(), ScaleTypes.CENTER_INSIDE));
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("BannerTag", "onDataChange: missing url");
            }


            // This runs inside the loop, so the slider is handed the list again after every child
            // and the last pass shows all slides; the click listener set here does nothing on
            // selection.
            fragment.imageSlider.setImageList(banners, ScaleTypes.CENTER_INSIDE);
            fragment.imageSlider.setItemClickListener(new ItemClickListener() { @Override public void onItemSelected(int position) {} });
        }
    }


    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    public BannerDataListener(HomeFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }
}
