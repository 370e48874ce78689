/*
 * Shows the kindergarten subject cards, each with an icon and text formatted by TextFormatter from
 * a SubjectItem. Each bind attaches a KgItemClickListener, which reads this adapter's context and
 * path fields to open the chosen PDF. A holder is built per inflated card and forwards taps on the
 * whole card with the current adapter position. The five string fields hold asset-relative PDF
 * paths under pdf/kg.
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

public class KgSubjectAdapter extends RecyclerView.Adapter {

    /**
     * Passed on unchanged, spaces included, as in "KG 1.pdf" and "KG 2.pdf".
     */
    public String ghanaianLanguageKg1Pdf = "pdf/kg/GHANAIAN-LANGUAGE-KG1.pdf";
    public String ghanaianLanguageKg2Pdf = "pdf/kg/GHANAIAN-LANGUAGE-KG2.pdf";
    public String kg1Pdf = "pdf/kg/KG 1.pdf";
    public String kg2Pdf = "pdf/kg/KG 2.pdf";
    public String kgAboutCurriculumPdf = "pdf/kg/KG-About-Curriculum.pdf";


    /**
     * Held by reference; its order must match the positions KgItemClickListener maps to PDFs.
     */
    public List<SubjectItem> items;
    /**
     * Used for the font and, through the listener, to start the reader activity.
     */
    public Context context;

    public KgSubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inner, not static, so it can read the adapter's context.
     */
    public class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView descView;
        public ItemClickListener clickListener;

        public CardHolder(View itemView) {
            super(itemView);

            // Loaded once for each created holder; a missing "fonts/mm.ttf" asset throws here.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            iconView = itemView.findViewById(R.id.img_icon);
            descView = itemView.findViewById(R.id.txt_desc);
            descView.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time and may be -1 before layout; the listener ignores
            // it.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; viewType does not
        // change the layout.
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
        // The cast holds because only CardHolder is ever created.
        CardHolder cHolder = (CardHolder) holder;
        cHolder.iconView.setImageResource(items.get(position).getIcon());


        // universal text displayed on the cardView is defined below
        String data = TextFormatter.format(items.get(position).getText());

        cHolder.descView.setText(data);
        // Set again on every bind, so a recycled holder always gets a listener over this adapter.
        ItemClickListener itemClickListener = new KgItemClickListener(this);
        cHolder.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the five KG items, the count is odd and above 1, so positions 0 to 3 get VERTICAL
        // (1) and position 4 gets HORIZONTAL (0).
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
