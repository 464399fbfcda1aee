// Stand-in for Vungle's SDK: logs each consent call.
package com.vungle.warren;

import android.util.Log;

public class Vungle {
    /**
     * Only OPTED_IN exists here; Vungle's enum also has OPTED_OUT.
     */
    public enum Consent { OPTED_IN }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        Log.d("Vungle", "updateConsentStatus " + status + " " + consentMessageVersion);
    }

    public static void updateCCPAStatus(Consent status) {
        Log.d("Vungle", "updateCCPAStatus " + status);
    }
}
