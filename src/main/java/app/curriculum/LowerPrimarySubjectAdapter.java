/*
 * Shows lower-primary subjects as icon-and-label cards and holds the asset paths that
 * LowerPrimaryClickListener hands to the reader. The holder loads a font from the context's assets
 * and sends its own clicks to a listener. onBindViewHolder fills the card from the SubjectItem at
 * that position and attaches a new LowerPrimaryClickListener that points back to this adapter. The
 * document a card opens depends only on its position, so the list order and the listener's cases
 * must agree.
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

public class LowerPrimarySubjectAdapter extends RecyclerView.Adapter {

    /**
     * Its order must line up with the cases in LowerPrimaryClickListener, which picks a path by
     * index alone.
     */
    public List<SubjectItem> subjects;
    public Context context;

    //assets path of curriculum pdf

    public String ghanaianLanguageB1B3Pdf = "pdf/ac_b1_b3/GHANAIAN-LANGUAGE-B1-B3 AC.pdf";
    /**
     * Kept exactly as written, spaces and mixed case included, because the listener passes the
     * value on unchanged.
     */
    public String englishB1B3Pdf = "pdf/ac_b1_b3/ENGLISH-B1-B3-AC.pdf";
    public String scienceLowerPrimaryPdf = "pdf/ac_b1_b3/SCIENCE-LOWER-PRIMARY-B1-B3 AC.pdf";
    public String ourWorldOurPeoplePdf = "pdf/ac_b1_b3/OUR-WORLD-AND-OUR-PEOPLE-B1-B3 AC.pdf";
    public String mathsLowerPrimaryPdf = "pdf/ac_b1_b3/MATHS-LOWER-PRIMARY-B1-B3 AC.pdf";
    public String creativeArtsB1B3Pdf = "pdf/ac_b1_b3/Creative Arts B1- B3 AC.pdf";

    public LowerPrimarySubjectAdapter(Context context, List<SubjectItem> items){
        this.context = context;
        this.subjects = items;
    }


    public class LowerPrimaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;
        public ImageView icon;
        public ItemClickListener clickListener;

        public LowerPrimaryViewHolder(View itemView) {
            super(itemView);
            // The font is loaded from assets for each holder created.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),  "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            label = itemView.findViewById(R.id.txt_desc);
            label.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the current adapter position, which can be -1 during changes; the listener
            // treats -1 as a no-op.
            clickListener.onItemClick(view, getAdapterPosition());

        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 for a single item or for the last item of an odd-sized list, otherwise 1

        if(subjects.size() == 1)
        {
            return 0;
        }

        // Example: 6 subjects is even, so every position returns 1 and no card gets type 0.
        if(subjects.size()%2 == 0) {
            return 1;
        }

        // With 7 subjects, only position 6 returns 0.
        if(position >1 && position == subjects.size()-1){
            return 0;
        }else{
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        LowerPrimaryViewHolder viewHolder = (LowerPrimaryViewHolder)holder;
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());

        String formatedText = TextFormatter.format(subjects.get(position).getText());
        viewHolder.label.setText(formatedText);

        // Replaced on every bind, so a recycled holder always points at a listener for this
        // adapter.
        viewHolder.clickListener = new LowerPrimaryClickListener(this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated card itself.
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent,
                false);

        return new LowerPrimaryViewHolder(v);
    }

}
