package app.chat;

import android.util.Log;
import android.view.View;

import java.text.MessageFormat;

public class NotificationBadgeListener implements y8.p_2 {

    public final HomeFragment fragment;

    @Override
    public void a(y8.b_2 error) {
        Log.d("error", "onCancelled: " + error.b);
    }

    @Override
    public void b(y8.a_2 snapshot) {

        int i = (int) snapshot.a.q.v();

        // 0 hides the badge, 1 to 100 show the number itself, and anything above 100 shows "99+".
        if (i == 0) {
            fragment.badgeText.setVisibility(View.GONE);
        } else if (i > 100) {
            fragment.badgeText.setVisibility(View.VISIBLE);
            fragment.badgeText.setText("99+");
        } else {
            fragment.badgeText.setVisibility(View.VISIBLE);
            fragment.badgeText.setText(MessageFormat.format("{0}", i));
        }
    }

    public NotificationBadgeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
