/*
 * Holds a single integer resource id, inlined wherever it is referenced.
 */
package com.welsatix.mingtehui;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131492864;

    public R$integer() {
    }
}
