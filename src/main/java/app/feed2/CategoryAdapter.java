/*
 * Binds a list of Category models to RecyclerView rows inflated from row_category. Each row shows
 * the category name and hands its delete button and row click to listener objects that receive
 * this adapter. Two list references are kept: categories feeds the rows, and filteredCategories is
 * the source given to a CategoryFilter that is created once. Both start as the same list object.
 * Row count and binding both read categories, so the rows follow whatever list that field holds.
 */
package app.feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import mb.CategoryFilter;
import models.Category;

//custom adapter class
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>
        implements Filterable {

    //context
    public Context context;
    /**
     * categories is what rows are built from, and filteredCategories is what the filter receives.
     * The constructor points both at one list, so changes through either reference show in the
     * other until a field is reassigned.
     */
    public ArrayList<Category> categories, filteredCategories;

    public CategoryFilter filter;

    //constructor

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
        this.filteredCategories = categories;

    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate layout row category.xml
        View view = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        //get data
        Category model= categories.get(position);
        // Only id and category are used below. The delete listener gets the whole model and the
        // holder instead of single fields.
        String id = model.getId();
        String category = model.getCategory();
        String uid = model.getUid();
        long timestamp = model.getTimestamp();

        //set data to textview
        holder.categoryView.setText(category);

        //handle click,delete category
        holder.deleteButton.setOnClickListener(new DeleteCategoryClickListener(this, category, model, holder));

        //handle click on a category
        holder.itemView.setOnClickListener(new CategoryClickListener(this, id, category));
    }

    @Override
    public int getItemCount() {
        // This counts categories, the same list onBindViewHolder indexes, so every bound position
        // is within that list.
        return categories.size();//return size of list
    }

    @Override
    public Filter getFilter() {
        if(filter == null){
            // The filter is built on the first call and then reused. It keeps the
            // filteredCategories list that was current at that moment, and later reassigning the
            // field does not reach it.
            filter = new CategoryFilter(filteredCategories, this);
        }
        return filter;
    }

    //viewholder class holds layout views
    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        //ui views
        public TextView categoryView;
        public ImageButton deleteButton;

        public CategoryViewHolder(@NonNull View itemView){
            super(itemView);
            //init ui views
            categoryView = itemView.findViewById(R.id.categoryTv);
            deleteButton = itemView.findViewById(R.id.deleteBtn);
        }
    }

}
