/*
 * Shows a list of SubjectItem entries as cards in a RecyclerView, each with the item's icon and
 * its text after TextFormatter.format, in the font fonts/mm.ttf. On every bind, a
 * TechVocClickListener is attached that reads the path fields here by position. Tapping a card
 * passes its current adapter position to that listener, which chooses the document.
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

public class TechVocSubjectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SubjectItem> subjects;
    /**
     * The order of these fields does not decide the mapping; TechVocClickListener's switch decides
     * which position opens which path.
     */
    public String appliedElectricityPdf = "web/tech_voc_electives/applied-electricity.pdf";
    public String buildingConstructionPdf = "web/tech_voc_electives/building-construct.pdf";
    public String typewritingPdf = "web/tech_voc_electives/typewriting.pdf";
    public String jewelleryPdf = "web/tech_voc_electives/jewellery.pdf";
    public String metalworkPdf = "web/tech_voc_electives/metalwork.pdf";
    public String woodWorkPdf = "web/tech_voc_electives/wood_work.pdf";
    public String technicalPdf = "web/tech_voc_electives/technical.pdf";
    public String codPdf = "web/tech_voc_electives/c.o.d.pdf";
    public String electronicsPdf = "web/tech_voc_electives/electronics.pdf";
    public String graphicDesignPdf = "web/shs_electives/graphic-design.pdf";
    public String autoMechanicsPdf = "web/tech_voc_electives/auto-mechanics.pdf";

    public TechVocSubjectAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    /**
     * Computes 0 for a card that stands alone and 1 otherwise. A single item gives 0. An even
     * count gives 1 for every position. An odd count gives 0 only for the last card: with 11
     * items, position 10 gives 0 and positions 0 to 9 give 1. Both values inflate the same layout.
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
        return new TechVocViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TechVocViewHolder viewHolder = (TechVocViewHolder) holder;
        // Icon and text are both read from subjects at the same position, so the list must not
        // change between binds and the notify calls.
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = subjects.get(position).getText();
        text = TextFormatter.format(text);
        viewHolder.description.setText(text);
        // The listener is replaced on every bind. It looks up paths by the position at tap time.
        viewHolder.listener = new TechVocClickListener(this);
    }

    public class TechVocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public TechVocViewHolder(View itemView) {
            super(itemView);

            // Each new holder reads the font from assets again through the adapter's context.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);
            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a change is pending, and the
            // listener opens nothing for it.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
