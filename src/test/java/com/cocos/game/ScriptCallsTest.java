/*
 * Robolectric tests for the static entry points that the game script calls on AppActivity: Play
 * Games achievements, scores and sign-in, Firebase events, in-app review, install referrer,
 * package facts and the persistent device ID. Each test launches the activity first, then calls
 * these statics and checks the log messages and script calls that result, using the helpers from
 * AppActivityTest.
 */
package com.cocos.game;

import static com.cocos.game.AppActivityTest.launch;
import static com.cocos.game.AppActivityTest.log;
import static com.cocos.game.AppActivityTest.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.games.PlayGames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest {
    private static AppActivity launchGame() {
        return launch(new Intent(Intent.ACTION_MAIN)).get();
    }

    @Test
    public void achievementsAndScoresGoToTheIdsThatTheResourcesHold() {
        launchGame();
        AppActivity.TryUnlockAchievements("achievement_1");
        AppActivity.TryIncrementAchievements("achievement_1", 5);
        // An unknown name is only logged: the PlayGames list has three entries, none for it, while
        // known names go to the IDs that the string resources hold.
        AppActivity.TryUnlockAchievements("achievement_unknown");
        AppActivity.TrySubmitLeaderboardScore(1234);
        assertEquals(List.of("unlock YOUR_ACHIEVEMENT_ID", "increment YOUR_ACHIEVEMENT_ID 5",
                "submitScore YOUR_LEADERBOARD_ID 1234"), log("PlayGames"));
        assertTrue(log("AppActivity").contains("Resource ID not found for: achievement_unknown"));
    }

    @Test
    public void playGamesScreensStartForResultWhichReachesSdkWrapper() {
        ShadowActivity activity = shadowOf(launchGame());
        AppActivity.TryShowAchievements();
        ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
        AppActivity.TryShowLeaderboard();
        // The screens use request code 9003 for achievements and 9004 for the leaderboard; the
        // result for 9003 then reaches the wrapper with resultCode -1, which is RESULT_OK.
        assertEquals(9003, achievements.requestCode);
        assertEquals(9004, activity.getNextStartedActivityForResult().requestCode);
        activity.receiveResult(achievements.intent, Activity.RESULT_OK, null);
        assertTrue(log("SDKWrapper").contains("onActivityResult 9003 -1"));
    }

    @Test
    public void signInReportsStatusAndPlayerId() {
        AppActivity activity = launchGame();
        AppActivity.TrySignInGooglePlay();
        AppActivity.GetGooglePlaySignInStatus();
        // The player ID is random per run, so it is read back from the same client to build the
        // expected call.
        String playerId = PlayGames.getPlayersClient(activity).getCurrentPlayer().getResult().getPlayerId();
        assertTrue(script().contains("NativeAPI.callByGooglePlaySignInStatusFinished(true)"));
        assertTrue(script().contains("NativeAPI.callByGooglePlayPlayerID('" + playerId + "')"));
    }

    @Test
    public void firebaseEventsAndPropertiesNeedANameAndCarryTheirParametersAsText() {
        launchGame();
        AppActivity.sendFireBaseEvent("stage_clear", "{\"stage\":3,\"mode\":\"hard\"}");
        AppActivity.sendFireBaseEvent("stage_fail", "stage 3");
        // With a JSON body the event carries its fields, and with other text it goes out bare; an
        // empty name is dropped for both events and user properties, and getInstance appears only
        // once in the list.
        AppActivity.sendFireBaseEvent("", "{\"stage\":3}");
        AppActivity.sendFireBaseUserProperty("tier", "gold");
        AppActivity.sendFireBaseUserProperty("", "gold");
        AppActivity.sendMMPEvent("", "{\"stage\":3}");
        assertEquals(List.of("getInstance", "logEvent stage_clear mode=hard stage=3", "logEvent stage_fail",
                "setUserProperty tier=gold"), log("FirebaseAnalytics"));
        assertTrue(log("AppActivity").contains("sendMMPEvent. a_name is null "));
    }

    @Test
    public void inAppReviewReportsItsEndAndIsQuietOnceTheGameIsGone() {
        ActivityController<AppActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        AppActivity.launchInAppReview();
        assertTrue(script().contains("NativeAPI.callByNativeAppReviewFinished()"));
        controller.pause().stop().destroy();
        // After destroy the review call does nothing: the manager log still holds one request and
        // one launch.
        AppActivity.launchInAppReview();
        assertEquals(List.of("requestReviewFlow", "launchReviewFlow"), log("ReviewManager"));
    }

    @Test
    public void installReferrerReachesScriptAsOneQuotedString() throws Exception {
        AppActivity activity = launchGame();
        InstallReferrerClient.setInstallReferrer("utm_source=\"mail\"");
        AppActivity.getInstallReferrer();
        long installTime = activity.getPackageManager().getPackageInfo("com.cocos.game", 0).firstInstallTime / 1000;
        // The quotes in utm_source="mail" are backslash-escaped, and the install time in seconds
        // and the version name are appended as appInstallTime and installVersion, all inside one
        // double-quoted string.
        assertTrue(script().contains("NativeAPI.callByNativeInstallReferrer(\"utm_source=\\\"mail\\\"&appInstallTime="
                + installTime + "&installVersion=1.0\")"));
    }

    @Test
    public void packageFacts() {
        AppActivity activity = launchGame();
        assertEquals("1.0", AppActivity.getVersionName());
        assertEquals("1", AppActivity.getVersionCode());
        assertEquals("com.cocos.game", AppActivity.getAndroidPackageName());
        assertEquals("YOUR_GAMES_APP_ID", AppActivity.getMetaDataValue("com.google.android.gms.games.APP_ID"));
        assertNull(AppActivity.getMetaDataValue("unknown"));
        // With no signatures the hash is 0.
        assertEquals(0, AppActivity.getPackageSignatureHashCode());
        // Given two signatures, the expected hash is String.hashCode of the first one's bytes in
        // Base64 without line breaks, so the second is not used.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.cocos.game").signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3}), new Signature(new byte[] {4})};
        assertEquals(Base64.encodeToString(new byte[] {1, 2, 3}, Base64.NO_WRAP).hashCode(), AppActivity.getPackageSignatureHashCode());
    }

    @Test
    public void persistentUuidIsTheAdvertisingIdElseNameBasedOnAndroidIdElseRandom() {
        AppActivity activity = launchGame();
        String zeros = "00000000-0000-0000-0000-000000000000";
        AdvertisingIdClient.setAdvertisingIdInfo(new AdvertisingIdClient.Info("ad-id", false));
        // A usable advertising ID is returned as it is.
        assertEquals("ad-id", AppActivity.getPersistentUUID());
        AdvertisingIdClient.setAdvertisingIdInfo(new AdvertisingIdClient.Info(zeros, false));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // With zeros as the advertising ID, the result is the name-based UUID of the ANDROID_ID's
        // UTF-8 bytes.
        assertEquals(UUID.nameUUIDFromBytes("android-id".getBytes(StandardCharsets.UTF_8)).toString(), AppActivity.getPersistentUUID());
        AdvertisingIdClient.setAdvertisingIdInfo(new AdvertisingIdClient.Info(zeros, true));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // With neither ID available, each call gives a new random value, so two calls differ.
        assertNotEquals(AppActivity.getPersistentUUID(), AppActivity.getPersistentUUID());
    }
}
