/*
 * Shows each SubjectItem of a list as a card with an icon and formatted text in a RecyclerView,
 * and opens a curriculum screen when a card is tapped. The adapter keeps the context and the
 * caller's list by reference. onCreateViewHolder inflates a card, and the holder applies the font
 * and registers itself for clicks. onBindViewHolder fills the card and attaches an
 * AboutCurriculumListener. A tap passes the holder's current position to that listener, so the
 * screen opened depends only on the position, not on the item's content.
 */
package app.curriculum;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.sammie.ghsyllabusapp.R;

import java.util.List;

import listener.ItemClickListener;
import model.SubjectItem;
import util.TextFormatter;

public class AboutCardAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubjectItem> items;

    public class AboutCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public AboutCardViewHolder(View itemView) {
            super(itemView);
            // The font is read from the assets each time a holder is created, not on every bind.
            // It relies on the outer context field, which the adapter constructor has already set.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);

            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is only assigned in onBindViewHolder, so clicks are routed only after a
            // bind. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the list is
            // changing.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public AboutCardAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    // 0 for a lone item or the last item of an odd-sized list, 1 otherwise
    @Override
    public int getItemViewType(int position) {
        // Example with five items: positions 0 and 1 give 1, positions 2 and 3 give 1, and
        // position 4 equals size minus one and gives 0. With four items, every position gives 1.
        if (items.size() == 1) {
            return 0;
        } else if (items.size() % 2 == 0) {
            return 1;
        } else return position <= 1
                    ? 1 :
                    position == items.size() -1
                            ? 0
                            : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AboutCardViewHolder viewHolder = (AboutCardViewHolder) holder;

        viewHolder.icon.setImageResource(items.get(position).getIcon());
        String text = TextFormatter.format(items.get(position).getText());
        viewHolder.description.setText(text);
        // A fresh listener is made on each bind and points back to this adapter so it can reach
        // the context.
        viewHolder.listener = new AboutCurriculumListener(AboutCardAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent, false);

        return new AboutCardViewHolder(view);
    }


}
