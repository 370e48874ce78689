/*
 * Keeps the announcement badge in step with the number of posts under the node it is registered
 * on. Each change to that node recounts its direct children and shows or hides the badge text.
 */
package app.chat;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.MessageFormat;

public class NotificationBadgeListener implements ValueEventListener {

    public final HomeFragment fragment;

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("error", "onCancelled: " + error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        // Counts only the node's direct children, one per post.
        int i = (int) snapshot.getChildrenCount();

        // Zero posts hide the badge entirely.
        if (i == 0) {
            fragment.badgeText.setVisibility(View.GONE);
        } else if (i > 100) {
            fragment.badgeText.setVisibility(View.VISIBLE);
            fragment.badgeText.setText("99+");
        } else {
            fragment.badgeText.setVisibility(View.VISIBLE);
            // MessageFormat formats the int with locale grouping, which does not matter for values
            // up to 100.
            fragment.badgeText.setText(MessageFormat.format("{0}", i));
        }
    }

    public NotificationBadgeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
