/*
 * Actions that can apply to an entry, with None meaning no action.
 */
package com.taltetix.application.personalvault.common.Enums;

public enum ActionEnum {
    None,
    View,
    Edit,
    Delete,
    Copy,
    Archive,
    Unarchive
}
