package com.cocos.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** The messages logged under a tag; the script's calls are logged by the engine stand-in's bridge. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> script() {
        return log("CocosJavascriptJavaBridge");
    }

    static ActivityController<AppActivity> launch(Intent intent) {
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    static void runMainLooper(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchSendsRemoteConfigDefaultsAndSignInStatusToScript() {
        launch(new Intent(Intent.ACTION_MAIN));
        AppActivity.EngineIsReady();
        runMainLooper(1000);
        assertTrue(script().contains("NativeAPI.firebaseRemoteConfigureCallback({\n  \"RC_SIGNIN_LVL\": 1\n})"));
        assertTrue(script().contains("NativeAPI.callByGooglePlaySignInStatusFinished(false)"));
    }
}
