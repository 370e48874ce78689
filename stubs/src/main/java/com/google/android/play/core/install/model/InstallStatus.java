// Stand-in for Play Core in-app update (com.google.android.play:core): install statuses.
package com.google.android.play.core.install.model;

public @interface InstallStatus {
    int UNKNOWN = 0;
    int DOWNLOADED = 11;
}
