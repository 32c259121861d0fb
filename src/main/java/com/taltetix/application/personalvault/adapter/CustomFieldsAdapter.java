/*
 * Shows the custom fields in a RecyclerView, one row per model, with remove, copy and share icons
 * shown according to each model's flags. onCreateViewHolder inflates a row, and onBindViewHolder
 * hands the model and both callbacks to the holder's bind, which fills the labels, sets the icon
 * visibility and attaches a fresh row click listener. Clicks on the remove icon go through the
 * holder's own onClick, which reports the row's position, not its model. The list is kept as the
 * reference passed in, so changes the caller makes to it show after a notify call.
 */
package com.taltetix.application.personalvault.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.personalvault.full.R;

import java.util.List;

public class CustomFieldsAdapter extends RecyclerView.Adapter<CustomFieldsAdapter.CustomFieldViewHolder> {
    private List<CustomFieldModel> items;
    private final OnCustomFieldSelectedListener onSelectedListener;
    private final OnCustomFieldRemovedListener onRemovedListener;

    public CustomFieldsAdapter(List<CustomFieldModel> items,
                               OnCustomFieldSelectedListener onSelectedListener,
                               OnCustomFieldRemovedListener onRemovedListener) {
        this.items = items;
        this.onSelectedListener = onSelectedListener;
        this.onRemovedListener = onRemovedListener;
    }

    public interface OnCustomFieldSelectedListener {
        void onSelected(CustomFieldModel model);
    }

    public interface OnCustomFieldRemovedListener {
        void onRemoved(int position);
    }

    /**
     * Declared as an inner, non-static class so that onClick can read the adapter's removal
     * callback without it being passed in.
     */
    public class CustomFieldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView fieldNameLabel;
        public TextView fieldTypeLabel;
        public ImageView copyIcon;
        public ImageView shareIcon;
        public ImageView removeIcon;

        public CustomFieldViewHolder(View view) {
            super(view);
            fieldNameLabel = view.findViewById(R.id.tvFieldName);
            fieldTypeLabel = view.findViewById(R.id.tvFieldType);
            copyIcon = view.findViewById(R.id.ivCopy);
            shareIcon = view.findViewById(R.id.ivShare);
            removeIcon = view.findViewById(R.id.ivRemove);

            // Only the remove icon is wired here, once per holder. The row click is attached in
            // bind because it needs the current model.
            removeIcon.setOnClickListener(this);
        }

        public void bind(CustomFieldModel model,
                         OnCustomFieldSelectedListener onSelectedListener,
                         OnCustomFieldRemovedListener onRemovedListener) {
            fieldNameLabel.setText(model.getFieldName());
            fieldTypeLabel.setText(BaseFieldResolver.getFieldTypeName(itemView.getContext(),
                    model.getFieldType()));
            // Base fields can't be removed, so their remove icon is hidden. Each branch sets
            // visibility explicitly, so a recycled row never keeps the state of the row it showed
            // before.
            if (model.isBaseField()) {
                removeIcon.setVisibility(View.GONE);
            } else {
                removeIcon.setVisibility(View.VISIBLE);
            }

            if (model.isCopyAllowed()) {
                copyIcon.setVisibility(View.VISIBLE);
            } else {
                copyIcon.setVisibility(View.GONE);
            }

            if (model.isShareAllowed()) {
                shareIcon.setVisibility(View.VISIBLE);
            } else {
                shareIcon.setVisibility(View.GONE);
            }

            // A new listener is built on every bind, so a recycled holder reports the model it now
            // shows rather than an earlier one.
            itemView.setOnClickListener(new CustomFieldClickListener(this, onSelectedListener,
                    model));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == removeIcon.getId()) {
                // getAdapterPosition is read at click time, so it follows moves made since
                // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed
                // or a layout is pending.
                onRemovedListener.onRemoved(getAdapterPosition());
            }
        }
    } //END CustomFieldViewHolder

    @Override
    public void onBindViewHolder(CustomFieldViewHolder holder, int position) {
        final CustomFieldModel model = items.get(position);

        holder.bind(model, onSelectedListener, onRemovedListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CustomFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_manage_custom_field, parent, false);

        return new CustomFieldViewHolder(view);
    }
}
