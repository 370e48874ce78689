/*
 * Opens a user's profile when part of a request row is tapped. It starts the profile activity from
 * the adapter's context, with the stored user id under the "uid" extra key.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;

public class OpenProfileClickListener implements View.OnClickListener {
    public final String userId;
    public final RequestsAdapter.RequestViewHolder adapterHolder;

    public OpenProfileClickListener(RequestsAdapter.RequestViewHolder adapterHolder,String userId) {
        this.adapterHolder = adapterHolder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapterHolder.adapter.context, UsersProfileActivity.class);
        intent.putExtra("uid", userId);
        adapterHolder.adapter.context.startActivity(intent);

    }
}
