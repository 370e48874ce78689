/*
 * Shows a list of SubjectItem entries as cards in a RecyclerView, each with the item's icon and
 * its text after TextFormatter.format, in the font fonts/mm.ttf. Each bind attaches a
 * VocClickListener. A tap passes the holder's current adapter position to that listener, which
 * starts the screen for that position, so the list order must match the listener's cases.
 */
package app.curriculum.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.TextFormatter;
import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.R;
import model.SubjectItem;

import java.util.List;

public class VocSubjectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SubjectItem> subjects;

    public VocSubjectAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    /**
     * Returns 0 for a card that stands alone and 1 otherwise. One item gives 0. An even count,
     * such as the two entries the listener handles, gives 1 for both. An odd count gives 0 only
     * for the last card: with 3 items, position 2 gives 0. onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        int spanCount;
        if (subjects.size() == 1) {
            spanCount = 0;
        } else {
            if (subjects.size() % 2 == 0) {
                spanCount = 1;
            } else {
                if (position > 1 && position == subjects.size() - 1) {
                    spanCount = 0;
                } else {
                    spanCount = 1;
                }
            }
        }
        return spanCount;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new VocViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VocViewHolder viewHolder = (VocViewHolder) holder;
        // Icon and text come from the same list entry, so the list must not change between these
        // two reads.
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = subjects.get(position).getText();
        text = TextFormatter.format(text);
        viewHolder.description.setText(text);
        // The listener is replaced on each bind and keeps only this adapter, whose context it uses
        // to start screens.
        viewHolder.listener = new VocClickListener(this);
    }

    public class VocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public VocViewHolder(View itemView) {
            super(itemView);

            // The font is created from assets through the outer adapter's context each time a
            // holder is built.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);
            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A position of -1 (NO_POSITION) matches no case in the listener, so a tap during a
            // layout change does nothing.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
