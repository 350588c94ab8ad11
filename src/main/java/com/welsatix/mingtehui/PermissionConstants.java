/*
 * Holds a single custom permission name as a string constant.
 */
package com.welsatix.mingtehui;

/**
 * Permission constants.
 */
public final class PermissionConstants {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.welsatix.mingtehui.permission.JPUSH_MESSAGE";
}
