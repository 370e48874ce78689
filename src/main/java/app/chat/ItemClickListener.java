/*
 * Routes list item clicks for two screens, set by the constructor used: from the home fragment any
 * row opens the full document list, and from that list a row opens the reader with the row's
 * position.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;
import gh.sammie.ghsyllabusapp.readerActivity.ReaderBookAct;

public final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    /**
     * 0 for the home fragment, 1 for the list activity; picks the switch branch and how target is
     * cast.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                ((HomeFragment) target).startActivity(new Intent(((HomeFragment) target).requireContext(), PdfViewAllActivity.class));
                break;
            // Used for kind 1; e.g. tapping the third row sends position 2.
            default:
                ((PdfViewAllActivity) target).startActivity(new Intent(((Activity) target), ReaderBookAct.class).putExtra("position", i));
                Log.e("position", i+"");
        }

    }

    public ItemClickListener(HomeFragment fragment) {
        kind = 0;
        target = fragment;
    }


    public ItemClickListener(PdfViewAllActivity activity) {
        kind = 1;
        target = activity;
    }



}
