/*
 * Edits a login record's fields in a RecyclerView, with one editable row per LoginFieldModel in a
 * list shared with the caller. bindField sets each row's input type, icons and hint from the field
 * type, and tags the edit box with the field's GUID. FieldValueWatcher uses that tag to write
 * typed text back into the model. Some row icons act locally (remove, show or hide password); the
 * others report the adapter position to the edit and generate listeners. The modified flag records
 * user changes and is read through isModified.
 */
package com.taltetix.application.personalvault.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.taltetix.application.personalvault.auth.IntEventListener;
import com.taltetix.application.personalvault.auth.IntResultListener;
import com.taltetix.application.personalvault.helpers.BaseFieldResolver;
import com.taltetix.application.personalvault.models.LoginFieldModel;
import com.taltetix.personalvault.full.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class LoginFieldAdapter extends RecyclerView.Adapter
{
    private Context context;
    private IntEventListener editListener;
    private IntResultListener generateListener;
    /**
     * The caller's list itself. Removal edits it in place, and FieldValueWatcher reads it through
     * package access.
     */
    List<LoginFieldModel> fields;
    /**
     * Set by FieldValueWatcher when a value changes and by a row's removal; read and reset
     * through isModified and setModified.
     */
    boolean modified;

    /**
     * Stores references only; the list is not copied.
     */
    public LoginFieldAdapter(Context context,
                             List<LoginFieldModel> fields,
                             IntEventListener editListener,
                             IntResultListener generateListener)
    {
        this.context = context;
        this.fields = fields;
        this.editListener = editListener;
        this.generateListener = generateListener;
    }

    /**
     * The strength bar and the generate icon are always shown or hidden together.
     */
    private void setIconsVisibility(LoginFieldViewHolder holder, int visibility)
    {
        holder.strengthBar.setVisibility(visibility);
        holder.generateIcon.setVisibility(visibility);
    }

    public void bindField(LoginFieldViewHolder holder, int pos)
    {
        // The field is looked up by the holder's adapter position; the pos argument is not read.
        LoginFieldModel field = fields.get(holder.getAdapterPosition());
        // The tag must be set before setText, because setText fires FieldValueWatcher, which uses
        // the tag to find the model. With the new tag in place, it finds this same field and sees
        // an unchanged value, so modified stays false.
        holder.valueEdit.setTag(R.id.etFieldValue, field.getGuid());
        holder.valueEdit.setText(field.getFieldValue());

        // Each branch sets every icon's visibility, because rows are recycled and may still show
        // the previous field's icons. Password fields start masked with the visibility-off icon.
        // Only PASSWORDTEXT gets the strength bar and the generate icon.
        switch (field.getFieldType())
        {
            case NUMBER:
                setIconsVisibility(holder, View.GONE);
                holder.visibilityIcon.setVisibility(View.GONE);
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case PASSWORDTEXT:
                setIconsVisibility(holder, View.VISIBLE);
                holder.visibilityIcon.setVisibility(View.VISIBLE);
                holder.visibilityIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                                              InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case PASSWORDNUMBER:
                setIconsVisibility(holder, View.GONE);
                holder.visibilityIcon.setVisibility(View.VISIBLE);
                holder.visibilityIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                                              InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case STRINGMULTILINE:
                setIconsVisibility(holder, View.GONE);
                holder.visibilityIcon.setVisibility(View.GONE);
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                                              InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                                              InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
            default:
                setIconsVisibility(holder, View.GONE);
                holder.visibilityIcon.setVisibility(View.GONE);
                holder.valueEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                                              InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
        }

        // Base fields use the localized name from BaseFieldResolver and fall back to the stored
        // field name when that returns null.
        if (field.isBaseField())
        {
            String label = BaseFieldResolver.getBaseFieldName(context, field.getBaseFieldEnum());
            holder.wrapper.setHint((label == null) ? field.getFieldName() : label);
        }
        else
        {
            holder.wrapper.setHint(field.getFieldName());
        }
    }

    /**
     * Lets the owner reset the flag. Nothing in this class sets it back to false.
     */
    public void setModified(boolean modified)
    {
        this.modified = modified;
    }

    public List<LoginFieldModel> getFields()
    {
        return fields;
    }

    public boolean isModified()
    {
        return modified;
    }

    @Override
    public int getItemCount()
    {
        // Counts the shared list, so a change made to it from outside needs a notify call before
        // it shows.
        return fields.size();
    }

    @Override
    public LoginFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_edit_optional_field, parent,
                        false);
        return new LoginFieldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoginFieldViewHolder fieldHolder = (LoginFieldViewHolder) holder;
        bindField(fieldHolder, position);
    }

    public class LoginFieldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public EditText valueEdit;
        public TextInputLayout wrapper;
        public ProgressBar strengthBar;
        public ImageView generateIcon;
        public ImageView visibilityIcon;
        public ImageView removeIcon;
        public ImageView editIcon;

        public LoginFieldViewHolder(View itemView)
        {
            super(itemView);
            valueEdit = itemView.findViewById(R.id.etFieldValue);
            wrapper = itemView.findViewById(R.id.fieldWrapper);
            strengthBar = itemView.findViewById(R.id.pbPasswordStrength);
            generateIcon = itemView.findViewById(R.id.ivPasswordGenerate);
            visibilityIcon = itemView.findViewById(R.id.ivPasswordVisibility);
            removeIcon = itemView.findViewById(R.id.ivRemove);
            editIcon = itemView.findViewById(R.id.ivEdit);

            // Register listeners
            generateIcon.setOnClickListener(this);
            visibilityIcon.setOnClickListener(this);
            removeIcon.setOnClickListener(this);
            editIcon.setOnClickListener(this);

            // One watcher per holder for the holder's whole life. It finds the current field
            // through the edit box's tag rather than holding a field.
            valueEdit.addTextChangedListener(new FieldValueWatcher(this,
                                                                   LoginFieldAdapter.this));
        }

        private void notifyEdit()
        {
            // The edit listener must be non-null when an edit icon is clicked. It receives the
            // row's current adapter position.
            editListener.onEvent(getAdapterPosition());
        }

        private void removeField()
        {
            // Does nothing for a row no longer in the adapter (NO_POSITION) or for a position past
            // the end of the list. The model is removed first, then the removal is announced at
            // that same position.
            if ((fields != null) && (getAdapterPosition() != RecyclerView.NO_POSITION) && (fields.size() > getAdapterPosition()))
            {
                fields.remove(getAdapterPosition());
                modified = true;
                notifyItemRemoved(getAdapterPosition());
            }
        }

        private void togglePasswordVisibility()
        {
            // Cycles on the current input type: masked text becomes plain person-name text and
            // back, and masked number becomes plain number and back, with the icon swapped to
            // match. For example, a PASSWORDTEXT row bound as TEXT|PASSWORD becomes
            // TEXT|PERSON_NAME on the first tap. Any other input type is left unchanged.
            if (valueEdit.getInputType() ==
                (InputType.TYPE_CLASS_TEXT |
                 InputType.TYPE_TEXT_VARIATION_PASSWORD))

            {
                visibilityIcon.setImageResource(R.drawable.ic_visibility_black_24dp);
                valueEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                                       InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            }
            else if (valueEdit.getInputType() ==
                    (InputType.TYPE_CLASS_NUMBER |
                     InputType.TYPE_NUMBER_VARIATION_PASSWORD))

            {
                visibilityIcon.setImageResource(R.drawable.ic_visibility_black_24dp);
                valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            else if (valueEdit.getInputType() ==
                     (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME))

            {
                visibilityIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                valueEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                                       InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            else if (valueEdit.getInputType() == InputType.TYPE_CLASS_NUMBER)

            {
                visibilityIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                                       InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        }

        private void notifyGenerate()
        {
            // The generate listener must be non-null. It receives the adapter position of the row
            // whose generate icon was tapped.
            generateListener.onResult(getAdapterPosition());
        }

        @Override
        public void onClick(View v)
        {
            // Check individual view clicked
            if (v.getId() == editIcon.getId())
            {
                notifyEdit();
            }
            else if (v.getId() == removeIcon.getId())
            {
                removeField();
            }
            else if (v.getId() == visibilityIcon.getId())
            {
                togglePasswordVisibility();
            }
            else if (v.getId() == generateIcon.getId())
            {
                notifyGenerate();
            }
        }
    }
}
