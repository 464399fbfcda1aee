/*
 * Runs a Cocos game on Android and exposes static methods that script code calls to reach Google
 * Play Games, Firebase Analytics and Remote Config, the Play in-app review, the install referrer
 * and package details. onCreate stores the activity and the Firebase and Play Games clients in
 * static fields, and the static methods read those fields, so onCreate must run before any of
 * them. Results go back to the script as evalString calls posted to the game thread. Remote Config
 * values are collected as JSON and held by a main-thread poller until EngineIsReady has been
 * called. Every lifecycle callback is also forwarded to SDKWrapper.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.cocos.admob.AdServiceHub;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.warren.Vungle;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class AppActivity extends CocosActivity {
    private static final String TAG = "AppActivity";
    /**
     * Request codes for the Play Games UI intents; onActivityResult does not branch on them and
     * passes every result on to SDKWrapper.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;

    /**
     * Set by EngineIsReady and never cleared, so it stays true for the life of the process,
     * including for a later activity instance; sendJsonToTs polls it.
     */
    private static boolean TSEngineIsReady = false;

    /**
     * Assigned in onCreate and nulled in onDestroy. Most static entry points dereference it
     * without a check; only launchInAppReview returns early and getAndroidPackageName falls back
     * when it is null.
     */
    private static AppActivity instance;
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set in onCreate after PlayGamesSdk.initialize; TrySignInGooglePlay and
     * GetGooglePlaySignInStatus need it to be non-null.
     */
    private static GamesSignInClient gamesSignInClient; // For Google Play Games Login
    private ConfigUpdateListenerRegistration configUpdateListenerRegistration;

    /**
     * Only displayWelcomeMessage reads this key, and only to log its active value.
     */
    private static final String WELCOME_MESSAGE_KEY = "RC_SIGNIN_LVL";
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it posts to the main looper; sendJsonToTs polls through it.
     */
    Handler handler = new Handler();
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * Treats achieve as a string resource name and uses that resource's text as the achievement
     * ID. For example, "ach_first" unlocks the ID stored in R.string.ach_first. An unknown name
     * makes getIdentifier return 0, so nothing is unlocked and only a log line is written.
     */
    public static void TryUnlockAchievements(String achieve) {
        Log.e(TAG, "TryUnlockAchievements:  achieve= " + achieve);
        int achievementResId = instance.getResources().getIdentifier(achieve,"string",instance.getPackageName());
        if (achievementResId != 0) {
            String achievementId = instance.getString(achievementResId);
            PlayGames.getAchievementsClient(instance).unlock(achievementId);
        } else {
            Log.e(TAG, "Resource ID not found for: " + achieve);
        }
    }

    /**
     * Opens the achievements screen only if the intent task succeeds; a failed task is ignored
     * without any log or callback.
     */
    public static void TryShowAchievements() {
        PlayGames.getAchievementsClient(instance)
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        instance.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                });
    }

    /**
     * Uses the same name-to-resource lookup as TryUnlockAchievements, then adds point steps to an
     * incremental achievement.
     */
    public static void TryIncrementAchievements(String achieve, int point) {
        Log.e(TAG, "TryIncrementAchievements:  achieve= " + achieve + " point = " + point);
        int achievementResId = instance.getResources().getIdentifier(achieve,"string",instance.getPackageName());
        if (achievementResId != 0) {
            String achievementId = instance.getString(achievementResId);
            PlayGames.getAchievementsClient(instance).increment(achievementId, point);
        } else {
            Log.e(TAG, "Resource ID not found for: " + achieve);
        }
    }

    /**
     * Reads the board ID from R.string.ranking_all_time, the same board that
     * TrySubmitLeaderboardScore writes to.
     */
    public static void TryShowLeaderboard() {
        Log.e(TAG, "TryShowLeaderboard:  RC_LEADERBOARD_UI= " + RC_LEADERBOARD_UI);
        PlayGames.getLeaderboardsClient(instance).
                getLeaderboardIntent( instance.getString(R.string.ranking_all_time))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        instance.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    /**
     * The task returned by signIn is not observed, so this call sends nothing back to the script;
     * GetGooglePlaySignInStatus is the method that reports the state.
     */
    public static void TrySignInGooglePlay()
    {
        Log.e(TAG, "TrySignInGooglePlay");

        gamesSignInClient.signIn();
    }

    public static void TrySubmitLeaderboardScore(long score) {
        Log.e(TAG, "TrySubmitLeaderboardScore:  score= " + score);
        PlayGames.getLeaderboardsClient(instance).
                submitScore( instance.getString(R.string.ranking_all_time), score);
    }

    /**
     * On success the script is sent the active value of each default key, whether or not this
     * fetch activated new values. A failed fetch sends nothing. Later server changes arrive
     * through the listener in FirebaseRemoteConfigUpdate().
     */
    private void FirebaseRemoteConfigFetchAndActivate() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // Runs whether or not the fetch succeeded, so the log shows either the
                        // default or the last activated value.
                        displayWelcomeMessage();
                        if (task.isSuccessful()) {
                            FirebaseRemoteConfigureDefaultKeys();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the achievement and leaderboard screens arrive here too and are passed on
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The wrapper is told before super, because super's default handling finishes the
        // activity.
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: handleDeepLink and the remote-config completion both reach static
        // methods that dereference instance.
        instance = this;

        //Firebase Crashlytics Init
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        //Firebase Analytics Init
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must run after mFirebaseAnalytics is assigned, because a deep link with a source
        // parameter logs an analytics event at once.
        handleDeepLink(getIntent());

        //Firebase RemoteConfig Init --> Default Value Loading
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // 86400 seconds is 24 hours; a fetch inside that window is served from cached values
        // instead of the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(86400).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The defaults come from the same XML resource that FirebaseRemoteConfigureDefaultKeys
        // walks for its key list, so a key added there gets a default and is also sent to the
        // script.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_config);

        // Both calls start after the settings and defaults calls. The listener registration stored
        // by FirebaseRemoteConfigUpdate is removed again in onDestroy.
        FirebaseRemoteConfigFetchAndActivate();
        FirebaseRemoteConfigUpdate();
        SDKWrapper.shared().init(this);

        //구글플레이 게임즈 사용하기 위해 초기화
        PlayGamesSdk.initialize( this );
        // Assigned before GetGooglePlaySignInStatus, which reads it immediately to report the
        // silent sign-in state to the script.
        gamesSignInClient = PlayGames.getGamesSignInClient( this );
        GetGooglePlaySignInStatus();

        // Each ad network gets fixed consent values here, none taken from user input, and all of
        // them are set before AdServiceHub.instance().init runs further down.
        MetaData metaData = new MetaData(this);
        metaData.set("gdpr.consent", true);
        metaData.commit();
        //======================== 2. 개인정보 보호 설정
        MetaData privacyMetaData = new MetaData(this);
        privacyMetaData.set("privacy.consent",true);
        privacyMetaData.commit();
        //======================== 3. 개인정보 보호 설정 : AppLovin
        AppLovinPrivacySettings.setHasUserConsent(true, this);
        AppLovinPrivacySettings.setDoNotSell(true, this);
        //======================== 4. 개인정보 보호 설정 : Fyber 광고 설정
        InneractiveAdManager.setGdprConsent( true );
        InneractiveAdManager.setGdprConsentString( "myGdprConsentString" );
        InneractiveAdManager.setUSPrivacyString("myUSPrivacyString");

        //======================== 7. 개인정보 보호 설정 : MBridge
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(this, 1);
        //======================== 8. 개인정보 보호 설정 : Vungle
        Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
        Vungle.updateCCPAStatus(Vungle.Consent.OPTED_IN);

        //Ad service hub init
        AdServiceHub.instance().init(this);

        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

        // WebView Debug Off
        WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared and the live-update listener removed on every destroy.
        // SDK and ad teardown runs only when this activity is the task root. Static entry points
        // that dereference instance must not be called after this.
        instance = null;
        configUpdateListenerRegistration.remove();
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
        AdServiceHub.instance().destroy();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links that arrive while the activity is already running are handled the same way as
        // in onCreate.
        handleDeepLink(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    /**
     * Writes the active value to the log only; nothing is sent to the script.
     */
    private void displayWelcomeMessage() {
        String welcomeMessage = FirebaseRemoteConfig.getInstance().getString(AppActivity.WELCOME_MESSAGE_KEY);
        Log.w(TAG, "RemoteConfig Config default " + welcomeMessage);
    }

    /**
     * Posts a check to the main-thread handler. The check re-posts itself every 1000 ms until
     * EngineIsReady has been called, then evaluates the callback on the game thread. There is no
     * retry limit, and each call queues its own independent poller, so every payload queued before
     * the engine is ready is delivered once the flag is set.
     */
    private void sendJsonToTs(final String finalUpdatedKeysString) {
        Runnable checkTSEngineStatus = new Runnable() {
            @Override
            public void run() {
                if (TSEngineIsReady) {
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            // The text is inserted without quoting, so it must already be a JSON
                            // object literal, which the script then receives as an object
                            // argument.
                            CocosJavascriptJavaBridge.evalString("NativeAPI.firebaseRemoteConfigureCallback(" + finalUpdatedKeysString + ")");
                        }
                    });
                } else {
                    Log.w(TAG, "RemoteConfig Config sendJsonToTs -- delayed");
                    handler.postDelayed(this, 1000);
                }
            }
        };

        handler.post(checkTSEngineStatus);
    }

    /**
     * Sets the flag that releases every pending and future sendJsonToTs delivery.
     */
    public static void EngineIsReady(){
        TSEngineIsReady = true;
    }

    /**
     * Registers a real-time listener. On each change it collects the updated key names, each with
     * its current getString value, into one JSON object and passes that to sendJsonToTs. For
     * example, an update naming keys a and b sends {"a":"…","b":"…"}. The registration is kept so
     * onDestroy can remove it.
     */
    private void FirebaseRemoteConfigUpdate(){
        configUpdateListenerRegistration = mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                JSONObject updatedKeys = new JSONObject();

                for (String key : configUpdate.getUpdatedKeys()) {
                    try {
                        // Values always go out as strings, whatever type the key holds in Remote
                        // Config.
                        updatedKeys.put(key, mFirebaseRemoteConfig.getString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An update that names no keys sends nothing to the script.
                if (updatedKeys.length() > 0) {
                    instance.sendJsonToTs(updatedKeys.toString());
                } else {
                    Log.w(TAG, "RemoteConfig Config update error -- no value ");
                }
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                Log.w(TAG, "RemoteConfig Config update error with code: " + error.getCode(), error);
            }
        });
    }

    /**
     * Rebuilds the keys of the bundled default_config XML as JSON by appending each key text plus
     * ":" and its active value (the server's once activated, else the default) plus ",". The keys
     * and values must alternate in the file. Example: key welcome, value 5 gives "welcome:5," and
     * then "{welcome:5}", which the lenient JSONObject parser reads as {"welcome":5}.
     */
    public static void FirebaseRemoteConfigureDefaultKeys() {
        // The parser is closed by the try-with-resources block. Any failure, including a built
        // text that does not parse, is printed and nothing is sent.
        try (XmlResourceParser xmlResourceParser = instance.getResources().getXml(R.xml.default_config)) {
            StringBuilder jsonBuilder = new StringBuilder();
            String key = null;

            int eventType = xmlResourceParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xmlResourceParser.getName();
                    if ("key".equals(tagName)) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next() call at the bottom of the loop moves past that tag.
                        key = xmlResourceParser.nextText();
                        jsonBuilder.append(key);
                        jsonBuilder.append(":");
                    } else if ("value".equals(tagName)) {
                        // Uses the key from the preceding key element. The value element's own
                        // text is never read, because getString already returns the active value.
                        jsonBuilder.append(mFirebaseRemoteConfig.getString(key));
                        jsonBuilder.append(",");
                    }
                }
                eventType = xmlResourceParser.next();
            }

            String jsonString = jsonBuilder.toString();
            // Drops the trailing comma; for example "a:1,b:2," becomes "a:1,b:2" before the braces
            // are added.
            if (jsonString.endsWith(",")) {
                jsonString = jsonString.substring(0, jsonString.length() - 1);
            }

            jsonString = "{" + jsonString + "}";
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.length() > 0) {
                // toString(2) writes the object back out with quoted keys and two-space
                // indentation, so the script receives strict JSON built from the lenient text.
                instance.sendJsonToTs(jsonObject.toString(2));
            } else {
                Log.w(TAG, "RemoteConfig Config default error -- no value ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an analytics event whose params text must be a JSON object. Each member becomes a
     * string bundle entry through getString, so {"lv":3} logs lv as "3". On a parse error the
     * event is still logged, carrying any entries added before the error.
     */
    public static void sendFireBaseEvent(final String a_name , final String a_params) {
        if(TextUtils.isEmpty(a_name)){
            Log.e(TAG, "sendFireBaseEvent. a_name is null ");
            return ;
        }

        final Bundle bundle = new Bundle();

        if (!TextUtils.isEmpty(a_params)) {
            try {
                // Parse a_params as a JSON object
                JSONObject jsonParams = new JSONObject(a_params);

                // Iterate over the keys in the JSONObject
                for (Iterator<String> keys = jsonParams.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = jsonParams.getString(key);
                    bundle.putString(key, value);
                }
            } catch (JSONException e) {
                Log.e(TAG, "sendFireBaseEvent: JSON parsing error", e);
            }
        }

        mFirebaseAnalytics.logEvent(a_name, bundle);
    }

    /**
     * An empty name returns early. A null value is passed straight to setUserProperty, which
     * clears that property in Firebase Analytics.
     */
    public static void sendFireBaseUserProperty(final String a_name, final String a_value) {
        if(TextUtils.isEmpty(a_name)){
            Log.e(TAG, "sendFireBaseUserProperty. a_name is null ");
            return ;
        }

        mFirebaseAnalytics.setUserProperty(a_name, a_value);
    }

    /**
     * Checks the name, then copies each member of the params object into eventParams as a string,
     * in the same way sendFireBaseEvent fills its bundle.
     */
    public static void sendMMPEvent(final String a_name, final String a_params){
        Log.d(TAG, "sendMMPEvent:" + a_name + ":" + a_params);

        //JSON EVENT Processing
        if(TextUtils.isEmpty(a_name)){
            Log.e(TAG, "sendMMPEvent. a_name is null ");
            return;
        }
        final JSONObject eventParams = new JSONObject();

        if (!TextUtils.isEmpty(a_params)) {
            try {
                // Parse a_params as a JSON object
                JSONObject jsonParams = new JSONObject(a_params);

                // Iterate over the keys in the JSONObject
                for (Iterator<String> keys = jsonParams.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = jsonParams.getString(key);
                    eventParams.put(key, value);
                }
            } catch (JSONException e) {
                Log.e(TAG, "sendMMPEvent: JSON parsing error", e);
            }
        }
    }

    /**
     * Requests review info, then launches the flow on the current instance.
     * notifyInAppReviewFinished runs when the flow task completes, whatever its outcome, so the
     * script learns only that the flow has ended.
     */
    public static void launchInAppReview(){
        if (instance == null) {
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(instance);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow =
                        manager.launchReviewFlow(instance, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    notifyInAppReviewFinished();
                });
            } else {
                // This does NOT return an error to JS.
                Log.e(TAG, "In-App Review request failed");
            }
        });
    }

    /**
     * Checks the silent sign-in state and always reports it to the script; a failed check counts
     * as not signed in. When the player is signed in, the player ID is fetched separately and sent
     * by its own callback, which is not ordered against the status callback.
     */
    public static void GetGooglePlaySignInStatus()
    {
        gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            boolean isAuth = isAuthenticatedTask.isSuccessful()
                    && isAuthenticatedTask.getResult().isAuthenticated();

            if (isAuth) {
                PlayGames.getPlayersClient(instance).getCurrentPlayer().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    Log.e(TAG, "GetGooglePlaySignInStatus: PlayGames.getPlayerId() = " + task.getResult().getPlayerId().toString());
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("NativeAPI.callByGooglePlayPlayerID('" + task.getResult().getPlayerId() + "')");
                        }
                    });
                });
            }
                // Runs whether or not a player lookup was started, and does not wait for it.
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("NativeAPI.callByGooglePlaySignInStatusFinished(" + isAuth + ")");
                    }
                });
        });

    }

    /**
     * Returns the version name of the current application.
     *
     * This method retrieves the version name declared in the AndroidManifest.xml,
     * which is the user-friendly version of the app (e.g., "1.0.3").
     *
     * @return The version name as a String. Returns "1.0" if not found.
     */
    public static String getVersionName() {
        try {
            return instance.getPackageManager()
                    .getPackageInfo(instance.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to get versionName", e);
            return "1.0";
        }
    }

    /**
     * Returns the version code (build number) of the current application.
     *
     * - For Android API 28 (P) and above, returns the long version code.
     * - For older versions, returns the deprecated versionCode.
     *
     * @return The version code as a String. Returns "0" if not found.
     */
    public static String getVersionCode() {
        try {
            PackageInfo pInfo = instance.getPackageManager()
                    .getPackageInfo(instance.getPackageName(), 0);

            // From API 28 the long code also holds versionCodeMajor in its upper 32 bits; with
            // that unset, versionCode 42 gives "42" on both paths.
            return String.valueOf(
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                            ? pInfo.getLongVersionCode()
                            : pInfo.versionCode
            );
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to get build number", e);
            return "0";
        }
    }

    /**
     * Returns the advertising ID when ad tracking is not limited and the ID is not zeroed.
     * Otherwise it derives a name-based UUID from ANDROID_ID, which is the same for the same ID.
     * Only as a last resort does it return a random UUID, which is different on every call.
     */
    public static String getPersistentUUID() {
        String androidId = android.provider.Settings.Secure.getString(
                instance.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID
        );

        try {
            // Advertising ID 사용
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(instance);
            if (adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
                String advertisingId = adInfo.getId();
                if (!"00000000-0000-0000-0000-000000000000".equals(advertisingId) && !advertisingId.matches("0+")) {
                    return advertisingId; // 광고 추적 제한이 없으면 그대로 반환
                }
            }
        } catch (Exception e) {
            // Any failure in the advertising ID lookup falls through to the ANDROID_ID path.
            Log.e(TAG, "Error retrieving advertising ID", e);
        }

        // 광고 ID를 쓸 수 없는 경우 안드로이드 ID만을 사용하여 UUID 생성
        if (androidId != null && !androidId.isEmpty()) {
            // nameUUIDFromBytes makes a version 3, MD5-based UUID, so the same ANDROID_ID always
            // maps to the same string.
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }

        // 마지막 방법으로 무작위 UUID 생성
        return UUID.randomUUID().toString();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Connects to the Play install referrer service. Only an OK response leads to a script
     * callback, and the connection is ended after that one read.
     */
    public static void getInstallReferrer() {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder( instance ).build();

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished( int responseCode ) {
                // Any code but OK sends no callback to the script.
                if( responseCode == InstallReferrerClient.InstallReferrerResponse.OK ) {
                    try {
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        String referrerUrl = response.getInstallReferrer();
                        long clickTime = response.getReferrerClickTimestampSeconds();
                        long referrerInstallTime = response.getInstallBeginTimestampSeconds();
                        boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

                        // For example, referrer "utm_source=x" with install begin time 100 and
                        // install version "1.2" gives
                        // "utm_source=x&appInstallTime=100&installVersion=1.2".
                        final String finalReferrerUrl = referrerUrl + "&appInstallTime=" + referrerInstallTime + "&installVersion=" + response.getInstallVersion();

                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                // Quoted as a JS string literal so the referrer cannot inject script
                                CocosJavascriptJavaBridge.evalString("NativeAPI.callByNativeInstallReferrer(" + JSONObject.quote(finalReferrerUrl) + ")");
                            }
                        });
                    } catch( Exception e ) {
                        // no need to do anything.
                    } finally {
                        referrerClient.endConnection();
                    }
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // not needed
            }
        });
    }

    /**
     * An exception, such as a null instance after onDestroy, leaves the fallback text in place.
     */
    public static String getAndroidPackageName() {
        String strPackageName = "com.example.*";

        try{
            strPackageName = instance.getPackageName();
        }
        catch (Exception e){
            Log.e(TAG,"getAndroidPackageName - exception");
        }

        return strPackageName;
    }

    /**
     * Hashes the Base64 text of the first signing certificate with String.hashCode, so the result
     * is the same for the same certificate. The method also returns 0 when there is no signature
     * or the lookup fails.
     */
    public static int getPackageSignatureHashCode(){
        int iPackageSignatureHashCode = 0;

        try {
            PackageInfo tPackageInfo = instance.getPackageManager().getPackageInfo(
                    instance.getPackageName(),
                    PackageManager.GET_SIGNATURES
            );

            // Signature는 여러개일 수 있지만 여기서는 첫 번째 서명 하나만 가져옵니다
            android.content.pm.Signature[] aTempSignatures = tPackageInfo.signatures;
            if((aTempSignatures != null) && (aTempSignatures.length > 0)){
                String strBaseSignature = android.util.Base64.encodeToString(aTempSignatures[0].toByteArray(), android.util.Base64.NO_WRAP);
                iPackageSignatureHashCode = strBaseSignature.hashCode();
            }
        }

        catch(PackageManager.NameNotFoundException e) {
            Log.e(TAG,"getPackageSignatureHashCode - exception", e);
        }

        return iPackageSignatureHashCode;
    }

    /**
     * Returns the named manifest meta-data string. The fallback text is returned only when the
     * application has no meta-data bundle or the lookup fails. A name missing from an existing
     * bundle, or an entry that is not a string, gives null.
     */
    public static String getMetaDataValue(String name) {
        String value = "CC_ANDROID_ORIG"; //메타정보가 없을 경우 기본값

        try {
            ApplicationInfo ai =
                    instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            if(null != bundle)
                value = bundle.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getMetaDataValue - error");
        }

        return value;
    }

    /**
     * Posted to the game thread before evalString, as is every other script callback in this
     * class.
     */
    private static void notifyInAppReviewFinished() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("NativeAPI.callByNativeAppReviewFinished()");
            }
        });
    }

    /**
     * Writes the text to standard output, which Android routes to the system log.
     */
    public static void setString(String str){
        System.out.println(str);
    }


    /**
     * Only a URI with a source query parameter produces an event. That parameter's text goes to
     * sendFireBaseEvent as its params, so it is parsed as a JSON object; text that is not one
     * gives a DP_game event with no parameters.
     */
    private void handleDeepLink(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String deepLinkParam = data.getQueryParameter("source");
            if (deepLinkParam != null) {
                String eventName = "DP_game";
                Log.d(TAG, eventName + ": " + deepLinkParam);
                sendFireBaseEvent(eventName, deepLinkParam);
            }
        }
    }
}
