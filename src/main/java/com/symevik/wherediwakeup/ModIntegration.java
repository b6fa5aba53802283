/*
 * Checks which of the two supported Xaero mods are present and reports the result to both standard
 * output and the debug log. ServerEvents calls it each time the server has started.
 */
package com.symevik.wherediwakeup;

import com.symevik.wherediwakeup.platform.Services;

import java.util.ArrayList;
import java.util.List;

public class ModIntegration {

    public static void checkSupportMods() {
        List<String> loadedMods = new ArrayList<>();

        if (Services.PLATFORM.isModLoaded("xaerominimap")) {
            loadedMods.add("Xaero's Minimap");
        }
        if (Services.PLATFORM.isModLoaded("xaeroworldmap")) {
            loadedMods.add("Xaero's World Map");
        }

        // With both mods loaded, the message is "Mods Loaded:" followed by each name, and every
        // name ends with its own newline.
        if (!loadedMods.isEmpty()) {
            StringBuilder modsMessage = new StringBuilder("Mods Loaded:\n");
            for (String mod : loadedMods) {
                modsMessage.append(mod).append("\n");
            }
            System.out.println(modsMessage);
            Constants.LOG.debug(modsMessage.toString());
        } else {
            System.out.println("No supported mods loaded.");
            Constants.LOG.debug("No supported mods loaded.");
        }
    }
}
