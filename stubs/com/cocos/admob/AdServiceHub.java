// Stand-in for the Cocos ad service hub: logs init and destroy.
package com.cocos.admob;

import android.app.Activity;
import android.util.Log;

public class AdServiceHub {
    private static final AdServiceHub INSTANCE = new AdServiceHub();

    public static AdServiceHub instance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Log.d("AdServiceHub", "init");
    }

    public void destroy() {
        Log.d("AdServiceHub", "destroy");
    }
}
