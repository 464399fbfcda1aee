// Stand-in for the OneSignal push service: logs the log level and the start.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import com.onesignal.debug.LogLevel;

public class OneSignal {
    private static final Debug DEBUG = new Debug();

    public static Debug getDebug() {
        return DEBUG;
    }

    public static void initWithContext(Context context, String appId) {
        Log.d("OneSignal", "initWithContext " + appId);
    }

    public static class Debug {
        public void setLogLevel(LogLevel level) {
            Log.d("OneSignal", "setLogLevel " + level);
        }
    }
}
