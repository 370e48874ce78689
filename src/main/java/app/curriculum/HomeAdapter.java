/*
 * Builds the home screen grid of section cards, each with an icon and unformatted text from a
 * SubjectItem. When the adapter is created it looks up the current signed-in Firebase user once.
 * HomeItemClickListener later reads that user, together with the context, to decide which screens
 * to open. Each card's holder forwards taps with the current adapter position to the listener set
 * at bind time.
 */
package app.curriculum;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import listener.ItemClickListener;
import model.SubjectItem;

import gh.sammie.ghsyllabusapp.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Used for the font and by HomeItemClickListener to start activities.
     */
    public final Context context;
    /**
     * A snapshot taken once at construction, and null when no user is signed in; signing in or out
     * later is not seen until a new adapter is built.
     */
    public FirebaseUser currentUser;
    public List<SubjectItem> items;

    public HomeAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;

        // grab a reference
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; the same layout is used
        // for every viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_main,
                parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CardHolder.
        CardHolder cHolder = (CardHolder) holder;
        cHolder.iconView.setImageResource(items.get(position).getIcon());
        // The text is set as is, unlike the subject adapters, which pass it through TextFormatter
        // first.
        cHolder.descView.setText(items.get(position).getText());
        // A new listener on every bind replaces any left on a recycled holder.
        cHolder.clickListener = new HomeItemClickListener(this);
    }

    /**
     * Chooses the card type from the number of items and the position
     */
    @Override
    public int getItemViewType(int position) {
        // For example, 7 items give VERTICAL (1) for positions 0 to 5 and HORIZONTAL (0) for 6; 1
        // item gives HORIZONTAL, and any even count gives VERTICAL throughout.
        if (items.size() == 1)
            return GridLayoutManager.HORIZONTAL;
        else if (items.size() % 2 == 0)
            return GridLayoutManager.VERTICAL;
        else if (position > 1 && position == items.size() - 1)
            return GridLayoutManager.HORIZONTAL;
        else
            return GridLayoutManager.VERTICAL;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView descView;
        public ItemClickListener clickListener;

        public CardHolder(View itemView) {
            super(itemView);

            // Loaded each time a holder is created; a missing "fonts/mm.ttf" asset throws here.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            iconView = itemView.findViewById(R.id.img_icon);
            descView = itemView.findViewById(R.id.txt_desc);
            descView.setTypeface(typeface);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time and can be -1 before layout; the listener ignores
            // positions it has no case for.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
