/*
 * Shows technical elective subjects as icon-and-title cards and opens each one's syllabus PDF on
 * tap through TechnicalElectivesClickListener. Creating a holder loads the font and makes the
 * holder the card's click handler. Binding sets the icon, the TextFormatter text and a new
 * listener, which reads this adapter's context and public path fields to start
 * CurriculumReaderActivity.
 */
package app.electives;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.R;
import model.SubjectItem;
import util.TextFormatter;

import java.util.List;

public class TechnicalElectivesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SubjectItem> subjects;
    /**
     * Paths the listener sends as the "key" extra. The general knowledge in arts and clothing and
     * textiles paths match ones held by HomeElectivesAdapter.
     */
    public String basketryPdf = "web/shs_electives/basketry.pdf";
    public String ceramicsPdf = "web/shs_electives/ceramics.pdf";
    public String generalKnowledgeInArtsPdf = "web/shs_electives/general_knowledge_in_arts.pdf";
    public String clothingTextilesPdf = "web/shs_electives/clothingtextiles.pdf";
    public String leatherworkPdf = "web/shs_electives/leatherwork.pdf";
    /**
     * This path lies under web/tech_voc_electives, while the other paths here are under
     * web/shs_electives.
     */
    public String jewelleryPdf = "web/tech_voc_electives/jewellery.pdf";
    public String picturemakingPdf = "web/shs_electives/picturemaking.pdf";
    public String graphicDesignPdf = "web/shs_electives/graphic-design.pdf";
    public String sculpturePdf = "web/shs_electives/sculpture.pdf";

    public TechnicalElectivesAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;

    }

    @Override
    public int getItemViewType(int position) {
        // With an odd count, the last card gets type 0: 9 subjects yield 1 for positions 0 to 7
        // and 0 for position 8. An even count gives 1 at every position, and a single item gives
        // 0.
        if (subjects.size() == 1)
            // single item
            return 0;
        else if (subjects.size() % 2 == 0)
            // even number of items
            return 1;
        else if (position > 1 && position == subjects.size() - 1)
            // last item of an odd items position
            return 0;
        else
            // list position
            return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false lets RecyclerView attach the card, while the parent supplies its layout params.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new TechnicalElectivesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TechnicalElectivesViewHolder viewHolder = (TechnicalElectivesViewHolder) holder;
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = TextFormatter.format(subjects.get(position).getText());
        viewHolder.title.setText(text);

        // Each bind makes a new listener. onClick depends on it, so binding must come first.
        viewHolder.clickListener = new TechnicalElectivesClickListener(this);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class TechnicalElectivesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public ImageView icon;
        public TextView title;

        public TechnicalElectivesViewHolder(View itemView) {
            super(itemView);
            // The holder needs the enclosing adapter's context for assets, which is why it is an
            // inner class.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 is passed for a holder with no position, and no case in the listener handles it.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
