/*
 * Pairs a field value and its sequence number with a CustomFieldModel that holds the field's name,
 * type, base-field link, and copy and share flags. Most getters and setters forward to that inner
 * model, while the value, the sequence and this object's own guid live here. The object has two
 * guids: its own, from a random UUID, and the inner model's, which isCustomFieldExists compares
 * against and setCustomField overwrites.
 */
package com.taltetix.application.personalvault.models;

import android.text.TextUtils;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;

import java.util.UUID;

public class LoginFieldModel {
    private CustomFieldModel fieldModel;
    private String guid;
    private String fieldValue;
    private int fieldSeq;

    public LoginFieldModel() {
        // The inner model is created here and never reassigned, so the forwarding calls can rely
        // on it being non-null. Its own constructor also gives it a random guid.
        fieldModel = new CustomFieldModel();
        this.guid = UUID.randomUUID().toString();
    }

    public LoginFieldModel(int fieldSeq, String fieldName, FieldTypeEnum fieldType, String fieldValue, boolean isCopyAllowed,
                           boolean isShareAllowed, boolean isBaseField, BaseFieldEnum baseFieldEnum) {
        // Delegates the shared setup to the private constructor, then sets the two flags that
        // constructor does not take.
        this(fieldSeq, fieldName, fieldType, fieldValue, isBaseField, baseFieldEnum);
        setCopyAllowed(isCopyAllowed);
        setShareAllowed(isShareAllowed);
    }

    private LoginFieldModel(int fieldSeq, String fieldName, FieldTypeEnum fieldType, String fieldValue, boolean isBaseField,
                            BaseFieldEnum baseFieldEnum) {
        // Calls the no-argument constructor first, because every setter after it writes into the
        // inner model that constructor creates.
        this();
        setFieldSeq(fieldSeq);
        setFieldName(fieldName);
        setFieldType(fieldType);
        setFieldValue(fieldValue);
        setBaseField(isBaseField);
        setBaseFieldEnum(baseFieldEnum);
    }

    public BaseFieldEnum getBaseFieldEnum() {
        return fieldModel.getBaseFieldEnum();
    }

    public CustomFieldModel getCustomField() {
        return fieldModel;
    }

    public String getFieldName() {
        return fieldModel.getFieldName();
    }

    public int getFieldSeq() {
        return fieldSeq;
    }

    public FieldTypeEnum getFieldType() {
        return fieldModel.getFieldType();
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getGuid() {
        return guid;
    }

    public boolean isBaseField() {
        return fieldModel.isBaseField();
    }

    public boolean isCopyAllowed() {
        return fieldModel.isCopyAllowed();
    }

    public boolean isCustomFieldExists(String g) {
        // TextUtils.equals returns true when both are null, so a null argument matches only if the
        // inner guid is also null.
        return TextUtils.equals(g, fieldModel.getGuid());
    }

    public boolean isShareAllowed() {
        return fieldModel.isShareAllowed();
    }

    public void setBaseField(boolean baseField) {
        fieldModel.setBaseField(baseField);
    }

    public void setBaseFieldEnum(BaseFieldEnum baseFieldEnum) {
        fieldModel.setBaseFieldEnum(baseFieldEnum);
    }

    public void setCopyAllowed(boolean copyAllowed) {
        fieldModel.setCopyAllowed(copyAllowed);
    }

    // Copies the values into the own field model instead of sharing the instance.
    public void setCustomField(CustomFieldModel model) {
        // Taking over the guid makes isCustomFieldExists match the source definition afterwards;
        // the value and sequence stay untouched.
        fieldModel.setGuid(model.getGuid());
        fieldModel.setBaseField(model.isBaseField());
        fieldModel.setBaseFieldEnum(model.getBaseFieldEnum());
        fieldModel.setFieldName(model.getFieldName());
        fieldModel.setFieldType(model.getFieldType());
        fieldModel.setCopyAllowed(model.isCopyAllowed());
        fieldModel.setShareAllowed(model.isShareAllowed());
    }

    public void setFieldName(String fieldName) {
        fieldModel.setFieldName(fieldName);
    }

    public void setFieldSeq(int fieldSeq) {
        this.fieldSeq = fieldSeq;
    }

    public void setFieldType(FieldTypeEnum fieldType) {
        fieldModel.setFieldType(fieldType);
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setShareAllowed(boolean shareAllowed) {
        fieldModel.setShareAllowed(shareAllowed);
    }
}
