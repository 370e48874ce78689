/*
 * Lists basic-six subjects as cards and holds the asset paths that BasicSixClickListener sends to
 * the reader when a card is tapped. onCreateViewHolder inflates the card layout and builds a
 * holder that applies an asset font and handles its own clicks. onBindViewHolder sets the icon and
 * formatted text from the SubjectItem at that position and attaches a new click listener. The
 * order of the subject list, together with the listener's position cases, decides which document
 * each card opens.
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

public class BasicSixSubjectAdapter extends RecyclerView.Adapter{

    /**
     * Stored as given to the constructor; its size drives the item count and the view types.
     */
    public List<SubjectItem> subjects;
    /**
     * Must be set before any holder is built, since the holder constructor reads its assets for
     * the font.
     */
    public Context context;

    //assets path of curriculum pdf

    public String ghanaianLanguageB6Pdf = "pdf/basicSix/GHANAIAN-LANGUAGE-B6.pdf";
    /**
     * These are relative paths that the listener passes on unchanged as the extra value.
     */
    public String englishB6Pdf = "pdf/basicSix/ENGLISH-B6.pdf";
    public String historyB6Pdf = "pdf/basicSix/HISTORY-B6.pdf";
    public String religiousMoralEducationB6Pdf = "pdf/basicSix/RELIGIOUS-AND-MORAL-EDUCATION-B6.pdf";
    public String scienceUpperPrimaryB6Pdf = "pdf/basicSix/SCIENCE-UPPER-PRIMARY-B6.pdf";
    public String ourWorldOurPeopleB6Pdf = "pdf/basicSix/OUR-WORLD-AND-OUR-PEOPLE-B6.pdf";
    public String mathsUpperPrimaryB6Pdf = "pdf/basicSix/MATHS-UPPER-PRIMARY-B6.pdf";
    public String physicalEducationB6Pdf = "pdf/basicSix/PHYSICAL-EDUCATION-B6.pdf";
    public String frenchB6Pdf = "pdf/basicSix/FRENCH-B6.pdf";
    public String computingB6Pdf = "pdf/basicSix/COMPUTING-B6.pdf";
    public String creativeArtsB6Pdf = "pdf/basicSix/CREATIVE-ARTS-B6.pdf";

    public BasicSixSubjectAdapter(Context context, List<SubjectItem> items){
        this.context = context;
        this.subjects = items;
    }

    public class BasicSixViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;
        public ImageView icon;
        public ItemClickListener clickListener;

        /**
         * Runs once for each created holder, so the font file is read again for each new holder
         * rather than on each bind.
         */
        public BasicSixViewHolder(View itemView) {
            super(itemView);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),  "fonts/mm.ttf");
            icon = itemView.findViewById(R.id.img_icon);
            label = itemView.findViewById(R.id.txt_desc);
            label.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the holder's current adapter position, which can be -1 while the item is
            // being removed or changed; the listener's default case ignores it.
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

            // Example: 11 subjects is odd, so only position 10 gets type 0 and all the others get
            // type 1.
            if(subjects.size()%2 == 0) {
                return 1;
            }

            if(position >1 && position == subjects.size()-1){
                return 0;
            }else{
                return 1;
            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


            BasicSixViewHolder viewHolder = (BasicSixViewHolder)holder;
            viewHolder.icon.setImageResource(subjects.get(position).getIcon());

            String formatedtext = TextFormatter.format(subjects.get(position).getText());
            viewHolder.label.setText(formatedtext);

            // A fresh listener is set on each bind, which gives the holder's onClick a target for
            // the row it now shows.
            viewHolder.clickListener = new BasicSixClickListener(this);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects, parent,
                    false);

            return new BasicSixViewHolder(v);
        }

    }
