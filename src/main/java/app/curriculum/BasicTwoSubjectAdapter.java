/*
 * Shows the grid of subject cards, each with an icon and formatted text from a SubjectItem. Each
 * card is wired to a BasicThreeItemClickListener, which reads this adapter's context and PDF path
 * fields to open the matching document. One CardHolder is built per inflated card and forwards
 * taps on the whole card with the current adapter position. The string fields hold asset-relative
 * PDF paths under pdf/basicTwo, one per subject.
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

public class BasicTwoSubjectAdapter extends RecyclerView.Adapter {

    /**
     * Read on each tap by BasicThreeItemClickListener and passed on unchanged, spaces included, as
     * in "Creative Arts B2.pdf".
     */
    public String ghanaianLanguagePdf = "pdf/basicTwo/GHANAIAN-LANGUAGE-B2.pdf";
    public String englishLowerPrimaryPdf = "pdf/basicTwo/ENGLISH-LOWER-PRIMARY-B2.pdf";
    public String historyPdf = "pdf/basicTwo/HISTORY-B2.pdf";
    public String religiousMoralEducationPdf = "pdf/basicTwo/RELIGIOUS-AND-MORAL-EDUCATION-B2.pdf";
    public String sciencePdf = "pdf/basicTwo/SCIENCE-LOWER-PRIMARY-B2.pdf";
    public String ourWorldAndPeoplePdf = "pdf/basicTwo/OUR-WORLD-AND-OUR-PEOPLE-B2.pdf";
    public String mathsPdf = "pdf/basicTwo/MATHS-LOWER-PRIMARY-B2.pdf";
    public String physicalEducationPdf = "pdf/basicTwo/PHYSICAL-EDUCATION-B2.pdf";
    public String creativeArtsPdf = "pdf/basicTwo/Creative Arts B2.pdf";



    /**
     * Held by reference, not copied; its order must match the position-to-subject mapping in
     * BasicThreeItemClickListener.
     */
    public List<SubjectItem> items;
    /**
     * Used for the font in each holder and, through the listener, as the context that starts the
     * reader activity.
     */
    public Context context;

    public BasicTwoSubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inner, not static, so the constructor can reach the adapter's context for the font.
     */
    public class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView descView;
        public ItemClickListener clickListener;

        public CardHolder(View itemView) {
            super(itemView);

            // Loaded once for each created holder, not on each bind; a missing "fonts/mm.ttf"
            // asset makes createFromAsset throw.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            iconView = itemView.findViewById(R.id.img_icon);
            descView = itemView.findViewById(R.id.txt_desc);
            descView.setTypeface(typeface);
            // The card as a whole is clickable, and the holder forwards the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from getAdapterPosition at tap time and can be -1 before layout;
            // the listener ignores values outside 0 to 8.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; viewType is not
        // used to pick a layout.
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
        // The cast holds because onCreateViewHolder only ever creates CardHolder.
        CardHolder cHolder = (CardHolder) holder;
        cHolder.iconView.setImageResource(items.get(position).getIcon());


        // universal text displayed on the cardView is defined below
        String data = TextFormatter.format(items.get(position).getText());

        cHolder.descView.setText(data);
        // A new listener is set on every bind, so a recycled holder never keeps one tied to a
        // stale position.
        ItemClickListener itemClickListener = new BasicThreeItemClickListener(this);
        cHolder.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One item gives HORIZONTAL (0). An even count gives VERTICAL (1) everywhere. An odd count
        // marks only its last position HORIZONTAL when that position is past 1. For example, 9
        // items give type 0 only at position 8. The values act as type ids only.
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
