/*
 * Describes a field definition: a name, a value type, a link to a base field, and whether copying
 * and sharing are allowed, all identified by a string guid. A new instance gets a random UUID and
 * defaults to the STRING type and BaseFieldEnum.None, so it is usable before any setter is called.
 */
package com.taltetix.application.personalvault.models;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;

import java.util.UUID;

public class CustomFieldModel {
    private String guid;
    private String fieldName;
    private FieldTypeEnum fieldType;
    private BaseFieldEnum baseFieldEnum;
    private boolean isBaseField;
    private boolean isCopyAllowed;
    private boolean isShareAllowed;

    public CustomFieldModel() {
        // Each instance gets a fresh random guid; setGuid replaces it, as
        // LoginFieldModel.setCustomField does when it copies another definition.
        this.guid = UUID.randomUUID().toString();
        this.baseFieldEnum = BaseFieldEnum.None;
        this.fieldType = FieldTypeEnum.STRING;
    }

    public CustomFieldModel(String fieldName) {
        // Runs the no-argument constructor first so the guid, type and base-field defaults are set
        // before the name.
        this();
        this.fieldName = fieldName;
    }

    public BaseFieldEnum getBaseFieldEnum() {
        return baseFieldEnum;
    }

    public String getFieldName() {
        return fieldName;
    }

    public FieldTypeEnum getFieldType() {
        return fieldType;
    }

    public String getGuid() {
        return guid;
    }

    public boolean isBaseField() {
        return isBaseField;
    }

    public boolean isCopyAllowed() {
        return isCopyAllowed;
    }

    public boolean isShareAllowed() {
        return isShareAllowed;
    }

    public void setBaseField(boolean baseField) {
        isBaseField = baseField;
    }

    public void setBaseFieldEnum(BaseFieldEnum baseFieldEnum) {
        this.baseFieldEnum = baseFieldEnum;
    }

    public void setCopyAllowed(boolean copyAllowed) {
        isCopyAllowed = copyAllowed;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldType(FieldTypeEnum fieldType) {
        this.fieldType = fieldType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setShareAllowed(boolean shareAllowed) {
        isShareAllowed = shareAllowed;
    }
}
