/*
 * The built-in entry fields from Category to Tags, plus None.
 */
package com.taltetix.application.personalvault.common.Enums;

public enum BaseFieldEnum {
    None,
    Category,
    Title,
    Url,
    Username,
    Password,
    Notes,
    Tags
}
