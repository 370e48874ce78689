// Stand-in for Play Core in-app update (com.google.android.play:core): an update manager for which no update is ever available.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return new Task<AppUpdateInfo>(new AppUpdateInfo() {
                }, null) {
                };
            }

            /** No update is allowed, so no flow starts. */
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                                    Activity activity, int requestCode) {
                return false;
            }

            /** No install ever runs, so the listener is never called. */
            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
            }

            /** Nothing was downloaded, so there is nothing to install. */
            @Override
            public Task<Void> completeUpdate() {
                return new Task<Void>(null, null) {
                };
            }
        };
    }
}
