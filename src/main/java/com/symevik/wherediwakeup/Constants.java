/*
 * Shared mod id and display name, plus a logger named after the display name rather than the
 * class.
 */
package com.symevik.wherediwakeup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "wherediwakeup";
    public static final String MOD_NAME = "Where'd i wake up";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
