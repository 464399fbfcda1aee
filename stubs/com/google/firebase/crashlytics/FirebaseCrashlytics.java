// Stand-in for Firebase Crashlytics: logs whether collection is on.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Only logs; Crashlytics itself persists this setting.
        Log.d("FirebaseCrashlytics", "setCrashlyticsCollectionEnabled " + enabled);
    }
}
