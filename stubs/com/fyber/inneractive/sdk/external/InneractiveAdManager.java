// Stand-in for Fyber's ad manager: logs each consent call.
package com.fyber.inneractive.sdk.external;

import android.util.Log;

public class InneractiveAdManager {
    public static void setGdprConsent(boolean wasConsentGiven) {
        // Only logs; the Fyber SDK records the consent.
        Log.d("InneractiveAdManager", "setGdprConsent " + wasConsentGiven);
    }

    public static void setGdprConsentString(String consentString) {
        Log.d("InneractiveAdManager", "setGdprConsentString " + consentString);
    }

    public static void setUSPrivacyString(String privacyString) {
        Log.d("InneractiveAdManager", "setUSPrivacyString " + privacyString);
    }
}
