/*
 * Declares an empty final class with no members or behaviour.
 */
package com.welsatix.mingtehui;

public final class Reserved {

}
