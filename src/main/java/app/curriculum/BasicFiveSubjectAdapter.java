/*
 * Lists subject cards (icon plus formatted text) and opens the PDF that belongs to a tapped card.
 * The adapter holds the context, the caller's item list by reference, and eleven path strings that
 * BasicFiveReaderClickListener reads by field name. Holders are created with the font applied and
 * register themselves as click handlers. Each bind fills the card and gives the holder a new
 * listener bound to this adapter. A tap forwards the holder's position to that listener, which
 * picks a path and launches the reader.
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

import listener.ItemClickListener;
import model.SubjectItem;
import util.TextFormatter;

public class BasicFiveSubjectAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubjectItem> items;

    /**
     * The paths are passed unchanged to the reader activity. The listener, not the order of these
     * declarations, decides which position opens which path.
     */
    public String sciencePdf            = "pdf/basicFive/SCIENCE-UPPER-PRIMARY-B5.pdf",
            ghanaianLanguagePdf         = "pdf/basicFive/GHANAIAN-LANGUAGE-B5.pdf",
            englishPdf                  = "pdf/basicFive/ENGLISH-B5.pdf",
            historyPdf                  = "pdf/basicFive/HISTORY-B5.pdf",
            mathsPdf                    = "pdf/basicFive/MATHS-UPPER-PRIMARY-B5.pdf",
            physicalEducationPdf        = "pdf/basicFive/PHYSICAL-EDUCATION-B5.pdf",
            worldPdf                    = "pdf/basicFive/OUR-WORLD-AND-OUR-PEOPLE-B5.pdf",
            religionPdf                 = "pdf/basicFive/RELIGIOUS-AND-MORAL-EDUCATION-B5.pdf",
            frenchPdf                   = "pdf/basicFive/FRENCH-B5.pdf",
            computingPdf                = "pdf/basicFive/COMPUTING-B5.pdf",
            creativeArtsPdf             = "pdf/basicFive/CREATIVE-ARTS-B5.pdf";

    public class BasicFiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public BasicFiveViewHolder(View itemView) {
            super(itemView);
            // The font is loaded from assets once per created holder. Recycled holders keep it, so
            // binds do not reload it.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);

            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This depends on onBindViewHolder having set listener first. The position may be -1
            // during list updates, which the listener's switch ignores.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public BasicFiveSubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    // 0 for a lone item or the last item of an odd-sized list, 1 otherwise
    @Override
    public int getItemViewType(int position) {
        // For an odd size such as 11, positions 0 to 9 give 1 and position 10, the last, gives 0.
        // For an even size every position gives 1, and a single item gives 0.
        if (items.size() == 1) {
            return 0;
        } else if (items.size() % 2 == 0) {
            return 1;
        } else return position <= 1
                    ? 1 :
                    position == items.size() -1
                            ? 0
                            : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasicFiveViewHolder viewHolder = (BasicFiveViewHolder) holder;

        viewHolder.icon.setImageResource(items.get(position).getIcon());
        String text = TextFormatter.format(items.get(position).getText());
        viewHolder.description.setText(text);
        // Replaced on every bind. The listener only needs this adapter, to read its context and
        // path fields.
        viewHolder.listener = new BasicFiveReaderClickListener(BasicFiveSubjectAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent, false);

        return new BasicFiveViewHolder(view);
    }


}
