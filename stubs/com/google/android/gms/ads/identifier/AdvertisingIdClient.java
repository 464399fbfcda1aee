// Stand-in for Google Play services' advertising ID: answers as a device where ad tracking is limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    private static Info info = new Info("00000000-0000-0000-0000-000000000000", true);

    public static Info getAdvertisingIdInfo(Context context) {
        return info;
    }

    /** For a test: the Info that later calls return. */
    public static void setAdvertisingIdInfo(Info answer) {
        info = answer;
    }

    public static class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
