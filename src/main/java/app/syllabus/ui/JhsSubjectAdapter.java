package app.syllabus.ui;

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

/**
 * Adaptador que mapea una lista de asignaturas a las tarjetas de una
 * <code>RecyclerView</code>. Cuando se crea, se le pasa el contexto donde se
 * utilizará y la lista de elementos a mostrar.
 */
public class JhsSubjectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SubjectItem> items;

    public JhsSubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * viewType is ignored: every card uses the same layout, and only the span size from the lookup
     * differs.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects,
                parent, false);
        return new JhsSubjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JhsSubjectViewHolder vh = (JhsSubjectViewHolder) holder;
        vh.icon.setImageResource(items.get(position).getIcon());
        String text = TextFormatter.format(items.get(position).getText());
        vh.title.setText(text);
        // Rebinding replaces the listener; taps from this adapter always open Basic 8 files.
        vh.clickListener = new Basic8PdfClickListener(this);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 0 marks a card that fills the whole row. 1 item gives 0; an even count gives all 1; 5
     * items give 1,1,1,1,0, so only the last card of an odd list spans both columns.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() == 1) {
            return 0;
        } else if (items.size() % 2 == 0) {
            return 1;
        } else if (position <= 1) {
            return 1;
        }

        return position == items.size() - 1 ? 0 : 1;
    }

    /**
     * Clase interna que funciona como el ViewHolder. Define los elementos a
     * utilizar del XML y los mapea en el código utilizando findViewById.
     * Estos elementos luego se adaptan a los elementos de la lista.
     */
    public class JhsSubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView title;

        //Interface to send callbacks
        public ItemClickListener clickListener;

        /**
         * Being an inner class, the holder reads the adapter's context to load the font.
         */
        public JhsSubjectViewHolder(View itemView) {
            super(itemView);

            //Aplicar fuente para el ViewHolder
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
