/*
 * Lists a login's fields read-only. Password values are masked behind an eye toggle, website
 * values become links, and values that allow it can be copied to the clipboard. onBindViewHolder
 * resets the row's mask and link state, then sets them per field type. The holder handles clicks
 * on the eye and copy icons itself. A base field's label comes from BaseFieldResolver, with the
 * stored name used as a fallback.
 */
package com.taltetix.application.personalvault.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.personalvault.full.R;

import java.util.List;

public class LoginFieldsAdapter extends RecyclerView.Adapter<LoginFieldsAdapter.LoginFieldViewHolder> {
    private List<LoginFieldModel> fields;
    private Context context;

    public LoginFieldsAdapter(Context context, List<LoginFieldModel> fields) {
        this.context = context;
        this.fields = fields;
    }

    public class LoginFieldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView labelView;
        public TextView valueView;
        public ImageView visibilityIcon;
        public ImageView copyIcon;

        public LoginFieldViewHolder(View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.tvFieldLabel);
            valueView = itemView.findViewById(R.id.tvFieldValue);
            visibilityIcon = itemView.findViewById(R.id.ivPasswordVisibility);
            copyIcon = itemView.findViewById(R.id.ivCopy);

            visibilityIcon.setOnClickListener(this);
            copyIcon.setOnClickListener(this);
        }

        /**
         * Decides from the view's current mask, not from the model, so each tap flips whatever
         * state the row is in. The open-eye icon marks a shown value.
         */
        private void togglePasswordVisibility() {
            TransformationMethod transMethod = valueView.getTransformationMethod();
            if (transMethod instanceof PasswordTransformationMethod) {
                visibilityIcon.setImageResource(R.drawable.ic_visibility_black_24dp);
                valueView.setTransformationMethod(null);
            } else {
                visibilityIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                valueView.setTransformationMethod(new PasswordTransformationMethod());
            }
        }

        /**
         * getText returns the real value even while it is masked, because the transformation
         * changes only what is drawn.
         */
        private void copyValue(View view) {
            ClipboardManager clipboard = (ClipboardManager)view.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("personalvault", valueView.getText()));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == visibilityIcon.getId()) {
                togglePasswordVisibility();
                return;
            }

            if (view.getId() == copyIcon.getId()) {
                copyValue(view);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(LoginFieldViewHolder holder, int position) {
        LoginFieldModel item = fields.get(position);

        // Clears any mask or link mask left from an earlier bind, so a reused row does not hide a
        // non-password value or link a non-website one.
        holder.valueView.setTransformationMethod(null);
        holder.valueView.setAutoLinkMask(0);
        // Clears the mask and link settings first, then sets them per type, so a reused row
        // carries neither from its last bind.
        switch (item.getFieldType()) {
            case PASSWORDTEXT:
            case PASSWORDNUMBER:
                holder.valueView.setTransformationMethod(new PasswordTransformationMethod());
                // Resets the icon to the masked state, so it matches the new mask even if the
                // reused row had been revealed.
                holder.visibilityIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                holder.visibilityIcon.setVisibility(View.VISIBLE);
                break;

            // WEBSITE falls through to default, so it gets links and also hides the eye icon.
            case WEBSITE:
                holder.valueView.setAutoLinkMask(Linkify.WEB_URLS);
            default:
                holder.visibilityIcon.setVisibility(View.GONE);
                break;
        }

        if (item.isCopyAllowed()) {
            holder.copyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.copyIcon.setVisibility(View.GONE);
        }

        if (item.isBaseField()) {
            // A null name from the resolver falls back to the name stored on the field.
            String label = BaseFieldResolver.getBaseFieldName(context, item.getBaseFieldEnum());
            holder.labelView.setText(label == null ? item.getFieldName() : label);
        } else {
            holder.labelView.setText(item.getFieldName());
        }

        // Set last, after the auto-link mask, because the mask takes effect when text is set.
        holder.valueView.setText(item.getFieldValue());
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public LoginFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_view_optional_field, parent, false);

        return new LoginFieldViewHolder(view);
    }
}
