/*
 * Maps three raw resource names to IDs of type 0x05, entries 0 to 2.
 */
package com.welsatix.mingtehui;

public final class R$raw {
        public static final int baidu_beep=0x7f050000;
        public static final int beep=0x7f050001;
        public static final int weixin_beep=0x7f050002;
    }
