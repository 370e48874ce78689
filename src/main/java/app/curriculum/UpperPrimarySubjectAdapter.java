/*
 * Shows upper-primary subjects as cards and holds the asset paths that UpperPrimaryClickListener
 * sends to the reader. Each holder applies a font loaded from assets and forwards its clicks with
 * its adapter position. onBindViewHolder sets the icon and formatted label from the SubjectItem at
 * that index and attaches a new listener bound to this adapter. getItemViewType separates a lone
 * item, or the trailing item of an odd-sized list, from the others.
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

public class UpperPrimarySubjectAdapter extends RecyclerView.Adapter{

    /**
     * Needed by the holder constructor for assets and by the listener to start the reader.
     */
    public Context context;
    /**
     * Indexed directly in binding; its order decides which path each card opens through the
     * listener's cases.
     */
    public List<SubjectItem> subjects;



    //assets path of curriculum pdf
    public String ghanaianLanguagePdf = "pdf/ac_b2_b6/GHANAIAN-LANGUAGE-B4-B6 AC.pdf";
    /**
     * Paths are passed on as written, spaces included; the listener reads these fields when a card
     * is tapped.
     */
    public String computingPdf = "pdf/ac_b2_b6/COMPUTING-B4-B6 AC.pdf";
    public String englishPdf = "pdf/ac_b2_b6/ENGLISH-B4-B6 AC.pdf";
    public String scienceUpperPrimaryPdf = "pdf/ac_b2_b6/SCIENCE-UPPER-PRIMARY-B4-B6 AC.pdf";
    public String frenchPdf = "pdf/ac_b2_b6/FRENCH-B4-B6 AC.pdf";
    public String historyPdf = "pdf/ac_b2_b6/HISTORY-B1-B6 AC.pdf";
    public String religiousMoralEducationPdf = "pdf/ac_b2_b6/RELIGIOUS-AND-MORAL-EDUCATION-B1-B6 AC.pdf";
    public String ourWorldOurPeoplePdf = "pdf/ac_b2_b6/OUR-WORLD-AND-OUR-PEOPLE-B4-B6 AC.pdf";
    public String mathsUpperPrimaryPdf = "pdf/ac_b2_b6/MATHS-UPPER PRIMARY-B4-B6 AC.pdf";
    public String physicalEducationPdf = "pdf/ac_b2_b6/PHYSICAL-EDUCATION-B1-B6 AC.pdf";
    public String creativeArtsPdf = "pdf/ac_b2_b6/CREATIVE ARTS B4-B6 AC.pdf";

    public UpperPrimarySubjectAdapter(Context context, List<SubjectItem> items){
        this.context = context;
        this.subjects = items;
    }

    public class UpperPrimaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;
        public ImageView icon;
        public ItemClickListener clickListener;

        public UpperPrimaryViewHolder(View itemView) {
            super(itemView);
            // The font file is read for every holder created, not for every bind.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),  "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            label = itemView.findViewById(R.id.txt_desc);
            label.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // clickListener is set during binding, so this runs after the holder was bound; a
            // position of -1 is ignored by the listener.
            clickListener.onItemClick(v, getAdapterPosition());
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

        // Example: 10 subjects gives type 1 everywhere; 11 subjects gives type 0 only at position
        // 10.
        if(subjects.size()%2 == 0) {
            return 1;
        }

        // For an odd size of 3 or more the last index is at least 2, so this reduces to checking
        // for the last item.
        if(position >1 && position == subjects.size()-1){
            return 0;
        }else{
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        UpperPrimaryViewHolder viewHolder = (UpperPrimaryViewHolder)holder;
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());

        String formatedtext = TextFormatter.format(subjects.get(position).getText());
        viewHolder.label.setText(formatedtext);

        // A new listener is created on every bind and keeps a reference to this adapter.
        viewHolder.clickListener = new UpperPrimaryClickListener(this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent,
                false);

        return new UpperPrimaryViewHolder(v);
    }
}
