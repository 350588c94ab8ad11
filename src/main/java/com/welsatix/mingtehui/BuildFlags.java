/*
 * Holds a compile-time debug switch, currently fixed to true.
 */
package com.welsatix.mingtehui;

public final class BuildFlags {
    public static final boolean DEBUG = true;
}
