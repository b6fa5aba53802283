/*
 * Static init hook with an empty body, called first by MainMod's constructor.
 */
package com.symevik.wherediwakeup;

public class CommonClass {
    public static void init() {
    }
}
