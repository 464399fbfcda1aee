// Stand-in for Play Games sign-in: signed out at first, signIn() signs the local player in for the process.
package com.google.android.gms.games;

import android.app.ActivityThread;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GamesSignInClient {
    // The application stands for the process: a new one starts signed out.
    private static Object signedInProcess;

    public Task<AuthenticationResult> signIn() {
        Log.d("GamesSignInClient", "signIn");
        signedInProcess = ActivityThread.currentApplication();
        return isAuthenticated();
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return new Task<>(new AuthenticationResult(signedInProcess == ActivityThread.currentApplication()));
    }

    public static class AuthenticationResult {
        private final boolean authenticated;

        AuthenticationResult(boolean authenticated) {
            this.authenticated = authenticated;
        }

        public boolean isAuthenticated() {
            return authenticated;
        }
    }
}
