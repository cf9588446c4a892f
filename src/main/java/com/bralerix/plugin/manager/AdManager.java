package com.bralerix.plugin.manager;

import com.bralerix.plugin.ad.AdConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * AdMob unit ids of this app, one per AdConstants.AdUnit.
 */
public class AdManager {
    private static final String ADMOB_PUBLISHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX";
    // Placeholder slot ids, in AdConstants.AdUnit order.
    private static final String[] ADMOB_SLOT_IDS = {"XXXXXXXXX1", "XXXXXXXXX2", "XXXXXXXXX3"};

    private static final AdManager INSTANCE = new AdManager();

    /**
     * Slot ids indexed by AdConstants.AdUnit ordinal; filled by init.
     */
    public static final List<String> mAdmobAdUintId = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        // Cleared first, so calling init again does not append a second set.
        mAdmobAdUintId.clear();
        for (AdConstants.AdUnit unit : AdConstants.AdUnit.values()) {
            // Indexed by ordinal, so ADMOB_SLOT_IDS needs an entry for every AdUnit value or this
            // throws ArrayIndexOutOfBoundsException.
            mAdmobAdUintId.add(ADMOB_SLOT_IDS[unit.ordinal()]);
        }
    }

    /**
     * The full AdMob unit id of one slot.
     */
    public static String getAdUnitId(String slotId) {
        // Joins publisher and slot with a slash.
        return ADMOB_PUBLISHER_ID + "/" + slotId;
    }
}
