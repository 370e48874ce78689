/*
 * Opens PdfViewAllActivity when the empty-list animation on the home PDF section is clicked.
 */
package app.chat;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;

public class PdfViewAllClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    @Override
    public void onClick(View v) {

        // requireContext throws if the fragment is no longer attached.
        fragment.startActivity(new Intent(fragment.requireContext(), PdfViewAllActivity.class));

    }

    public PdfViewAllClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
