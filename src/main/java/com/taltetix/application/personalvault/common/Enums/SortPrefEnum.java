/*
 * Sort orders: by category, by creation time, or by modification time.
 */
package com.taltetix.application.personalvault.common.Enums;

public enum SortPrefEnum {
    Category,
    CreatedOn,
    ModifiedOn
}
