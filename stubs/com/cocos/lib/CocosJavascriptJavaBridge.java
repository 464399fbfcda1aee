// Stand-in for the Cocos engine's script bridge: logs the script text; no JavaScript runs here.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", script);
    }
}
