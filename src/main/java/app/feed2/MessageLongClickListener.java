/*
 * On a long press of a chat message, asks for confirmation. On Delete, it queries Chats for
 * messages whose timestamp equals that of the message at the stored position, and
 * DeleteMessageListener removes only the current user's ones. Cancel just closes the dialog.
 */
package app.feed2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

 public class MessageLongClickListener implements View.OnLongClickListener {

        public final ChatAdapter adapter;

        public final int position;

        public MessageLongClickListener(ChatAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you'll like to delete this message ?");
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String currentUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    // The position is fixed when the listener is built, so it must still point at
                    // the same message when Delete is tapped; every message sharing that timestamp
                    // is matched.
                    String timestamp = adapter.messages.get(position).getTimestamp();
                    FirebaseDatabase.getInstance().getReference("Chats").orderByChild("timestamp").equalTo(timestamp).addListenerForSingleValueEvent(new DeleteMessageListener(adapter, currentUid));
                    }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            // Returning false leaves the long press unhandled, so the view can still perform its
            // normal click when the finger lifts.
            return false;
        }
    }
