/*
 * Shows the junior high menu as a list of cards and turns a tap on a card into the launch of that
 * card's screen. onCreateViewHolder inflates one card layout and builds a JhsViewHolder, which
 * loads the card font and registers itself for clicks. onBindViewHolder fills the icon and
 * formatted text from the SubjectItem at that position and gives the holder a fresh
 * JhsClickListener. A click goes from the holder's onClick to JhsClickListener.onItemClick with
 * the card's current position, and that position picks the activity to start. The order of items
 * must match the switch, or taps open the wrong screen.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.AboutCurriculumActivityJHS;
import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic7Activity;
import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic8Activity;
import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic9Activity;
import gh.sammie.ghsyllabusapp.R;

import java.util.List;

import listener.ItemClickListener;
import model.SubjectItem;
import util.TextFormatter;

/**
 * Menu of the junior high school: Basic 7, Basic 8, Basic 9 and the curriculum overview, in that
 * order. A tap opens the screen of that card.
 */
public class SubjectPresenter extends RecyclerView.Adapter {

    /**
     * Held for the adapter's lifetime and used for two things: loading the card font in each
     * holder and starting the screen that a tap selects.
     */
    public Context context;
    /**
     * Cards in display order. The constructor stores the caller's list itself, so later changes to
     * it show only after the adapter is notified.
     */
    public List<SubjectItem> items;

    public SubjectPresenter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent,
                false);
        return new JhsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JhsViewHolder viewHolder = (JhsViewHolder) holder;
        viewHolder.icon.setImageResource(items.get(position).getIcon());
        viewHolder.label.setText(TextFormatter.format(items.get(position).getText()));
        // A new listener on each bind. It holds no position, because the position is read when the
        // tap happens.
        viewHolder.clickListener = new JhsClickListener();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 0 for a lone item or the last item of an odd-sized list, otherwise 1.
     */
    @Override
    public int getItemViewType(int position) {
        // A list of one card gets type 0 before the odd and even checks run.
        if (items.size() == 1) {
            return 0;
        }
        if (items.size() % 2 == 0) {
            return 1;
        }
        // For five cards, 5 % 2 is 1, so positions 0 to 3 get 1 and position 4, the last, gets 0.
        // For four cards the even check above has already returned 1 for every position.
        return position > 1 && position == items.size() - 1 ? 0 : 1;
    }

    public class JhsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;
        public ImageView icon;
        public ItemClickListener clickListener;

        public JhsViewHolder(View itemView) {
            super(itemView);
            // The font is loaded once per holder rather than once per bind, so a recycled card
            // keeps its typeface.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            label = itemView.findViewById(R.id.txt_desc);
            label.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the card's position at tap time. A card that is being
            // removed gives -1 (RecyclerView.NO_POSITION), which matches no case, so nothing
            // opens.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Positions 0 to 2 open Basic 7 to Basic 9, position 3 the curriculum overview; others do
     * nothing.
     */
    public class JhsClickListener implements ItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            switch (position) {
                case 0:
                    // Each intent names only the activity class and carries no extras, so the
                    // screen that opens decides what it shows.
                    context.startActivity(new Intent(context, Basic7Activity.class));
                    break;
                case 1:
                    context.startActivity(new Intent(context, Basic8Activity.class));
                    break;
                case 2:
                    context.startActivity(new Intent(context, Basic9Activity.class));
                    break;
                case 3:
                    context.startActivity(new Intent(context, AboutCurriculumActivityJHS.class));
                    break;
            }
        }
    }
}
