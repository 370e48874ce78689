/*
 * Inflates the same card layout for every position and fills it with the item's icon and formatted
 * text; only the view type differs between cards. Each holder loads the typeface from assets when
 * it is created. A tap is forwarded, with the adapter position at tap time, to the listener set at
 * the holder's last bind.
 */
package app.syllabus.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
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

/**
 * Basic 7 subject cards. The view type tells Basic7SpanSizeLookup how wide a card is; a tap goes to
 * Basic7PdfClickListener, which opens the subject's PDF.
 */
public class Basic7SpanTypes extends RecyclerView.Adapter {

    public Context context;
    public List<SubjectItem> items;

    public Basic7SpanTypes(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects,
                parent, false);
        return new Basic7SubjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Basic7SubjectViewHolder vh = (Basic7SubjectViewHolder) holder;
        vh.icon.setImageResource(items.get(position).getIcon());
        vh.title.setText(TextFormatter.format(items.get(position).getText()));
        // The listener is given the adapter, not a position; onClick supplies the position when
        // the card is tapped.
        vh.listener = new Basic7PdfClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 0 is a full-row card: a lone item, or the last item of an odd list. Every other card is
     * type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 1) {
            return 0;
        } else if (items.size() % 2 == 0) {
            return 1;
        } else if (position <= 1) {
            return 1;
        }
        // Only odd lists of three or more items reach this line. With five items, positions 0 to 3
        // are type 1 and position 4 is type 0. With three items, position 2 is type 0.
        return position == items.size() - 1 ? 0 : 1;
    }

    public class Basic7SubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView title;
        public ItemClickListener listener;

        public Basic7SubjectViewHolder(View itemView) {
            super(itemView);
            // The font file is read once per holder, so every new holder pays the cost of loading
            // it.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so a card that has moved reports its current
            // place.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
