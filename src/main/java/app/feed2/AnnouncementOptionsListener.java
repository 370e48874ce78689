package app.feed2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import app.callbacks2.FirebaseQueryHelper;

/**
 * The author's options for an announcement on the home screen: 0 deletes it (its stored image
 * first, if any), 1 opens it in AddAnnouncementActivity for editing and 2 opens its detail screen.
 */
public class AnnouncementOptionsListener implements PopupMenu.OnMenuItemClickListener {
    public final AnnouncementAdapter2 adapter;
    public final String announcementId;
    public final String imageUrl;

    public AnnouncementOptionsListener(AnnouncementAdapter2 adapter, String announcementId, String imageUrl) {
        this.adapter = adapter;
        this.announcementId = announcementId;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            ProgressDialog progressDialog = new ProgressDialog(adapter.context);
            progressDialog.setMessage("Deleting ...");
            progressDialog.show();
            if (imageUrl.equals("noImage")) {
                deleteRecord(progressDialog);
            } else {
                FirebaseStorage.getInstance().getReferenceFromUrl(imageUrl).delete()
                        .addOnSuccessListener(unused -> deleteRecord(progressDialog))
                        .addOnFailureListener(e -> {
                            progressDialog.dismiss();
                            Toast.makeText(adapter.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        });
            }
        } else if (id == 1) {
            Intent intent = new Intent(adapter.context, AddAnnouncementActivity.class);
            intent.putExtra("key", "editPost");
            intent.putExtra("editPostId", announcementId);
            adapter.context.startActivity(intent);
        } else if (id == 2) {
            Intent intent = new Intent(adapter.context, AnnouncementDetailActivity.class);
            intent.putExtra("announcementId", announcementId);
            adapter.context.startActivity(intent);
        }
        return false;
    }

    private void deleteRecord(ProgressDialog progressDialog) {
        FirebaseQueryHelper.buildQuery("PostsAnnouncement", "pId").equalTo(announcementId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            ds.getRef().removeValue();
                        }
                        Toast.makeText(adapter.context, "Delete Successful", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        progressDialog.dismiss();
                    }
                });
    }
}
