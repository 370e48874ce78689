/*
 * Shows subject cards with an icon and formatted text and opens a curriculum PDF when a card is
 * tapped. The adapter keeps the context, the caller's item list by reference, and eleven path
 * fields under pdf/basicFour that BasicFourReaderClickListener reads when clicked. A created
 * holder gets the custom font and listens for clicks on its whole item view. Each bind fills the
 * card and sets a new listener tied to this adapter. A click sends the holder's current position
 * to that listener, which chooses a path and starts the reader.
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

public class BasicFourSubjectAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubjectItem> items;

    /**
     * These strings go to the reader as they are. Which position opens which one is fixed by the
     * listener's switch, not by their order here.
     */
    public String sciencePdf            = "pdf/basicFour/SCIENCE-UPPER-PRIMARY-B4.pdf",
            ghanaianLanguagePdf         = "pdf/basicFour/GHANAIAN-LANGUAGE-B4.pdf",
            englishPdf                  = "pdf/basicFour/ENGLISH-B4.pdf",
            historyPdf                  = "pdf/basicFour/HISTORY-B4.pdf",
            mathsPdf                    = "pdf/basicFour/MATHS-UPPER-PRIMARY-B4.pdf",
            physicalEducationPdf        = "pdf/basicFour/PHYSICAL-EDUCATION-B4.pdf",
            worldPdf                    = "pdf/basicFour/OUR-WORLD-AND-OUR-PEOPLE-B4.pdf",
            religionPdf                 = "pdf/basicFour/RELIGIOUS-AND-MORAL-EDUCATION-B4.pdf",
            frenchPdf                   = "pdf/basicFour/FRENCH-B4.pdf",
            computingPdf                = "pdf/basicFour/COMPUTING-B4.pdf",
            creativeArtsPdf             = "pdf/basicFour/CREATIVE-ARTS-B4.pdf";

    public class BasicFourViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public BasicFourViewHolder(View itemView) {
            super(itemView);
            // The asset font is created once per holder. Recycled holders reuse it without loading
            // it again.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);

            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener exists only after onBindViewHolder has run for this holder. A position
            // of -1 during list changes matches no case in the listener.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public BasicFourSubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    // 0 for a lone item or the last item of an odd-sized list, 1 otherwise
    @Override
    public int getItemViewType(int position) {
        // Worked case with 11 items: positions 0 and 1 return 1 from the first test, positions 2
        // to 9 return 1, and position 10 equals 11 minus 1 and returns 0. With 10 items, all
        // return 1.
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
        BasicFourViewHolder viewHolder = (BasicFourViewHolder) holder;

        viewHolder.icon.setImageResource(items.get(position).getIcon());
        String text = TextFormatter.format(items.get(position).getText());
        viewHolder.description.setText(text);
        // A new listener per bind, holding only this adapter for its context and path fields.
        viewHolder.listener = new BasicFourReaderClickListener(BasicFourSubjectAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the view to RecyclerView, which does it itself.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent, false);

        return new BasicFourViewHolder(view);
    }

}
