/*
 * Displays home elective subjects as icon-and-title cards and routes taps to
 * HomeElectivesClickListener, which opens the matching PDF in CurriculumReaderActivity.
 * onCreateViewHolder inflates a card and builds a holder that styles the title and listens for
 * clicks. onBindViewHolder sets the icon and the TextFormatter output for that position, then
 * attaches a listener that reads this adapter's context and path fields.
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

public class HomeElectivesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SubjectItem> subjects;
    /**
     * The click listener passes these paths unchanged as the "key" extra. Economics and biology
     * use the same paths as other elective adapters.
     */
    public String economicsPdf = "web/shs_electives/economics.pdf";
    public String biologyPdf = "web/shs_electives/biology.pdf";
    public String clothingTextilesPdf = "web/shs_electives/clothingtextiles.pdf";
    public String foodNutritionPdf = "web/shs_electives/food -nutritio.pdf";
    public String generalKnowledgeInArtsPdf = "web/shs_electives/general_knowledge_in_arts.pdf";
    public String managementInLivingPdf = "web/shs_electives/management-in-living.pdf";

    public HomeElectivesAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is 0 for a single item or for the final item when the count is odd. For
        // example, 3 subjects give 1, 1, 0, and 6 subjects give 1 at every position.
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
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new HomeElectivesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeElectivesViewHolder viewHolder = (HomeElectivesViewHolder) holder;
        // getIcon must return a drawable resource id, because setImageResource expects one.
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = TextFormatter.format(subjects.get(position).getText());
        viewHolder.title.setText(text);

        // The holder's click handler delegates to this listener, so this assignment must happen
        // before any tap. Each bind replaces the previous listener.
        viewHolder.clickListener = new HomeElectivesClickListener(this);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class HomeElectivesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public ImageView icon;
        public TextView title;

        public HomeElectivesViewHolder(View itemView) {
            super(itemView);
            // The holder uses the outer adapter's context, so it cannot be built without one.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 is passed when the holder has no position, and the listener's switch has no case
            // for it.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
