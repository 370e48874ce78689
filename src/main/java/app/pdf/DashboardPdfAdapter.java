/*
 * Shows a list of File objects as rows inflated from the dashboard layout, with each row's
 * TextView set to the file's name. Every position is reported as its own view type, so a view is
 * only reused for the position it was built for. A view holder kept in each row's tag saves
 * repeated findViewById calls.
 */
package app.pdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gh.sammie.ghsyllabusapp.R;

import java.io.File;
import java.util.ArrayList;

public class DashboardPdfAdapter extends ArrayAdapter<File> {

    public ArrayList<File> files;

    public class DashboardViewHolder{
        public TextView nameView;
    }

    public DashboardViewHolder holder;

    public DashboardPdfAdapter(@NonNull Context context, ArrayList<File> files) {
        super(context, R.layout.adapter_pdf_dashboard, files);
        this.files = files;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type, so ListView never hands one row's view to a different
        // position.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Returns 1 for an empty list, because a view type count below one is not accepted by
        // ListView.
        if (files.size()>0){
            return files.size();
        }
        return 1;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated and its holder stored as the tag, while a reused row gets its
        // holder back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf_dashboard,parent,false);
            holder = new DashboardViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        }else{
            holder = (DashboardViewHolder) convertView.getTag();

        }
        // The holder field is overwritten on every call, so after binding it points at the most
        // recently bound row only.
        holder.nameView.setText(files.get(position).getName());


        return convertView;
    }
}
