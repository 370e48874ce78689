/*
 * Shows the basic-school menu as a RecyclerView of cards, each with an icon and a formatted label
 * taken from a SubjectItem. onCreateViewHolder inflates the card, and the holder sets its font and
 * handles its own clicks. onBindViewHolder fills the card and attaches a
 * BasicSchoolsClickListener, which later opens a screen chosen by the row position.
 * getItemViewType gives a lone item, or the trailing item of an odd-sized list, a different type
 * from the rest.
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

import util.TextFormatter;
import listener.ItemClickListener;
import model.SubjectItem;

public class BasicSchoolsAdapter extends RecyclerView.Adapter{

    /**
     * Read by index during binding; its order has to match the position cases in
     * BasicSchoolsClickListener.
     */
    public List<SubjectItem> items;
    /**
     * Used for the font asset here and, through the click listener, to start activities.
     */
    public Context context;

    public BasicSchoolsAdapter(Context context, List<SubjectItem> items){
        this.context = context;
        this.items = items;
    }



    public class BasicSchoolsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView label;
        public ImageView icon;
        public ItemClickListener clickListener;

        public BasicSchoolsViewHolder(View itemView) {
            super(itemView);
            // The font is loaded from assets once for each holder created, not on each bind.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),  "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            label = itemView.findViewById(R.id.txt_desc);
            label.setTypeface(typeface);
            // The holder itself receives the click and forwards it together with its current
            // position.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // clickListener is only set in onBindViewHolder, so this needs the holder to have been
            // bound; getAdapterPosition may return -1, which the listener's default case ignores.
            clickListener.onItemClick(view, getAdapterPosition());

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for a single item or for the last item of an odd-sized list, otherwise 1

        if(items.size() == 1)
        {
            return 0;
        }

        // Example: with 4 items every position is type 1; with 5 items only position 4 is type 0.
        if(items.size()%2 == 0) {
            return 1;
        }

        // For an odd size of 3 or more, the last index is at least 2, so this test amounts to
        // checking for the last item.
        if(position >1 && position == items.size()-1){
            return 0;
        }else{
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        BasicSchoolsViewHolder viewHolder = (BasicSchoolsViewHolder)holder;
        viewHolder.icon.setImageResource(items.get(position).getIcon());

        String formatedText = TextFormatter.format(items.get(position).getText());
        viewHolder.label.setText(formatedText);

        // A new listener holding this adapter is attached on every bind.
        viewHolder.clickListener = new BasicSchoolsClickListener(this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent,
                false);
        return new BasicSchoolsViewHolder(v);
    }


}
