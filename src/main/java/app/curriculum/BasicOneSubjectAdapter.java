/*
 * Displays subject cards with an icon and formatted text and opens the PDF for a tapped card. The
 * adapter holds the context, the caller's item list by reference, and nine path fields under
 * pdf/basicOne that BasicOneReaderClickListener reads at click time. A holder gets the custom font
 * when created and handles clicks on its whole item view. Each bind fills the card and assigns a
 * new listener pointing at this adapter. The holder's current position then decides which path the
 * listener sends to the reader.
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

public class BasicOneSubjectAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubjectItem> items;

    /**
     * The reader gets these strings exactly as written, so the spaces, underscores and letter case
     * must match the stored file names. Unlike the other subject adapters, this one has no French
     * or computing paths, only nine.
     */
    public String sciencePdf            = "pdf/basicOne/SCIENCE B1.pdf",
            ghanaianLanguagePdf         = "pdf/basicOne/GHANAIAN_LANGUAGE_B1.pdf",
            englishLowerPrimaryPdf      = "pdf/basicOne/ENGLISH_LOWER_PRIMARY_B1.pdf",
            historyPdf                  = "pdf/basicOne/HISTORY_B1.pdf",
            mathsLowerPrimaryPdf        = "pdf/basicOne/MATHS_LOWER_PRIMARY_B1.pdf",
            physicalEducationPdf        = "pdf/basicOne/PHYSICAL_EDUCATION_B1.pdf",
            worldPdf                    = "pdf/basicOne/OUR WORLD AND OUR PEOPLE B1.pdf",
            religionPdf                 = "pdf/basicOne/RELIGIOUS AND MORAL EDUCATION B1.pdf",
            creativeArtsPdf             = "pdf/basicOne/Creative Arts B1.pdf";

    public class BasicOneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView description;
        public ItemClickListener listener;

        public BasicOneViewHolder(View itemView) {
            super(itemView);
            // The font is loaded once per holder creation and is kept across recycling.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            icon = itemView.findViewById(R.id.img_icon);
            description = itemView.findViewById(R.id.txt_desc);

            description.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This works only once onBindViewHolder has assigned the listener. A position of -1
            // during updates matches no case in the listener.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public BasicOneSubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    // 0 for a lone item or the last item of an odd-sized list, 1 otherwise
    @Override
    public int getItemViewType(int position) {
        // With nine items, positions 0 to 7 return 1 and position 8 returns 0. With an even count,
        // such as 8, every position returns 1.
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
        BasicOneViewHolder viewHolder = (BasicOneViewHolder) holder;

        viewHolder.icon.setImageResource(items.get(position).getIcon());
        String text = TextFormatter.format(items.get(position).getText());
        viewHolder.description.setText(text);
        // The listener is recreated on each bind and keeps this adapter for its context and paths.
        viewHolder.listener = new BasicOneReaderClickListener(BasicOneSubjectAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the item view itself, hence attachToRoot false.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent, false);

        return new BasicOneViewHolder(view);
    }


}
