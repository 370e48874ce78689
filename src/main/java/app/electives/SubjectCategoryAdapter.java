/*
 * Holders are created once per recycled card and set up their own font and click handling, while
 * binding supplies the data for each position. The click listener reads only this adapter's
 * context, since category cards open activities rather than PDFs.
 */
package app.electives;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.R;
import model.SubjectItem;
import util.TextFormatter;

import java.util.List;

/**
 * SubjectCategoryAdapter represents the RecyclerView adapter class for the list of main subject
 * categories and displays their icon and title.
 * Also binds a SubjectCategoryClickListener to each item in the list display
 */
public class SubjectCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to load the font asset in each holder and to start activities from the click listener.
     */
    public Context context;
    /**
     * The list is held by reference, and the adapter calls no notify method itself when it
     * changes.
     */
    public List<SubjectItem> subjects;

    public SubjectCategoryAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a single item or the last item of an odd count, otherwise 1. With 3
        // categories, positions 0 and 1 give 1 and position 2 gives 0.
        if (subjects.size() == 1)
            // single item
            return 0;
        else if (subjects.size() % 2 == 0)
            // even number of items
            return 1;
        else if (position > 1 && position == subjects.size() - 1)
            // last item of an odd items position
            return 0;
        else
            // list position
            return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false because RecyclerView attaches the card itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new SubjectCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubjectCategoryViewHolder viewHolder = (SubjectCategoryViewHolder) holder;
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = TextFormatter.format(subjects.get(position).getText());
        viewHolder.title.setText(text);

        // The listener is set on each bind, and onClick relies on it being present.
        viewHolder.clickListener = new SubjectCategoryClickListener(this);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public ImageView icon;
        public TextView title;

        public SubjectCategoryViewHolder(View itemView) {
            super(itemView);
            // The holder is an inner class so it can read the adapter's context for the font
            // asset.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 arrives when the holder has no position, and the listener ignores it.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
