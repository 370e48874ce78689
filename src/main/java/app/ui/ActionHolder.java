package app.ui;

import android.content.Context;

/**
 * An action's owner, whose context starts the screen the action opens (SettingsActionClickListener
 * of the default type).
 */
public class ActionHolder {

    public final Owner owner;

    public ActionHolder(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public final Context context;

        public Owner(Context context) {
            this.context = context;
        }
    }
}
