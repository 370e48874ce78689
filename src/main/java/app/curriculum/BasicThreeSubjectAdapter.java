/*
 * Shows a grid of subject cards, each with an icon and formatted text taken from a SubjectItem,
 * and wires each card to a click listener. One CardHolder is built per inflated card. The holder
 * catches taps on the whole card and forwards the current adapter position to the listener set at
 * bind time, here a BasicFiveClickListener built over this adapter. The public string fields hold
 * asset-relative PDF paths under pdf/basicThree, one per subject.
 */
package app.curriculum;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

import listener.ItemClickListener;
import model.SubjectItem;
import util.TextFormatter;

import gh.sammie.ghsyllabusapp.R;

import java.util.List;

public class BasicThreeSubjectAdapter extends RecyclerView.Adapter {

    /**
     * The paths are plain relative strings and are handed on unchanged, spaces included, as in
     * "Creative Arts B3.pdf".
     */
    public String ghanaianLanguagePdf = "pdf/basicThree/GHANAIAN-LANGUAGE-B3.pdf";
    public String englishLowerPrimaryPdf = "pdf/basicThree/ENGLISH-LOWER-PRIMARY-B3.pdf";
    public String historyPdf = "pdf/basicThree/HISTORY-B3.pdf";
    public String religiousMoralEducationPdf = "pdf/basicThree/RELIGIOUS-AND-MORAL-EDUCATION-B3.pdf";
    public String sciencePdf = "pdf/basicThree/SCIENCE-LOWER-PRIMARY-B3.pdf";
    public String ourWorldAndPeoplePdf = "pdf/basicThree/OUR-WORLD-AND-OUR-PEOPLE-B3.pdf";
    public String mathsPdf = "pdf/basicThree/MATHS-LOWER-PRIMARY-B3.pdf";
    public String physicalEducationPdf = "pdf/basicThree/PHYSICAL-EDUCATION-B3.pdf";
    public String creativeArtsPdf = "pdf/basicThree/Creative Arts B3.pdf";


    /**
     * Held by reference, not copied. Binding, view types and counts all index into this list, so
     * changes made by the caller show only after the adapter is notified.
     */
    public List<SubjectItem> items;
    /**
     * Used by each CardHolder to load the font, and by click listeners through their adapter
     * reference.
     */
    public Context context;

    public BasicThreeSubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inner, not static, so the constructor can reach the adapter's context for the font asset.
     */
    public class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView descView;
        public ItemClickListener clickListener;

        public CardHolder(View itemView) {
            super(itemView);

            // The font is loaded once for each created holder, not on each bind; a missing
            // "fonts/mm.ttf" asset makes createFromAsset throw here.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            iconView = itemView.findViewById(R.id.img_icon);
            descView = itemView.findViewById(R.id.txt_desc);
            descView.setTypeface(typeface);
            // The holder itself handles taps anywhere on the card, so binding never has to wire
            // the view again.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so a recycled holder reports its current row; it
            // can be -1 when the row has no position yet, and it is passed on unchecked.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view to the parent itself; viewType
        // is ignored, so every type uses this one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_card_crop_subjects, parent, false);
        return new CardHolder(view);
    }


    /**
     * Sets the icon and the text formatted by {link TextFormatter} on the card and
     * attaches the click listener
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CardHolder.
        CardHolder cHolder = (CardHolder) holder;
        cHolder.iconView.setImageResource(items.get(position).getIcon());


        // universal text displayed on the cardView is defined below
        String data = TextFormatter.format(items.get(position).getText());

        cHolder.descView.setText(data);
        // A new listener is set on every bind, replacing the one a recycled holder had; it
        // captures the adapter only, not the position.
        ItemClickListener itemClickListener = new BasicFiveClickListener(this);
        cHolder.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The values serve only as view type ids (HORIZONTAL is 0, VERTICAL is 1). One item gives
        // HORIZONTAL. An even count gives VERTICAL everywhere. An odd count gives HORIZONTAL only
        // to the last position, and only when that position is past 1. For example, 9 items give
        // VERTICAL for positions 0 to 7 and HORIZONTAL for 8, and 3 items give HORIZONTAL for
        // position 2.
        if (items.size() == 1)
            return GridLayoutManager.HORIZONTAL;
        else if (items.size() % 2 == 0)
            return GridLayoutManager.VERTICAL;
        else if (position > 1 && position == items.size() - 1)
            return GridLayoutManager.HORIZONTAL;
        else
            return GridLayoutManager.VERTICAL;
    }
}
