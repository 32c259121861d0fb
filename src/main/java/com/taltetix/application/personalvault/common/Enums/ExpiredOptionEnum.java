/*
 * Expiry selection: non-expired only, expired only, or All.
 */
package com.taltetix.application.personalvault.common.Enums;

public enum ExpiredOptionEnum {
    NonExpired,
    Expired,
    All
}
