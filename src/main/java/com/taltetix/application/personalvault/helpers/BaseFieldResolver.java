/*
 * Maps vault field names, held in localized string resources, to field models, field types and
 * base-field kinds, and back again. Each name match lowercases both sides, and parseBaseFieldEnum
 * and the two index helpers also accept the fixed English names. getNewFieldModels and
 * createBaseField both go through buildBaseField, which sets the type, base kind and copy/share
 * flags from the name alone. getBaseFieldName and getFieldTypeName turn enums back into the same
 * resource strings that the parsers read, so most names produced here parse back to the value they
 * came from.
 */
package com.taltetix.application.personalvault.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.taltetix.application.personalvault.common.Enums.BaseFieldEnum;
import com.taltetix.application.personalvault.common.Enums.FieldTypeEnum;
import com.taltetix.application.personalvault.models.CustomFieldModel;
import com.taltetix.personalvault.full.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFieldResolver {


    /**
     * Builds one model for each entry of the new_field_array resource, in array order. With
     * isTemplate set, entries that match none of the five names buildBaseField knows are dropped,
     * so the list can be shorter than the array. Without it, every entry yields a model, and
     * unknown ones get type NONE.
     */
    public static List<CustomFieldModel> getNewFieldModels(Context context, boolean isTemplate) {

        List<CustomFieldModel> fields = new ArrayList<>();
        String[] fieldNames = context.getResources().getStringArray(R.array.new_field_array);
        for (int i = 0; i < fieldNames.length; i++) {
            CustomFieldModel field = buildBaseField(context, fieldNames[i], isTemplate);
            // Null comes back only for unknown names when isTemplate is true.
            if (field != null) {
                fields.add(field);
            }
        }
        return fields;
    }


    /**
     * Returns a base-field model carrying the name exactly as passed, or null when isTemplate is
     * true and the name is unknown. Both sides are lowercased first, so if the resource value is
     * Password, an input of PASSWORD takes the Password branch. Only Url, Username, Password,
     * Notes and Tags are recognised here. A Title or Category name falls to the else branch with
     * type NONE and no base kind set by this method. A null name throws on toLowerCase.
     */
    private static CustomFieldModel buildBaseField(Context context, String name, boolean isTemplate) {
        CustomFieldModel model = new CustomFieldModel();
        model.setBaseField(true);
        model.setFieldName(name);
        if (TextUtils.equals(name.toLowerCase(), context.getResources().getString(R.string.base_field_url).toLowerCase())) {
            model.setFieldType(FieldTypeEnum.WEBSITE);
            model.setBaseFieldEnum(BaseFieldEnum.Url);
        } else if (TextUtils.equals(name.toLowerCase(), context.getResources().getString(R.string.base_field_username).toLowerCase())) {
            model.setFieldType(FieldTypeEnum.STRING);
            model.setBaseFieldEnum(BaseFieldEnum.Username);
            // clipboard; share allowed
            model.setCopyAllowed(true);
            model.setShareAllowed(true);
        } else if (TextUtils.equals(name.toLowerCase(), context.getResources().getString(R.string.base_field_password).toLowerCase())) {
            model.setFieldType(FieldTypeEnum.PASSWORDTEXT);
            model.setBaseFieldEnum(BaseFieldEnum.Password);
            // clipboard allowed
            model.setCopyAllowed(true);
        } else if (TextUtils.equals(name.toLowerCase(), context.getResources().getString(R.string.base_field_notes).toLowerCase())) {
            model.setFieldType(FieldTypeEnum.STRINGMULTILINE);
            model.setBaseFieldEnum(BaseFieldEnum.Notes);
            // share allowed
            model.setShareAllowed(true);
        } else if (TextUtils.equals(name.toLowerCase(), context.getResources().getString(R.string.base_field_tags).toLowerCase())) {
            model.setFieldType(FieldTypeEnum.STRING);
            model.setBaseFieldEnum(BaseFieldEnum.Tags);
        } else {
            // NONE is the marker that the template check below looks for.
            model.setFieldType(FieldTypeEnum.NONE);
        }
        // skip fields of unknown type when isTemplate is set
        if (isTemplate && model.getFieldType() == FieldTypeEnum.NONE) {
            model = null;
        }
        return model;
    }


    /**
     * Reverse of the name match: returns the localized resource name for each listed kind. It
     * returns null for any other value, such as None, so callers must handle null. A null field
     * throws, as any switch on a null enum does.
     */
    public static String getBaseFieldName(Context context, BaseFieldEnum field) {

        String fieldName = null;
        switch (field) {
            case Title:
                fieldName = context.getResources().getString(R.string.base_field_title);
                break;
            case Category:
                fieldName = context.getResources().getString(R.string.base_field_category);
                break;
            case Url:
                fieldName = context.getResources().getString(R.string.base_field_url);
                break;
            case Username:
                fieldName = context.getResources().getString(R.string.base_field_username);
                break;
            case Password:
                fieldName = context.getResources().getString(R.string.base_field_password);
                break;
            case Notes:
                fieldName = context.getResources().getString(R.string.base_field_notes);
                break;
            case Tags:
                fieldName = context.getResources().getString(R.string.base_field_tags);
                break;
        }
        return fieldName;
    }


    /**
     * Returns the localized label for a field type. NONE and any unlisted type fall to the plain
     * text label, so parseFieldType on that label gives STRING rather than NONE.
     */
    public static String getFieldTypeName(Context context, FieldTypeEnum fieldType) {

        int resId;
        switch (fieldType) {
            case STRING:
                resId = R.string.field_type_text;
                break;
            case STRINGMULTILINE:
                resId = R.string.field_type_multiline_text;
                break;
            case NUMBER:
                resId = R.string.field_type_number;
                break;
            case PASSWORDTEXT:
                resId = R.string.field_type_text_pwd;
                break;
            case PASSWORDNUMBER:
                resId = R.string.field_type_number_pwd;
                break;
            case WEBSITE:
                resId = R.string.field_type_website;
                break;
            default:
                resId = R.string.field_type_text;
        }
        return context.getString(resId);
    }


    /**
     * Derives a base field's type without using the context. Password, Url and Notes get their own
     * types, and every other kind, including Username, Tags, Title, Category and None, is STRING.
     * These match the types buildBaseField sets for the five names it knows.
     */
    public static FieldTypeEnum getFieldType(Context context, BaseFieldEnum field) {
        FieldTypeEnum type;
        switch (field) {
            case Password:
                type = FieldTypeEnum.PASSWORDTEXT;
                break;
            case Url:
                type = FieldTypeEnum.WEBSITE;
                break;
            case Notes:
                type = FieldTypeEnum.STRINGMULTILINE;
                break;
            default:
                type = FieldTypeEnum.STRING;
        }
        return type;
    }


    /**
     * Inverse of getFieldTypeName: the lowercased input is checked against each lowercased label
     * in turn, the first match wins, and no match leaves NONE. For example, if the number label is
     * Number, an input of NUMBER returns NUMBER. A null typeName throws.
     */
    public static FieldTypeEnum parseFieldType(Context context, String typeName) {
        FieldTypeEnum fieldType = FieldTypeEnum.NONE;
        String compare = typeName.toLowerCase();
        if (TextUtils.equals(context.getString(R.string.field_type_text).toLowerCase(), compare)) {
            fieldType = FieldTypeEnum.STRING;
        } else if (TextUtils.equals(context.getString(R.string.field_type_multiline_text).toLowerCase(), compare)) {
            fieldType = FieldTypeEnum.STRINGMULTILINE;
        } else if (TextUtils.equals(context.getString(R.string.field_type_number).toLowerCase(), compare)) {
            fieldType = FieldTypeEnum.NUMBER;
        } else if (TextUtils.equals(context.getString(R.string.field_type_text_pwd).toLowerCase(), compare)) {
            fieldType = FieldTypeEnum.PASSWORDTEXT;
        } else if (TextUtils.equals(context.getString(R.string.field_type_number_pwd).toLowerCase(), compare)) {
            fieldType = FieldTypeEnum.PASSWORDNUMBER;
        } else if (TextUtils.equals(context.getString(R.string.field_type_website).toLowerCase(), compare)) {
            fieldType = FieldTypeEnum.WEBSITE;
        }
        return fieldType;
    }


    /**
     * Accepts either the fixed English name or the localized resource name, ignoring case. Checks
     * run in the order Category, Title, Url, Username, Password, Notes, Tags, and an unmatched
     * name gives None. An input such as TITLE resolves to Title whatever the device language,
     * because the English literal is always tried.
     */
    public static BaseFieldEnum parseBaseFieldEnum(Context context, String baseFieldName) {
        BaseFieldEnum baseField = BaseFieldEnum.None;
        String compare = baseFieldName.toLowerCase();
        if (TextUtils.equals("Category".toLowerCase(), compare) || TextUtils.equals(context.getResources().getString(R.string.base_field_category).toLowerCase(), compare)) {
            baseField = BaseFieldEnum.Category;
        } else if (TextUtils.equals("Title".toLowerCase(), compare)  || TextUtils.equals(context.getResources().getString(R.string.base_field_title).toLowerCase(), compare)) {
            baseField = BaseFieldEnum.Title;
        } else if (TextUtils.equals("Url".toLowerCase(), compare) || TextUtils.equals(context.getResources().getString(R.string.base_field_url).toLowerCase(), compare)) {
            baseField = BaseFieldEnum.Url;
        } else if (TextUtils.equals("Username".toLowerCase(), compare) || TextUtils.equals(context.getResources().getString(R.string.base_field_username).toLowerCase(), compare)) {
            baseField = BaseFieldEnum.Username;
        } else if (TextUtils.equals("Password".toLowerCase(), compare) || TextUtils.equals(context.getResources().getString(R.string.base_field_password).toLowerCase(), compare)) {
            baseField = BaseFieldEnum.Password;
        } else if (TextUtils.equals("Notes".toLowerCase(), compare) || TextUtils.equals(context.getResources().getString(R.string.base_field_notes).toLowerCase(), compare)) {
            baseField = BaseFieldEnum.Notes;
        } else if (TextUtils.equals("Tags".toLowerCase(), compare) || TextUtils.equals(context.getResources().getString(R.string.base_field_tags).toLowerCase(), compare)) {
            baseField = BaseFieldEnum.Tags;
        }
        return baseField;
    }


    /**
     * True only for Username and Password; every other kind, None included, gives false.
     */
    public static boolean isSensitive(BaseFieldEnum fieldEnum) {
        switch (fieldEnum) {
            case Username:
            case Password:
                return true;
        }
        return false;
    }


    /**
     * True for Notes and Username, the two kinds that buildBaseField marks as shareable.
     */
    public static boolean isNotesOrUsername(BaseFieldEnum fieldEnum) {
        switch (fieldEnum) {
            case Notes:
            case Username:
                return true;
        }
        return false;
    }


    /**
     * Passes isTemplate false, so the result is never null; a name outside the five known ones
     * yields a model of type NONE.
     */
    public static CustomFieldModel createBaseField(Context context, String fieldName) {
        return buildBaseField(context, fieldName, false);
    }


    /**
     * Returns the index of the first name equal, ignoring case, to Category or the localized
     * category name. Returns -1 for a null or empty array or when nothing matches. A null element
     * throws on toLowerCase. For the names Title, category, Notes the result is 1.
     */
    public static int indexOfCategory(Context context, String[] fieldNames) {

        if (fieldNames != null && fieldNames.length > 0) {

            for (int i = 0; i < fieldNames.length; i++) {
                if (TextUtils.equals("Category".toLowerCase(), fieldNames[i].toLowerCase()) || TextUtils.equals(context.getResources().getString(R.string.base_field_category).toLowerCase(), fieldNames[i].toLowerCase())) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Same search as indexOfCategory, but for Title or the localized title name; for Category,
     * Title, Title the result is 1, the first hit.
     */
    public static int indexOfTitle(Context context, String[] fieldNames) {

        if (fieldNames != null && fieldNames.length > 0) {

            for (int i = 0; i < fieldNames.length; i++) {
                if (TextUtils.equals("Title".toLowerCase(), fieldNames[i].toLowerCase()) || TextUtils.equals(context.getResources().getString(R.string.base_field_title).toLowerCase(), fieldNames[i].toLowerCase())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
