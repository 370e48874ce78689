/*
 * Shows a list of SubjectItem entries as cards in a RecyclerView. Each card shows the item's icon
 * and its text after TextFormatter.format, set in the asset font fonts/mm.ttf. Every bind attaches
 * a ShsClickListener that reads the path fields below, so tapping position n opens whichever
 * document that listener maps to n.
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

public class ShsSubjectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SubjectItem> subjects;
    /**
     * These paths are passed as the "key" extra to CurriculumReaderActivity, one per list
     * position, as ShsClickListener selects them.
     */
    public String englishLanguagePdf = "pdf/shs/ENGLISH LANGUAGE SHS.pdf";
    public String ictCorePdf =  "web/shs_electives/ict_shs_core.pdf";
    public String integratedSciencePdf = "web/shs_electives/integrated-science.pdf";
    public String coreMathsPdf = "pdf/shs/Core-Maths Syllabus.pdf";
    public String socialStudiesPdf = "web/shs_electives/social_studies.pdf";

    public ShsSubjectAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    /**
     * Returns 0 for a card that stands alone and 1 otherwise. A list of one item gives 0. An even
     * count gives 1 everywhere. An odd count gives 0 only for the last position: with 5 items,
     * position 4 gives 0 and positions 0 to 3 give 1. onCreateViewHolder inflates the same layout
     * for either value.
     */
    @Override
    public int getItemViewType(int position) {
        if (subjects.size() == 1) {
            return 0;
        } else {
            if (subjects.size() % 2 == 0) {
                return 1;
            } else {
                if (position > 1 && position == subjects.size() - 1) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new ShsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShsViewHolder viewHolder = (ShsViewHolder) holder;
        // Icon and text come from the same position, so the list must not change between these two
        // reads.
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = subjects.get(position).getText();
        text = TextFormatter.format(text);
        viewHolder.description.setText(text);
        // A new listener is made on every bind. The position it acts on comes from
        // getAdapterPosition at tap time, not from this bind's position.
        viewHolder.listener = new ShsClickListener(this);
    }


    public class ShsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public ShsViewHolder(View itemView) {
            super(itemView);

            // The font is loaded from assets again for each holder created.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);
            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // During layout changes getAdapterPosition can return NO_POSITION (-1), which the
            // listener's switch ignores.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
