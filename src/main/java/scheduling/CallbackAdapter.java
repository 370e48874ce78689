/*
 * One class serves as many unrelated callbacks, and each instance is bound to a single target
 * object and to a kind code chosen by its constructor. Callers must invoke only the interface
 * method that matches the constructor they used, because each method casts target to the type it
 * expects and a mismatch throws ClassCastException. Only onFutureReady, execute and onError branch
 * on kind; the other methods ignore it and assume their one target type.
 */
package scheduling;

import android.app.Activity;
import android.content.IntentSender;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.UserListFragment;

import com.shockwave.pdfium.PdfPasswordException;

import com.google.android.play.core.tasks.OnSuccessListener;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;
import gh.sammie.ghsyllabusapp.readerActivity.FromExplorerReaderActivity;
import gh.sammie.ghsyllabusapp.readerActivity.ReaderBookAct;

import session.Session;

import logging.Logger;

import tokens.Tokenizer;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import analytics.ResultListener;

import format.RowFormat;

import events.EventRecord;

import store.CursorQuery;
import store.EventStore;

import tasks.TaskQueue;

import com.google.firebase.inject.Provider;
import providers.TaskResults;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import holder.HolderRef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CallbackAdapter implements ResultListener, OnSuccessListener,
        OnErrorListener, TaskResults.ResultsListener,
        TaskQueue.TaskAction, CursorQuery.QueryListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    // Selects which of the wrapped callbacks this instance runs.
    public final int kind;

    /**
     * The object each callback acts on; its runtime type follows kind, for example an EventStore
     * for kind 0 or a Map for kind 3.
     */
    public final Object target;

    /**
     * Kind 3: groups cursor rows into the target map, keyed by the long in column 0, with one set
     * of rows per key.
     */
    @Override
    public Object readCursor(Object data) {
        Cursor cursor = (Cursor) data;
        Map map = (Map) this.target;
        RowFormat rowFormat = CursorQuery.DEFAULT_FORMAT;
        // Consumes the cursor from its current position to the end; rows before that position are
        // not read.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            // The first row for an id creates its set, so later rows with the same id join it;
            // rows equal by QueryRow's equals are kept once.
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            // Columns 1 and 2 become the row's two strings, and the third constructor argument is
            // always null here.
            set.add(new CursorQuery.QueryRow(cursor.getString(1), cursor.getString(2), null));
        }
        // The result is left in the map, so the return value carries nothing.
        return null;
    }

    /**
     * Kind 7: handles the result of a Play Core app update check for the dashboard.
     */
    @Override
    public void onSuccess(Object data) {
        DashBoardActivity activity = (DashBoardActivity) this.target;
        AppUpdateInfo result = (AppUpdateInfo) data;
        ArrayList<String> arrayList = DashBoardActivity.skus;
        // In Play Core, availability 2 means an update is available and update type 0 is the
        // flexible flow; both must hold, or the method falls through to the no-update log.
        if (result.updateAvailability() == 2) {
            if (result.isUpdateTypeAllowed(0)) {
                Log.d("UPDATE", "checkForUpdate: Update available");
                try {
                    // Request code 10 is passed back to the activity's result handler when the
                    // update flow ends; if the intent cannot be sent, the error is only printed
                    // and the method still returns.
                    activity.reviewManager.startUpdateFlowForResult(result, 0, activity, 10);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        Log.d("UPDATE", "checkForUpdate: No update available");
    }

    @Override
    public void logEvent(String event, Bundle bundle) {
        ((Logger) this.target).delegate.logEvent(event, bundle);
    }

    /**
     * Kind 5 passes the stored string to the Tokenizer the provider yields; any other kind, which
     * is kind 6 by construction, stores the provided Session in the holder's reference.
     */
    @Override
    public void onFutureReady(Provider previousFuture) {
        switch (this.kind) {
            case 5:
                String str = (String) this.target;
                ((Tokenizer) previousFuture.get()).process(str);
                break;
            default:
                ((HolderRef) this.target).ref.set((Session) previousFuture.get());
                break;

        }
    }

    /**
     * Kind 8: receives the outcome of a permission request as a Boolean, true when granted.
     */
    @Override
    public void onActivityResult(Object data) {
        PdfDetailUserActivity activity = (PdfDetailUserActivity) this.target;
        String str = PdfDetailUserActivity.productId;
        if (((Boolean) data).booleanValue()) {
            Log.d("DOWNLOAD_TAG", "Permission Granted");
            // A price of exactly "0" marks a free book: it downloads at once when adsStopped is
            // TRUE, and otherwise a rewarded ad is shown first.
            if (activity.price.equals("0")) {
                Boolean valueOf = Boolean.valueOf(activity.adsStopped.equals(Boolean.TRUE));
                if (!valueOf.booleanValue()) {
                    activity.showRewardedAd();
                } else {
                    // Concatenating with "" turns each field into text, so a null field becomes
                    // the string "null" instead of failing.
                    MyApplication.downloadBook(activity, "" + activity.bookId, "" + activity.bookTitle, "" + activity.bookUrl);
                }
            } else if (activity.isPurchased()) {
                MyApplication.downloadBook(activity, "" + activity.bookId, "" + activity.bookTitle, "" + activity.bookUrl);
            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, "You have to purchase this book inorder to download thanks", 0).show();
                activity.connectBilling();
            }
        } else {
            Log.d("DOWNLOAD_TAG", ": Permission was denied ... ");
            Toast.makeText(activity, "Permission was denied", 0).show();
        }
    }

    /**
     * Kind 0 returns whatever the store's cleanup returns; kind 1 reschedules every stored event
     * context and returns null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 0:
                EventStore eventStore = (EventStore) this.target;
                return eventStore.cleanUp();
            default:
                TaskSource taskSource = (TaskSource) this.target;

                for (EventRecord eventRecord : taskSource.store.loadContexts()) {
                    // Each loaded context goes to the work scheduler with attempt number 1.
                    taskSource.workScheduler.schedule(eventRecord, 1);
                }

                return null;
        }
    }

    /**
     * Handles PDF load failures for three reader screens, kinds 10, 11 and 12, where kind 12
     * reaches the default branch.
     */
    @Override
    public void onError(Throwable er) {
        switch (this.kind) {
            case 10:
            {
                CurriculumReaderActivity activity = (CurriculumReaderActivity) this.target;
                int i = CurriculumReaderActivity.defaultPage;
                // Kind 10 warns on a PdfPasswordException or on any error whose message contains
                // the same password text; other errors pass without notice.
                if (er instanceof PdfPasswordException) {
                    Toast.makeText(activity, "Password required or incorrect password", Toast.LENGTH_LONG).show();
                    Log.e("Pdf", "password error");
                } else {
                    String message = er.getMessage();
                    if (message != null && message.contains("Password required or incorrect password")) {
                        Toast.makeText(activity, "Password required or incorrect password", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
            case 11:
            {
                // Kind 11 reacts only to PdfPasswordException, and every other error is ignored.
                FromExplorerReaderActivity activity = (FromExplorerReaderActivity) this.target;
                int i = FromExplorerReaderActivity.defaultPage;
                if (er instanceof PdfPasswordException) {
                    Toast.makeText(activity.getApplicationContext(), "Password required or incorrect password", Toast.LENGTH_LONG).show();
                    Log.e("Pdf", "password error");
                }
            }
            break;
            default:
            {
                // Kind 12 applies the same two tests as kind 10 but tells the user to contact
                // Admin.
                Activity activity = (ReaderBookAct) this.target;
                int zeroValue = ReaderBookAct.ZERO_VALUE;
                if (er instanceof PdfPasswordException) {
                    Toast.makeText(activity.getApplicationContext(), "Wrong password contact Admin", Toast.LENGTH_LONG).show();
                    Log.e("Pdf", "password error");
                } else {
                    String message = er.getMessage();
                    if (message != null && message.contains("Password required or incorrect password")) {
                        Toast.makeText(activity.getApplicationContext(), "Wrong password contact Admin", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;

        }

    }

    /**
     * Pull-to-refresh on the users list (kind 9): loads the users again, which ends the spinner.
     */
    @Override
    public void onRefresh() {
        ((UserListFragment) this.target).loadAllUsers();
    }

    /**
     * Each constructor sets both fields, and each kind from 0 to 12 is used by exactly one
     * constructor, except 2, which none uses.
     */
    public CallbackAdapter(UserListFragment userListFragment) {
        this.kind = 9;
        this.target = userListFragment;
    }

    public CallbackAdapter(DashBoardActivity dashBoardActivity) {
        this.kind = 7;
        this.target = dashBoardActivity;
    }

    public CallbackAdapter(PdfDetailUserActivity pdfDetailUserActivity) {
        this.kind = 8;
        this.target = pdfDetailUserActivity;
    }

    public CallbackAdapter(CurriculumReaderActivity curriculumReaderActivity) {
        this.kind = 10;
        this.target = curriculumReaderActivity;
    }

    public CallbackAdapter(FromExplorerReaderActivity fromExplorerReaderActivity) {
        this.kind = 11;
        this.target = fromExplorerReaderActivity;
    }

    public CallbackAdapter(ReaderBookAct readerBookAct) {
        this.kind = 12;
        this.target = readerBookAct;
    }

    public CallbackAdapter(Logger logger) {
        this.kind = 4;
        this.target = logger;
    }

    /**
     * Kind 5: the string is what onFutureReady later passes to the Tokenizer.
     */
    public CallbackAdapter(String str) {
        this.kind = 5;
        this.target = str;
    }

    /**
     * Kind 3: the map that readCursor fills, keyed by boxed Long ids with Set values.
     */
    public CallbackAdapter(Map map) {
        this.kind = 3;
        this.target = map;
    }

    public CallbackAdapter(TaskSource taskSource) {
        this.kind = 1;
        this.target = taskSource;
    }

    public CallbackAdapter(EventStore eventStore) {
        this.kind = 0;
        this.target = eventStore;
    }

    public CallbackAdapter(HolderRef holderRef) {
        this.kind = 6;
        this.target = holderRef;
    }
}
