// Stand-in for the Cocos service wrapper: logs each call by name.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final SDKWrapper SHARED = new SDKWrapper();

    public static SDKWrapper shared() {
        return SHARED;
    }

    /**
     * Each call only logs here; the Cocos wrapper passes every call on to the SDK services it
     * loaded.
     */
    private void log(String call) {
        Log.d("SDKWrapper", call);
    }

    public void init(Context context) {
        log("init");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onBackPressed() {
        log("onBackPressed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onLowMemory() {
        log("onLowMemory");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent.getData());
    }

    public void onPause() {
        log("onPause");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        log("onRestoreInstanceState");
    }

    public void onResume() {
        log("onResume");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onStart() {
        log("onStart");
    }

    public void onStop() {
        log("onStop");
    }
}
