// Stand-in for MBridge's SDK factory: the SDK it hands out logs the consent status.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.Log;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static class MBridgeSDK {
        public void setConsentStatus(Context context, int status) {
            Log.d("MBridgeSDKFactory", "setConsentStatus " + status);
        }
    }
}
