/*
 * Shows login entries in a fast-scroll RecyclerView, with filtering by category and text, sorting
 * by creation date, modification date or category, and rows that expand to a summary. It keeps two
 * lists. items is the shown list, taken from the caller and refilled in place by filter. allItems
 * is the full set that filter rebuilds from; snapshotItems and setInAllItems keep it in step.
 * getSectionName labels the fast-scroll bubble according to the sort preference in StatePrefs.
 * Each bind attaches listeners that carry the row position.
 */
package com.taltetix.application.personalvault.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.backup.AppPrefs;
import com.taltetix.application.personalvault.backup.StatePrefs;
import com.taltetix.application.personalvault.common.Enums.ActionEnum;
import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.common.Enums.SortPrefEnum;
import com.taltetix.application.personalvault.models.LoginDetailsModel;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.application.personalvault.sort.LoginCategoryComparator;
import com.taltetix.application.personalvault.sort.LoginCreatedOnComparator;
import com.taltetix.application.personalvault.sort.LoginModifiedOnComparator;
import com.taltetix.personalvault.full.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoginDetailsAdapter extends RecyclerView.Adapter<LoginDetailsAdapter.LoginDetailsViewHolder>
        implements FastScrollRecyclerView.SectionedAdapter {
    private List<Integer> positions = new ArrayList<>();
    private LoginDetailsModel selectedModel = null;
    private int sortIndex = -1;
    private int lastClickedPosition = -1;

    /**
     * The list shown and counted. It is the caller's own list, so the clearing and refilling done
     * by filter also change the list the caller holds.
     */
    private List<LoginDetailsModel> items;
    /**
     * A separate copy taken in the constructor. `snapshotItems` refreshes it, `setInAllItems` adds
     * or drops one row, and `sort` reorders it.
     */
    private List<LoginDetailsModel> allItems;
    final OnLoginDetailsActionListener listener;

    Context context;

    /**
     * Overwritten on every onCreateViewHolder, so it holds only the last row view created.
     */
    private View itemView;

    private AppPrefs colorProvider;

    private LoginDetailsViewHolder holder;

    private StatePrefs preferences;

    public interface OnLoginDetailsActionListener {
        void onAction(int position, ActionEnum action);
    }

    public static class LoginDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryLabel;
        public TextView category;
        public TextView title;
        private TextView summary;
        private View subItem;
        ImageView moreButton;

        private ImageView expandButton;

        private AppPrefs colorProvider;
        /**
         * Fixed when the holder is created; bind uses it to hide the category text and bold the
         * title.
         */
        private boolean hasSearchText;

        public LoginDetailsViewHolder(View view, AppPrefs colorProvider, boolean hasSearchText) {
            super(view);
            categoryLabel = view.findViewById(R.id.tvCategoryLabel);
            category = view.findViewById(R.id.tvCategory);
            title = view.findViewById(R.id.tvTitle);
            summary = view.findViewById(R.id.tvLoginDetailsSummary);
            subItem = view.findViewById(R.id.sub_item);
            moreButton = view.findViewById(R.id.ivMore);
            expandButton = view.findViewById(R.id.ivExpand);

            this.colorProvider = colorProvider;

            this.hasSearchText = hasSearchText;
        }

        /**
         * Joins one "name: value" line per field, skipping empty values, Tags fields, and password
         * fields unless the model allows showing passwords. For example, User "bob", a hidden
         * password and Tags "work" give just "User: bob".
         */
        private String buildDetailsSummary(LoginDetailsModel model) {
            String details = "";
            if (model.hasFields()) {
                for (LoginFieldModel field : model.getFields()) {
                    if (TextUtils.isEmpty(field.getFieldValue())) continue;

                    if (model.isShowPassword() == false
                            && (field.getFieldType() == FieldTypeEnum.PASSWORDNUMBER ||
                                field.getFieldType() == FieldTypeEnum.PASSWORDTEXT)) continue;

                    if (field.getBaseFieldEnum() == BaseFieldEnum.Tags) continue;

                    details += String.format("%s: %s\n",
                            field.getFieldName(), field.getFieldValue());
                }

                // Removes the newline after the last line. The empty check below then catches a
                // model whose every field was skipped.
                details = details.trim();
            }

            if (TextUtils.isEmpty(details)) {
                details = "No details found";
            }

            return details;
        }

        public void bind(LoginDetailsModel model, OnLoginDetailsActionListener listener) {
            boolean isExpanded = model.isExpanded();

            category.setVisibility(hasSearchText ? View.GONE : View.VISIBLE);

            // Resets to normal first, because a recycled row may still be bold from its last bind;
            // the bold style is then set on top of the reset typeface.
            title.setTypeface(null, Typeface.NORMAL);
            if (hasSearchText) {
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                title.setTextColor(title.getResources()
                        .getColor(R.color.colorOnSurface));
            } else {
                title.setTextColor(title.getResources()
                        .getColor(R.color.colorOnSurfaceSecondary));
            }

            subItem.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            // The summary is built only for expanded rows. A collapsed row keeps its old text, but
            // it sits in the hidden sub item.
            if (isExpanded) {
                expandButton.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                summary.setText(buildDetailsSummary(model));
            } else {
                expandButton.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            }

            // Takes the first character of the category, so the category must be non-null and
            // non-empty here; "work" gives the badge text "W".
            char category = model.getCategory().charAt(0);
            categoryLabel.setText(String.valueOf(category).toUpperCase());
            categoryLabel.getBackground().setColorFilter(colorProvider.getCategoryColor(
                    model.getCategory()), PorterDuff.Mode.MULTIPLY);

            this.category.setText(model.getCategory());
            this.title.setText(model.getTitle());
        }
    }

    @Override
    public String getSectionName(int position) {
        String sectionName = "";
        if (position >= getItemCount()) {
            position = getItemCount() - 1;
        }

        // Formats a short month name and a two-digit year in the default locale, so entries from
        // the same month share one bubble label.
        SimpleDateFormat format = new SimpleDateFormat("MMM yy");
        switch (preferences.getSortPref()) {
            case CreatedOn:
                sectionName = format.format(items.get(position).getCreatedOn());
                break;
            case ModifiedOn:
                sectionName = format.format(items.get(position).getModifiedOn());
                break;
            // Category sorting, and any other preference, uses the category's first character as
            // it stands, without the upper-casing the row badge applies.
            default:
                sectionName = String.valueOf(items.get(position).getCategory().charAt(0));
                break;
        }

        return sectionName;
    }

    public LoginDetailsAdapter(Context context, List<LoginDetailsModel> items,
                               OnLoginDetailsActionListener listener, StatePrefs preferences) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        colorProvider = AppPrefs.getInstance(this.context);
        this.preferences = preferences;

        // Filled with a separate copy, so clearing items in filter does not empty the full set.
        // filter relies on the two lists never being the same object.
        allItems = new ArrayList<>();
        allItems.addAll(this.items);
    }

    /**
     * Sorts the given list in place. A preference with no matching comparator leaves the order
     * unchanged.
     */
    private void sortItems(List<LoginDetailsModel> list, SortPrefEnum sortPref) {
        Comparator<LoginDetailsModel> comparator;
        switch (sortPref) {
            case CreatedOn:
                comparator = new LoginCreatedOnComparator();
                break;
            case ModifiedOn:
                comparator = new LoginModifiedOnComparator();
                break;
            case Category:
                comparator = new LoginCategoryComparator();
                break;
            default:
                return;
        }

        Collections.sort(list, comparator);
    }

    /**
     * Sorts both lists so that a later filter reset, which copies allItems, keeps the same order.
     * When the shown list is empty, nothing is sorted, allItems included.
     */
    public void sort(SortPrefEnum sortPref) {
        if (getItemCount() > 0) {
            if (items != null && items.isEmpty() == false) {
                sortItems(items, sortPref);
            }

            if (allItems != null && allItems.isEmpty() == false) {
                sortItems(allItems, sortPref);
            }
        }
    }

    /**
     * Searches only plain text, multiline, number and website values, so password and other field
     * types never match. text is expected in lower case, since only the field value is lowered
     * here.
     */
    private boolean fieldsContain(List<LoginFieldModel> fields, String text) {
        if (fields == null) return false;

        for (LoginFieldModel field : fields) {
            switch (field.getFieldType()) {
                case STRING:
                case STRINGMULTILINE:
                case NUMBER:
                case WEBSITE:
                    if (field.getFieldValue() == null) continue;
                    if (field.getFieldValue().toLowerCase().contains(text)) return true;
                    break;
            }
        }

        return false;
    }

    /**
     * A category must match in full, ignoring case, while text only has to appear in the category,
     * title or a searchable field. For example, category "Work" with text "git" keeps only Work
     * entries that contain "git".
     */
    public void filter(String filterText, String category) {
        // Clearing first is safe only because items and allItems are distinct lists, as the
        // constructor and snapshotItems keep them.
        items.clear();
        if (TextUtils.isEmpty(filterText) && TextUtils.isEmpty(category)) {
            items.addAll(allItems);
            notifyDataSetChanged();

            return;
        }

        List<LoginDetailsModel> filtered = new ArrayList<>();
        if (TextUtils.isEmpty(category) == false) {
            String filterCategory = category.toLowerCase();
            for (LoginDetailsModel model : allItems) {
                if (model.getCategory() != null &&
                        model.getCategory().toLowerCase().equals(filterCategory)) {
                    filtered.add(model);
                }
            }
        }

        if (TextUtils.isEmpty(filterText) == false) {
            String lowercase = filterText.toLowerCase();
            // With no category the text is searched across all items; with one, only across the
            // items of that category, which may be none.
            List<LoginDetailsModel> filterFrom = TextUtils.isEmpty(category) ? allItems : filtered;
            for (LoginDetailsModel model : filterFrom) {
                if (   (model.getCategory() != null
                            && model.getCategory().toLowerCase().contains(lowercase))
                        ||
                       (model.getTitle() != null
                            && model.getTitle().toLowerCase().contains(lowercase))
                        ||
                       fieldsContain(model.getFields(), lowercase)) {
                    items.add(model);
                }
            }
        } else {
            // Category only: the matches are shown without any text check.
            items.addAll(filtered);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LoginDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_item_login_details, parent, false);
        // The search flag comes from the stored category filter when the holder is created, so
        // recycled holders keep their old flag until new ones are created.
        holder = new LoginDetailsViewHolder(itemView, colorProvider,
                !TextUtils.isEmpty(preferences.getCategoryFilter()));

        return holder;
    }

    @Override
    public void onBindViewHolder(LoginDetailsViewHolder holder, int position) {
        final LoginDetailsModel model = items.get(position);

        holder.bind(model, listener);
        // The listeners capture the position at bind time. They stay correct only while rows are
        // rebound after each change, as the notifyDataSetChanged calls in filter cause.
        holder.itemView.setOnClickListener(new ViewActionListener(this, position));
        holder.expandButton.setOnClickListener(new ExpandToggleListener(this, model, position));
        holder.moreButton.setOnClickListener(new OptionsMenuListener(this, holder, model, position));
    }

    /**
     * Keeps the full set in step with a row that was removed from the shown list or put back, so
     * a later filter neither brings a removed row back nor loses a restored one.
     */
    public void setInAllItems(LoginDetailsModel model, boolean present) {
        if (present) {
            allItems.add(model);
        } else {
            // Removes only the first entry equal to the model, using its equals method.
            allItems.remove(model);
        }
    }

    /**
     * Makes the shown list the new full set, for example after rows were changed outside filter.
     */
    public void snapshotItems() {
        allItems.clear();
        allItems.addAll(items);
    }
}
