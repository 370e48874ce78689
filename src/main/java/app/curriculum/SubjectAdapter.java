/*
 * Shows subject option cards with an icon and formatted text in a RecyclerView and hands each tap
 * to a SubjectOptionsClickListener built on this adapter. The adapter keeps the context and the
 * caller's list by reference. The holder applies the asset font, registers for clicks on the whole
 * card, and forwards the current position to the listener assigned at bind time. Unlike the other
 * adapters here, it inflates layout_card_subjects.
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

public class SubjectAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubjectItem> items;

    public class SubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            // The font is loaded from the assets once per created holder, using the context that
            // the constructor has already set.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);

            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is assigned only in onBindViewHolder, so clicks are forwarded after a
            // bind. The position may be -1 while the list is changing.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public SubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    // 0 for a lone item or the last item of an odd-sized list, 1 otherwise
    @Override
    public int getItemViewType(int position) {
        // Example with seven items: positions 0 to 5 give 1 and position 6 gives 0. With six items
        // every position gives 1, and a single item gives 0.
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
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;

        viewHolder.icon.setImageResource(items.get(position).getIcon());
        String text = TextFormatter.format(items.get(position).getText());
        viewHolder.description.setText(text);
        // A new listener is built on each bind and holds this adapter.
        viewHolder.listener = new SubjectOptionsClickListener(SubjectAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);

        return new SubjectViewHolder(view);
    }

}
