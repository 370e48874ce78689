/*
 * Lists elective subjects as cards, each showing an icon and a formatted title, and opens a
 * syllabus PDF when a card is tapped. Holders are made in onCreateViewHolder and register
 * themselves as the card's click handler. onBindViewHolder fills each holder and gives it a
 * GeneralElectivesClickListener, which reads this adapter's context and public path fields to
 * start CurriculumReaderActivity.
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

public class GeneralElectivesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SubjectItem> subjects;
    /**
     * Relative paths under web/; the click listener picks one by tapped position and sends it as
     * the intent extra "key".
     */
    public String crsPdf = "web/shs_electives/crs.pdf";
    public String frenchPdf = "web/shs_electives/french.pdf";
    public String mathsPdf = "web/shs_electives/maths.pdf";
    public String literaturePdf = "web/shs_electives/literature-in-english.pdf";
    public String economicsPdf = "web/shs_electives/economics.pdf";
    public String ghanaianLangPdf = "web/shs_electives/ghanaian-lang.pdf";
    public String geographyPdf = "web/shs_electives/geography.pdf";
    public String governmentPdf = "web/shs_electives/government.pdf";
    public String historyPdf = "web/shs_electives/history.pdf";
    public String musicPdf = "web/shs_electives/music.pdf";
    public String watrPdf = "web/shs_electives/W.A.T.R..pdf";
    public String islamicPdf = "web/shs_electives/islamic.pdf";

    public GeneralElectivesAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a lone item or the last item of an odd-sized list, otherwise 1. With 5
        // subjects, positions 0 to 3 give 1 and position 4 gives 0; with 4 subjects, every
        // position gives 1.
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
        // attachToRoot is false because RecyclerView attaches the card itself, while the parent
        // still supplies its layout params.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new GeneralElectivesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders for this adapter are
        // made.
        GeneralElectivesViewHolder viewHolder = (GeneralElectivesViewHolder) holder;
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = TextFormatter.format(subjects.get(position).getText());
        viewHolder.title.setText(text);

        // The listener is assigned at bind time, so a click depends on the holder having been
        // bound. The listener stores only this adapter.
        viewHolder.clickListener = new GeneralElectivesClickListener(this);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class GeneralElectivesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public ImageView icon;
        public TextView title;

        public GeneralElectivesViewHolder(View itemView) {
            super(itemView);
            // The holder is an inner class so it can reach the adapter's context to load the font
            // asset.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder with no position reports -1, which matches no case in the listener, so the
            // tap does nothing.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
