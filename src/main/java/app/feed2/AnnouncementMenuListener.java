/*
 * Shows a popup menu for one announcement card and carries out the chosen entry: details or the
 * owner's options, a like toggle written to the database, sharing as text or as image plus text,
 * or opening the full image. The constructor captures the card's data and its adapter position.
 * The adapter supplies the context, the current user id, the items list, the database references
 * and the pending flag, which the like toggle sets and its one-shot listener clears. Notifications
 * go through the adapter's static sendNotification.
 */
package app.feed2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.callbacks2.IntentBuilder;
import app.callbacks2.IntentHelper;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementMenuListener implements View.OnClickListener {
    /**
     * Adapter position used to read the live like count and post id from fragment.items when Like
     * is chosen, so it must still point at this announcement then.
     */
    private final int position;
    private final AnnouncementAdapter2.AnnouncementHolder viewHolder;
    /**
     * Either an image location or the literal "noImage", which keeps the View Image entry out of
     * the menu.
     */
    private final String imageUrl;
    /**
     * Id of the announcement's author, compared with fragment.currentUid to choose the owner
     * options and the wording of the like notification.
     */
    private final String uid;
    private final String announcementId;
    private final String title;
    private final String description;
    private final AnnouncementAdapter2 fragment;

    public AnnouncementMenuListener(AnnouncementAdapter2 fragment, AnnouncementAdapter2.AnnouncementHolder viewHolder, String imageUrl, String uid, String announcementId, int position, String title, String description) {
        this.fragment = fragment;
        this.viewHolder = viewHolder;
        this.imageUrl = imageUrl;
        this.uid = uid;
        this.announcementId = announcementId;
        this.position = position;
        this.title = title;
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        // The menu is anchored to the card, and the item ids 0 to 4 given here are the values
        // onMenuItemClick branches on.
        PopupMenu popupMenu = new PopupMenu(fragment.context, viewHolder.card, Gravity.END);
        popupMenu.getMenu().add(0, 0, 0, "More Detail");
        popupMenu.getMenu().add(0, 1, 0, "Like");
        popupMenu.getMenu().add(0, 2, 0, "Comment");
        popupMenu.getMenu().add(0, 3, 0, "Share");
        if (!imageUrl.equals("noImage")) {
            popupMenu.getMenu().add(0, 4, 0, "View Image");
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                if (i == 0) {
                    Intent detailIntent;
                    // Owners get a second menu anchored to the more button, whose clicks go to
                    // AnnouncementOptionsListener; anyone else goes straight to the detail screen.
                    if (uid.equals(fragment.currentUid)) {
                        // own announcement: show the options menu
                        PopupMenu optionsMenu = new PopupMenu(fragment.context, viewHolder.moreButton, Gravity.END);
                        if (uid.equals(fragment.currentUid)) {
                            optionsMenu.getMenu().add(0, 0, 0, "Delete");
                            optionsMenu.getMenu().add(0, 1, 0, "Edit");
                        }
                        optionsMenu.getMenu().add(0, 2, 0, "View Detail");
                        // AnnouncementOptionsListener receives ids 0 to 2 from this menu together
                        // with the announcement id and the image url.
                        optionsMenu.setOnMenuItemClickListener(new AnnouncementOptionsListener(fragment, announcementId, imageUrl));
                        optionsMenu.show();
                    } else {
                        detailIntent = new Intent(fragment.context, AnnouncementDetailActivity.class);
                        detailIntent.putExtra("announcementId", announcementId);//will get detail of post using this id: it id is post id
                        fragment.context.startActivity(detailIntent);
                    }

                } else if (i == 1) {
                    //get total number of likes for the post whose like button clicked
                    int pLikes = Integer.parseInt(fragment.items.get(position).getpLikes());
                    // pending marks a toggle in progress; the listener acts only while it is true
                    // and clears it in both branches, so one click changes the like at most once.
                    fragment.pending = true;
                    //get id of the post clicked
                    String postIde = fragment.items.get(position).getpId();
                    // The whole likes tree is read once with a single-value listener, so the check
                    // sees the current like state and leaves no listener attached.
                    final Query query = fragment.likesRef;
                    ValueEventListener postLikeListener = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot1) {
                            if (fragment.pending) {
                                // Example: with a stored count of "5", an existing entry for the
                                // current user writes "4" and deletes the entry, otherwise it
                                // writes "6" and stores "Liked"; the count is the one read when
                                // the menu item was clicked.
                                if (dataSnapshot1.child(postIde).hasChild(fragment.currentUid)) {
                                    // user has liked this post
                                    //update like for this post
                                    fragment.announcementsRef.child(postIde).child("pLikes").setValue("" + (pLikes - 1));
                                    fragment.likesRef.child(postIde).child(fragment.currentUid).removeValue();
                                    fragment.pending = false;
                                    Toast.makeText(fragment.context, "like removed", Toast.LENGTH_SHORT).show();
                                } else {
                                    // user has not liked this post
                                    //update like for this post
                                    fragment.announcementsRef.child(postIde).child("pLikes").setValue("" + (pLikes + 1));
                                    fragment.likesRef.child(postIde).child(fragment.currentUid).setValue("Liked");
                                    fragment.pending = false;
                                    Toast.makeText(fragment.context, "Liked ", Toast.LENGTH_SHORT).show();

                                    // The author is notified only when a like is added, with
                                    // wording that depends on whether they liked their own
                                    // announcement.
                                    if (uid.equals(fragment.currentUid)) {
                                        AnnouncementAdapter2.sendNotification(fragment, "" + uid, "" + postIde, "You liked your announcement");
                                    } else {
                                        AnnouncementAdapter2.sendNotification(fragment, "" + uid, "" + postIde, "Liked your announcement");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    };
                    // adds an event listener to query
                    query.addListenerForSingleValueEvent(postLikeListener);
                } else if (i == 2) {
                    Intent detailIntent1;
                    detailIntent1 = new Intent(fragment.context, AnnouncementDetailActivity.class);
                    detailIntent1.putExtra("announcementId", announcementId);//will get detail of post using this id: it id is post id
                    fragment.context.startActivity(detailIntent1);
                } else if (i == 3) {
                    // A card with no drawable in postImage is shared as plain text; otherwise the
                    // displayed bitmap is shared with the same title and description text.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) viewHolder.postImage.getDrawable();
                    if (bitmapDrawable == null) {

                        // if image is not known
                        // concatenate title and description, to share
                        String shareBody = title + "\n" + description;

                        //share intent
                        Intent intent = IntentHelper.createIntent(Intent.ACTION_SEND, "text/plain", android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        fragment.context.startActivity(Intent.createChooser(intent, "Share Via"));
                    } else {

                        //  image is known , so share with image
                        //converting image from imageview to bitmap
                        Bitmap bitmap = bitmapDrawable.getBitmap();

                        // concatenate title and description, to share
                        String shareBody = title + "\n" + description;

                        //  path to image to be shared
                        File mFile = new File(fragment.context.getCacheDir(), "images");
                        // The bitmap is written as shared_image.png in an images folder of the
                        // cache directory, replacing any earlier share file, then turned into a
                        // content uri through the FileProvider authority so the receiving app can
                        // read it.
                        Uri uri = null;
                        try {

                            //creating folder with selected name
                            mFile.mkdir();
                            // put name of file to be shared
                            File filename = new File(mFile, "shared_image.png");


                            // FileOutPutStream to write image to file
                            FileOutputStream outputStream = new FileOutputStream(filename);
                            //converting image to png format
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                            outputStream.flush();
                            outputStream.close();

                            //finally getting uri of image, using FileProvider
                            uri = FileProvider.getUriForFile(fragment.context, "gh.example.ghsyllabusapp.fileprovider", filename);

                        } catch (Exception e) {
                            // A failure creating the folder, writing the file or resolving the uri
                            // is shown as a toast with the exception message.
                            Toast.makeText(fragment.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        //shared intent
                        Intent share = IntentBuilder.buildIntent(Intent.ACTION_SEND, android.content.Intent.EXTRA_STREAM, uri, android.content.Intent.EXTRA_TEXT, shareBody);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        // The type is set after the intent is built, so the chooser offers apps
                        // that accept PNG images.
                        share.setType("image/png");
                        fragment.context.startActivity(Intent.createChooser(share, "Share Via"));
                    }
                } else if (i == 4) {
                    //open ImageViewActivity
                    Intent intent = new Intent(fragment.context, ImageViewActivity.class);
                    // ImageViewActivity gets the same imageUrl and imageDesc extras that
                    // ImageClickListener2 sends, with the title used as the description.
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("imageDesc", title);
                    fragment.context.startActivity(intent);

                }
                // Returning false leaves the click unconsumed; each branch has already done its
                // work by this point.
                return false;
            }
        });
        popupMenu.show();
    }
}
