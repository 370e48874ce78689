/*
 * Shows a list of comments, each held in a PdfModel, in a RecyclerView. Each row binds the date
 * and comment text at once. The commenter's name and picture are fetched from the Users node by
 * the comment's uid and filled in later by UserInfoBinder. Clicking a row hands it to
 * DeleteCommentListener.
 */
package app.feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import models.PdfModel;

public class CommentsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The list is used by reference, so whoever built the adapter must call the RecyclerView
     * notify methods after changing it.
     */
    public ArrayList<PdfModel> comments;
    public FirebaseAuth auth;

    public class CommentViewHolder extends RecyclerView.ViewHolder{
        //declare the view object
        public ImageView profileImage;
        public TextView nameText, dateText, commentText;
        public CommentViewHolder(View view){
            super(view);

            profileImage = view.findViewById(R.id.profileIV);
            nameText = view.findViewById(R.id.nameTv);
            dateText = view.findViewById(R.id.dateTv);
            commentText = view.findViewById(R.id.commentTv);
        }
    }

    public CommentsAdapter(Context context, ArrayList<PdfModel> comments) {
        this.context = context;
        this.comments = comments;
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_comments_dialog,parent,false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        CommentViewHolder holder = (CommentViewHolder) h;
        PdfModel model = comments.get(position);
        String id = model.getId();
        String bookId = model.getBookId();
        String comment = model.getComment();
        String uid = model.getUid();
        String timestamp = model.getTimestamp();

        // The stored timestamp must be a numeric millisecond string; anything else makes
        // Long.parseLong throw a NumberFormatException while the row is bound.
        String date = MyApplication.formatDate(Long.parseLong(timestamp));

        holder.dateText.setText(date);
        holder.commentText.setText(comment);

        // Reference to the users node
        com.google.firebase.database.DatabaseReference ref = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Users");
        // keepSynced keeps the Users node cached and refreshed on the device, so the per-row
        // single read below can be answered locally.
        ref.keepSynced(true);
        // Bind the commenter's user data to the holder
        ref.child(model.getUid()).addListenerForSingleValueEvent(new UserInfoBinder(this,holder));

        // The click listener gets the commenter's uid together with the model and holder, so it
        // can decide about deletion without another lookup.
        holder.itemView.setOnClickListener(new DeleteCommentListener(this,uid,model,holder));

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
