/*
 * Dialog button handler that, when the flag given at construction says the messaging app is
 * installed, sends a view intent for a fixed channel link to that app's package through a chooser;
 * otherwise it shows a toast.
 */
package app.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class TelegramOpenListener implements android.content.DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final boolean telegramInstalled;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.fragment;
        boolean telegramInstalled = this.telegramInstalled;
        // The flag was captured when the listener was built, so installation is not checked again
        // at click time.
        if (telegramInstalled) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://t.me/example_channel"));
            // Restricting the intent to one package means the chooser can offer only that app.
            intent.setPackage("org.telegram.messenger");
            intent.putExtra("android.intent.extra.TEXT", "https://t.me/example_channel");
            fragment.getActivity().startActivity(Intent.createChooser(intent, "open with"));
            return;
        }
        Toast.makeText(fragment.getActivity(), "Telegram not Installed", Toast.LENGTH_SHORT).show();
    }

    public TelegramOpenListener(HomeFragment fragment, boolean telegramInstalled) {
        this.fragment = fragment;
        this.telegramInstalled = telegramInstalled;
    }
}
