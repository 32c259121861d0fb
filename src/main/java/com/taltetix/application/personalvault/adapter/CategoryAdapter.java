/*
 * Shows category rows in a RecyclerView and filters them by name. The list the caller passes in is
 * the displayed list and is changed in place. allCategories keeps a separate snapshot that filter
 * uses as its source: filter rebuilds the displayed list from that snapshot, and restoreAll
 * retakes the snapshot from whatever is shown now. renameCategory and setAllShowEdit update both
 * lists. Taps on a row and on its edit icon are reported by adapter position to the listeners
 * given.
 */
package com.taltetix.application.personalvault.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.auth.IntEventListener;
import com.taltetix.application.personalvault.models.CategoryItemModel;
import com.taltetix.personalvault.full.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>
{
    /**
     * Displayed rows. This is the caller's own list object, so filter also clears and refills the
     * caller's list.
     */
    private List<CategoryItemModel> categories;
    /**
     * Snapshot taken at construction and by restoreAll; filter only reads it. It holds the same
     * model objects as categories, so a setter called on an item through one list is seen through
     * the other.
     */
    private List<CategoryItemModel> allCategories;
    private LayoutInflater inflater;
    private CategoryAdapter.OnItemClickListener itemClickListener;
    private IntEventListener categoryEditListener;
    private Context context;

    public CategoryAdapter(Context context, List<CategoryItemModel> categories,
                           IntEventListener categoryEditListener)
    {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.context = context;
        this.categoryEditListener = categoryEditListener;

        allCategories = new ArrayList<>();
        allCategories.addAll(this.categories);
    }

    public void setItemClickListener(CategoryAdapter.OnItemClickListener listener)
    {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder categoryViewHolder,
                                 int position)
    {
        CategoryItemModel category = categories.get(position);
        categoryViewHolder.title.setText(category.getCategory());
        categoryViewHolder.count.setText(String.format("%s", category.getNoOfRecords()));
        // The label is the uppercased first character of the name, so "bank" shows "B". The name
        // must be non-empty, or charAt(0) throws.
        char ch[] = new char[]{category.getCategory().charAt(0)};
        categoryViewHolder.label.setText(String.valueOf(ch).toUpperCase());

        int markerColor;
        // The all-categories row gets a fixed translucent black marker (alpha 80 of 255) and never
        // shows the edit icon. Other rows use their own colour and their showEdit flag.
        if (!category.isAllCategory())
        {
            markerColor = category.getColor(context);
            if (category.isShowEdit())
            {
                categoryViewHolder.editIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                categoryViewHolder.editIcon.setVisibility(View.GONE);
            }
        }
        else
        {
            markerColor = Color.argb(80, 0, 0, 0);
            categoryViewHolder.editIcon.setVisibility(View.GONE);
        }
        // MULTIPLY tints the label's background drawable with the marker colour.
        categoryViewHolder.label.getBackground().setColorFilter(markerColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Matching is a case-insensitive substring test, and a null or empty text restores every
     * snapshot entry. For example, with Bank, Cards and Banking and the text "BAN", the shown list
     * becomes Bank, Banking.
     */
    public void filter(String text)
    {
        categories.clear();

        if (TextUtils.isEmpty(text))
        {
            categories.addAll(allCategories);
        }
        else
        {
            text = text.toLowerCase();
            for (CategoryItemModel category : allCategories)
            {
                // Entries with a null name never match and are left out.
                if ((category.getCategory() != null) &&
                    (category.getCategory().toLowerCase().contains(text)))
                {
                    categories.add(category);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Renames every entry whose name equals fromCat, ignoring case, in both lists. fromCat must be
     * non-null, and so must each entry's name.
     */
    public void renameCategory(String fromCat, String toCat)
    {
        if (categories != null)
        {
            for (CategoryItemModel category : categories)
            {
                if (TextUtils.equals(fromCat.toLowerCase(),
                                     category.getCategory().toLowerCase()))
                {
                    category.setCategory(toCat);
                }
            }
        }

        if (allCategories != null)
        {
            for (CategoryItemModel category : allCategories)
            {
                if (TextUtils.equals(fromCat.toLowerCase(),
                                     category.getCategory().toLowerCase()))
                {
                    category.setCategory(toCat);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setAllShowEdit(boolean showEdit)
    {

        if (categories != null)
        {
            for (CategoryItemModel category : categories)
            {
                category.setShowEdit(showEdit);
            }
        }

        if (allCategories != null)
        {
            for (CategoryItemModel category : allCategories)
            {
                category.setShowEdit(showEdit);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the snapshot with the rows now displayed. If a filter is active, later filters
     * search only that filtered subset.
     */
    public void restoreAll()
    {
        allCategories.clear();
        allCategories.addAll(this.categories);
    }

    @Override
    public int getItemCount()
    {
        return (categories != null) ? categories.size() : 0;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = inflater.inflate(R.layout.recyclerview_item_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public interface OnItemClickListener
    {
        void onItemClick(View itemView, int position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView title;
        public TextView label;
        public TextView count;
        public ImageView editIcon;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.tvCategory);
            count = itemView.findViewById(R.id.tvNoOfRecs);
            label = itemView.findViewById(R.id.tvCategoryLabel);
            editIcon = itemView.findViewById(R.id.ivEdit);
            // The edit icon and the whole row report getAdapterPosition() to their listeners, and do nothing when
            // no listener is set.
            editIcon.setOnClickListener((View v) ->
            {
                if (categoryEditListener != null)
                {
                    categoryEditListener.onEvent(getAdapterPosition());
                }
            });
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if (itemClickListener != null)
            {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
