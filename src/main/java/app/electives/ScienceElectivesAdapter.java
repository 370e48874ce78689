/*
 * Renders science elective subjects as cards with an icon and a formatted title, and sends taps to
 * ScienceElectivesClickListener to open the subject's PDF in CurriculumReaderActivity. When
 * created, holders set their font and register as click handlers. When bound, they receive the
 * icon, the text and a listener that reads this adapter's context and path fields.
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

public class ScienceElectivesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SubjectItem> subjects;
    /**
     * Relative paths handed to the reader activity under "key"; maths and biology repeat paths
     * used by other elective adapters.
     */
    public String biologyPdf = "web/shs_electives/biology.pdf";
    public String chemistryPdf = "web/shs_electives/chemistry.pdf";
    public String mathsPdf = "web/shs_electives/maths.pdf";
    public String ictElectivePdf = "web/shs_electives/ict_elective.pdf";
    public String physicsPdf = "web/shs_electives/physics.pdf";


    public ScienceElectivesAdapter(Context context, List<SubjectItem> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked cases: 1 subject gives 0; 5 subjects give 1, 1, 1, 1, 0; 2 subjects give 1, 1.
        // Only a lone item or the last item of an odd count gets 0.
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
        // attachToRoot is false because RecyclerView attaches the card; passing the parent keeps
        // its layout params.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_subjects, parent, false);
        return new ScienceElectivesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only onCreateViewHolder makes holders for this adapter, so the cast cannot fail.
        ScienceElectivesViewHolder viewHolder = (ScienceElectivesViewHolder) holder;
        viewHolder.icon.setImageResource(subjects.get(position).getIcon());
        String text = TextFormatter.format(subjects.get(position).getText());
        viewHolder.title.setText(text);

        // A new listener is made on each bind. onClick calls it directly, so a holder must be
        // bound before it is tapped.
        viewHolder.clickListener = new ScienceElectivesClickListener(this);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class ScienceElectivesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public ImageView icon;
        public TextView title;

        public ScienceElectivesViewHolder(View itemView) {
            super(itemView);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // When the holder has no position, -1 is passed and the listener ignores it.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
