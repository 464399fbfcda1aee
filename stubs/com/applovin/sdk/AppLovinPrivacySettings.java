// Stand-in for AppLovin's privacy settings: logs each consent call.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        // Only logs; AppLovin itself stores this consent.
        Log.d("AppLovinPrivacySettings", "setHasUserConsent " + hasUserConsent);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        Log.d("AppLovinPrivacySettings", "setDoNotSell " + doNotSell);
    }
}
