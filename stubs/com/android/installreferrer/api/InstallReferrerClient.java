// Stand-in for the Play install referrer client: connects at once and answers from the package's own facts.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class InstallReferrerClient {
    private static String referrer = "";
    private final Context context;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For a test: the referrer text that later answers hold. */
    public static void setInstallReferrer(String text) {
        referrer = text;
    }

    public void startConnection(InstallReferrerStateListener listener) {
        // Reports OK at once on the calling thread; the library binds to the Play Store service
        // and calls back later.
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
    }

    public ReferrerDetails getInstallReferrer() throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new ReferrerDetails(referrer, info.firstInstallTime / 1000, info.versionName);
    }

    public void endConnection() {
    }

    public @interface InstallReferrerResponse {
        int OK = 0;
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}
