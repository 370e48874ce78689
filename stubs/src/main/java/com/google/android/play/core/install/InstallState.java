// Stand-in for Play Core in-app update (com.google.android.play:core): the state of an update install (none is ever reported here).
package com.google.android.play.core.install;

public abstract class InstallState {
    public InstallState() {
    }

    public abstract int installStatus();
}
