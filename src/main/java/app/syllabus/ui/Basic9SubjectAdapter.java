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
 * Adaptador que mapea una lista de asignaturas de Básica 9 a las tarjetas de
 * una <code>RecyclerView</code>. Cuando se crea, se le pasa el contexto donde
 * se utilizará y la lista de elementos a mostrar.
 */
public class Basic9SubjectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SubjectItem> items;

    public Basic9SubjectAdapter(Context context, List<SubjectItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * viewType is not used here; all cards inflate one layout, and the span lookup alone sets
     * their width.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_crop_subjects,
                parent, false);
        return new Basic9SubjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Basic9SubjectViewHolder vh = (Basic9SubjectViewHolder) holder;
        vh.icon.setImageResource(items.get(position).getIcon());
        String text = TextFormatter.format(items.get(position).getText());
        vh.title.setText(text);
        // A fresh Basic9PdfClickListener is set on each bind, replacing the previous one.
        vh.listener = new Basic9PdfClickListener(this);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 0 is the full-row card. A single item is 0; even counts are all 1; 3 items give 1,1,0
     * and 5 give 1,1,1,1,0, so an odd list ends with one wide card.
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
    public class Basic9SubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView title;

        //Interface to send callbacks
        public ItemClickListener listener;

        public Basic9SubjectViewHolder(View itemView) {
            super(itemView);

            //Aplicar fuente para el ViewHolder
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/mm.ttf");

            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_desc);
            title.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        /**
         * Depends on onBindViewHolder having set listener; it stays null until the holder is first
         * bound.
         */
        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
