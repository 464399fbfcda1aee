/*
 * Robolectric tests that launch AppActivity and judge it by Android log messages: each SDK class
 * and the script bridge on the test classpath logs its calls under its own tag, and log() reads
 * them back from ShadowLog in order. Before each test newProcess() clears AppActivity's non-final
 * statics by reflection, so state such as the engine-ready flag does not leak from one test into
 * the next. Tests drive the activity through its Robolectric controller and let delayed
 * main-thread work run with runMainLooper().
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The source parameter is URL-encoded JSON; decoded, it holds stage 3 and from mail, which the
     * deep-link tests expect as the event parameters from=mail stage=3.
     */
    private static final Uri LINK = Uri.parse("com.cocos.game://open?source=" + Uri.encode("{\"stage\":\"3\",\"from\":\"mail\"}"));

    /** Each test starts as a new process: AppActivity's static fields are back at false or null. */
    @Before
    public void newProcess() throws IllegalAccessException {
        for (Field field : AppActivity.class.getDeclaredFields()) {
            // Final statics are skipped because reflection cannot set a static final field even
            // after setAccessible; every other static must be boolean or a reference type, since
            // setting null on another primitive makes Field.set throw IllegalArgumentException.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        }
    }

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
        // idleFor moves the main looper's clock on by millis and runs the tasks that fall due, so
        // work posted with a delay runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchSendsSignInStatusAndRemoteConfigDefaultsOnceEngineIsReady() {
        launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(script().contains("NativeAPI.callByGooglePlaySignInStatusFinished(false)"));
        assertTrue(log("AppActivity").contains("RemoteConfig Config default 1"));
        // Ten seconds pass without the config callback, so the values are held until
        // EngineIsReady(); after it, one second is enough, and the defaults arrive as indented
        // JSON with the number 1.
        runMainLooper(10000);
        assertFalse(script().toString().contains("firebaseRemoteConfigureCallback"));
        AppActivity.EngineIsReady();
        runMainLooper(1000);
        assertTrue(script().contains("NativeAPI.firebaseRemoteConfigureCallback({\n  \"RC_SIGNIN_LVL\": 1\n})"));
    }

    @Test
    public void liveUpdateSendsOnlyChangedKeysToScript() {
        launch(new Intent(Intent.ACTION_MAIN));
        AppActivity.EngineIsReady();
        FirebaseRemoteConfig.getInstance().publish(Map.of("RC_SIGNIN_LVL", "4"));
        runMainLooper(1000);
        // The default was 1, so publishing 4 changes the key and the update carries it; live
        // updates come as compact JSON with string values, unlike the indented form at launch.
        assertTrue(script().contains("NativeAPI.firebaseRemoteConfigureCallback({\"RC_SIGNIN_LVL\":\"4\"})"));
        ShadowLog.clear();
        // Publishing the same value again gives an update with no changed keys, so the activity
        // logs an error instead of calling the script.
        FirebaseRemoteConfig.getInstance().publish(Map.of("RC_SIGNIN_LVL", "4"));
        runMainLooper(1000);
        assertFalse(script().toString().contains("firebaseRemoteConfigureCallback"));
        assertTrue(log("AppActivity").contains("RemoteConfig Config update error -- no value "));
    }

    @Test
    public void recreatedGameGetsActiveValuesAtLaunchAndEachLiveUpdateOnce() {
        // EngineIsReady() sets static state that outlives the destroyed activity, so the second
        // launch sends the active value 5 at once, without running the looper.
        AppActivity.EngineIsReady();
        launch(new Intent(Intent.ACTION_MAIN)).pause().stop().destroy();
        FirebaseRemoteConfig.getInstance().publish(Map.of("RC_SIGNIN_LVL", "5"));
        launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(script().contains("NativeAPI.firebaseRemoteConfigureCallback({\n  \"RC_SIGNIN_LVL\": 5\n})"));
        ShadowLog.clear();
        FirebaseRemoteConfig.getInstance().publish(Map.of("RC_SIGNIN_LVL", "6"));
        runMainLooper(1000);
        // Exactly one message, although two activities have been created, so the update reaches
        // the script only once.
        assertEquals(List.of("NativeAPI.firebaseRemoteConfigureCallback({\"RC_SIGNIN_LVL\":\"6\"})"), script());
    }

    @Test
    public void linkAtLaunchLogsDeepLinkEventWithItsFields() {
        launch(new Intent(Intent.ACTION_VIEW, LINK));
        assertTrue(log("FirebaseAnalytics").contains("logEvent DP_game from=mail stage=3"));
    }

    @Test
    public void linkWhoseSourceIsNotJsonLogsDeepLinkEventWithoutParameters() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("com.cocos.game://open?source=stage3")));
        assertTrue(log("FirebaseAnalytics").contains("logEvent DP_game"));
    }

    @Test
    public void linkToRunningGameLogsDeepLinkEventAndReachesSdkWrapper() {
        ActivityController<AppActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        assertFalse(log("FirebaseAnalytics").contains("logEvent DP_game from=mail stage=3"));
        // A link delivered to the running activity is handled in onNewIntent: it logs the event
        // and passes the intent on to the wrapper.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, LINK));
        assertTrue(log("FirebaseAnalytics").contains("logEvent DP_game from=mail stage=3"));
        assertTrue(log("SDKWrapper").contains("onNewIntent " + LINK));
    }

    @Test
    public void lifecycleReachesSdkWrapperAndDestroyOfTaskRootTearsDown() {
        ActivityController<AppActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The expected log shows onConfigurationChanged and a single init, so the orientation
        // change reaches the running activity without recreating it.
        controller.configurationChange(turned).pause().saveInstanceState(new Bundle()).stop()
                .restart().restoreInstanceState(new Bundle()).resume();
        controller.get().onLowMemory();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(List.of("init", "onStart", "onResume", "onConfigurationChanged", "onPause", "onSaveInstanceState",
                "onStop", "onRestart", "onStart", "onRestoreInstanceState", "onResume", "onLowMemory", "onBackPressed",
                "onPause", "onStop", "onDestroy"), log("SDKWrapper"));
        assertEquals(List.of("init", "destroy"), log("AdServiceHub"));
    }

    @Test
    public void destroyOfActivityAboveTaskRootLeavesSdksRunning() {
        ActivityController<AppActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        // The activity now reports that it is not the task root; destroying it then neither
        // forwards onDestroy nor destroys the ad hub.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.pause().stop().destroy();
        assertFalse(log("SDKWrapper").contains("onDestroy"));
        assertEquals(List.of("init"), log("AdServiceHub"));
    }
}
