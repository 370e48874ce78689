// Stand-in for Play Core in-app update (com.google.android.play:core): update types.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int FLEXIBLE = 0;
}
