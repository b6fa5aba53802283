package com.symevik.wherediwakeup.xaero.interfaces;

import com.symevik.wherediwakeup.xaero.keys.XaeroBedInfoKey;

import java.util.List;

// An interface that allows us to add additional things to all players
public interface PlayerWithXaeroBedInfo {
    /**
     * Callers change the returned list in place and then pass it back to the setter.
     */
    List<XaeroBedInfoKey> whered_i_wake_up$getBedInfoKey();
    void whered_i_wake_up$setBedInfoKey(List<XaeroBedInfoKey> bedInfoKey);

    // For Death thru map open
    boolean whered_i_wake_up$getIsMapOpen();
    void whered_i_wake_up$setIsMapOpen(boolean isMapOpen);
}
