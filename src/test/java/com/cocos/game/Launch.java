// The start: AppActivity under Robolectric as the Android host, with the log on the console.
package com.cocos.game;

import static com.cocos.game.AppActivityTest.runMainLooper;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        // Echoes every Android log message to standard output, so a run shows the whole call
        // trace.
        ShadowLog.stream = System.out;
        // Setting the system property link to a URI launches with that deep link; otherwise the
        // launch is a plain ACTION_MAIN.
        String link = System.getProperty("link");
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<AppActivity> controller = AppActivityTest.launch(intent);
        AppActivity.EngineIsReady();
        // One second of the main looper lets work posted after EngineIsReady(), such as the
        // remote-config callback, run before teardown.
        runMainLooper(1000);
        controller.pause().stop().destroy();
    }
}
