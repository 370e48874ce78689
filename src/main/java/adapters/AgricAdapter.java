/*
 * Shows the agricultural science elective subjects as cards and opens the reader on a subject's
 * curriculum PDF when its card is tapped. Each CardViewHolder loads the card font and listens for
 * clicks. Each bind fills the icon and formatted title from the SubjectItem and attaches a new
 * CardClickListener. A tap passes the holder's current position to CardClickListener, which picks
 * one of the five path fields and gives it to openPdf. openPdf sends that path to the reader as
 * the "key" extra. The path fields and the switch cases must follow the order of the subjects
 * list.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import gh.sammie.ghsyllabusapp.R;

import java.util.List;

import listener.ItemClickListener;
import model.SubjectItem;
import util.TextFormatter;

/**
 * Cards of the SHS agricultural science electives; a tap opens the subject's curriculum PDF in the
 * reader.
 */
public class AgricAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the font asset in each holder and for starting the reader.
     */
    public Context context;
    /**
     * Card data in display order. The constructor stores the caller's list itself, not a copy.
     */
    public List<SubjectItem> subjects;
    /**
     * Relative asset paths in one shared folder. openPdf passes them on unchanged.
     */
    public String animalHusbandryPdf = "web/shs_electives/animal-husbandry.pdf";
    public String fisheriesPdf = "web/shs_electives/fisheries.pdf";
    public String forestryPdf = "web/shs_electives/forestry.pdf";
    public String generalAgriculturePdf = "web/shs_electives/general-agriculture.pdf";
    public String cropHorticulturePdf = "web/shs_electives/crop-husbandry-horticulture.pdf";


    public AgricAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    /**
     * Type 0 for a lone item or the last item of an odd-sized list, otherwise 1.
     */
    @Override
    public int getItemViewType(int position) {
        // If the list holds five cards, 5 % 2 is 1, so positions 0 to 3 get 1 and position 4, the
        // last, gets 0.
        if (subjects.size() == 1)
            return 0;
        else if (subjects.size() % 2 == 0)
            return 1;
        else if (position > 1 && position == subjects.size() - 1)
            return 0;
        else
            return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        viewHolder.title.setText(TextFormatter.format(subjects.get(position).getText()));
        // A listener is attached on every bind. It keeps no position, because the position is read
        // when the card is tapped.
        viewHolder.clickListener = new CardClickListener();
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public ImageView icon;
        public TextView title;

        public CardViewHolder(View itemView) {
            super(itemView);
            // The font is read from assets once per holder, so a recycled card keeps it across
            // binds.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A card that is being removed reports -1 (RecyclerView.NO_POSITION). That value
            // matches no case, so the tap is ignored.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Positions 0 to 4 follow the card order: animal husbandry, fisheries, forestry, general
     * agriculture, crop and horticulture. Others do nothing.
     */
    public class CardClickListener implements ItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Each case hands one path field to openPdf. Reordering the subject list without
            // reordering these cases opens another subject's PDF.
            switch (position) {
                case 0:
                    openPdf(animalHusbandryPdf);
                    break;
                case 1:
                    openPdf(fisheriesPdf);
                    break;
                case 2:
                    openPdf(forestryPdf);
                    break;
                case 3:
                    openPdf(generalAgriculturePdf);
                    break;
                case 4:
                    openPdf(cropHorticulturePdf);
                    break;
            }
        }

        /** Opens the curriculum reader on the PDF asset at path. */
        private void openPdf(String path) {
            Intent intent = new Intent(context, CurriculumReaderActivity.class);
            // The path travels under the extra name "key", so the receiving activity has to look
            // up that same name.
            intent.putExtra("key", path);
            // The reader is started from the stored context, and no result is expected back.
            context.startActivity(intent);
        }
    }
}
