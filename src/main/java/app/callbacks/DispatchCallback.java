/*
 * Packs several unrelated callbacks into one class: each constructor stores a kind code and a
 * target object, and each interface method switches on kind to cast the target and act on it.
 * handle either posts a gzip-compressed JSON request over HTTP and turns the reply into a response
 * record, or runs a SQL statement and then purges events that reached 16 attempts. onSuccess
 * stores a provided component in a holder, onActivityResult reacts to a permission result by
 * starting a book download, onError shows password messages from the PDF viewer, and then either
 * deletes crash files after a report was queued or counts down a latch. Both fields are final and
 * set only in constructors, so the branch each method takes is fixed when the instance is created.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.shockwave.pdfium.PdfPasswordException;

import components.ComponentSource;

import crashlytics.ExecutorHolder;
import crashlytics.ProfileImageUploader;
import crashlytics.SessionReport;

import com.google.firebase.inject.Provider;
import deferred.TaskResults;

import encoders.EncodeException;

import encoding.RowFormat;

import eventstore.CursorQuery;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.readerActivity.FromExplorerReaderActivity;
import gh.sammie.ghsyllabusapp.readerActivity.ReaderBookAct;

import holders.DeferredComponentHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jsonencoding.JsonDataEncoder;

import nativecrash.NativeComponentHolder;
import nativecrash.Tokenizer;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import persistence.CrashFileStore;
import persistence.SessionFileFilter;

import requests.ServerResponse;
import requests.ServerResponseData;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import transport.EventScheduler;

/**
 * A method called on an instance whose kind its switch does not name falls to that method's
 * default branch and casts target to that branch's type.
 */
public final class DispatchCallback implements CursorQuery.QueryListener, TaskResults.ResultsListener, Continuation, ActivityResultCallback, OnErrorListener {
    // Selects which callback this instance acts as.
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch chosen by kind, otherwise that branch
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * Kind 0 sends a network request; the default branch treats target as a SQL string, as set by
     * the String constructor (kind 2). Any throwable, including checked IOException, is rethrown
     * unchecked through sneakyThrow.
     */
    @Override
    public Object handle(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    CctTransportBackend backend = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest httpRequest = (CctTransportBackend.HttpRequest) input;
                    EventScheduler.debug("CctTransportBackend", "Making request to: %s", httpRequest.url);
                    HttpURLConnection connection = (HttpURLConnection) httpRequest.url.openConnection();
                    // 30000 ms is a fixed 30 second connect limit, while the read limit comes from
                    // the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // code below and is returned to the caller with its Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // The body is gzip-compressed while written below, so the header must announce
                    // it.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = httpRequest.apiKey;
                    // The key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Try-with-resources closes the gzip stream before the connection stream,
                    // which writes the gzip trailer before the body ends.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        ((JsonDataEncoder) backend.dataEncoder).encode(httpRequest.requestBody, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        EventScheduler.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodeException | IOException e) {
                        EventScheduler.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Reading the status completes the request; everything below inspects the
                    // server's reply.
                    int responseCode = connection.getResponseCode();
                    EventScheduler.info("CctTransportBackend", "Status Code: " + responseCode);
                    EventScheduler.info("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    EventScheduler.info("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // For example a 307 with a Location header yields a response holding that URL
                    // and a wait of 0.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status, such as 404 or 503, returns only the code with no
                    // URL and zero wait.
                    if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    // The reply is unzipped only when the server labels it gzip; otherwise the raw
                    // stream is parsed.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // Only the wait time from the parsed body is kept; the rest of the parsed
                        // response is dropped.
                        long nextRequestWaitMillis = ((ServerResponseData) ServerResponse.parse(
                                new BufferedReader(new InputStreamReader(bodyStream)))).nextRequestWaitMillis;
                        return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                    }
                }
                // Here target is a SQL statement and input is the open database.
                default: {
                    String query = (String) this.target;
                    SQLiteDatabase db = (SQLiteDatabase) input;
                    RowFormat format = CursorQuery.rowFormat;
                    db.compileStatement(query).execute();
                    // After the caller's statement, events with 16 or more attempts are purged: an
                    // event at 15 attempts survives, one at 16 is deleted.
                    db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; writing throw lets the compiler accept that this path
            // ends.
            throw sneakyThrow(th);
        }
    }

    /**
     * Kind 3 hands a resolved component to the native holder; every other kind, such as 6, fills
     * the deferred holder.
     */
    @Override
    public void onSuccess(Provider provider) {

        switch (this.kind) {
            case 3:
                NativeComponentHolder nativeComponentHolder = (NativeComponentHolder) this.target;
                // Calling getClass throws NullPointerException when target is null, before
                // anything else runs.
                nativeComponentHolder.getClass();
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is on
                // for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                // provider.get() resolves the component, which must be a Tokenizer for this cast
                // to succeed.
                nativeComponentHolder.availableComponent.set((Tokenizer) provider.get());
                return;
            default:
                ((DeferredComponentHolder) this.target).component.set((ComponentSource) provider.get());
                return;
        }
    }

    /**
     * The input is the Boolean result of a permission request; kind 7 serves the admin detail
     * screen and the default branch (kind 8) the favorite detail screen.
     */
    @Override
    public void onActivityResult(Object isGranted) {

        switch (this.kind) {
            case 7:
                PdfDetailAdminActivity pdfDetailAdminActivity = (PdfDetailAdminActivity) this.target;
                Boolean bool = (Boolean) isGranted;
                pdfDetailAdminActivity.getClass();
                if (bool.booleanValue()) {
                    Log.d("DOWNLOAD_TAG", "Permission Granted");
                    // Prefixing with "" turns each value into a string, so a null field is passed
                    // as the text "null".
                    MyApplication.downloadBook(pdfDetailAdminActivity, "" + pdfDetailAdminActivity.bookId, "" + pdfDetailAdminActivity.bookTitle, "" + pdfDetailAdminActivity.bookCategory);
                    return;
                } else {
                    Log.d("DOWNLOAD_TAG", ": Permission was denied ... ");
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(pdfDetailAdminActivity, "Permission was denied", 0).show();
                    return;
                }
            default:
                PdfDetailFavoriteActivity pdfDetailFavoriteActivity = (PdfDetailFavoriteActivity) this.target;
                Boolean bool2 = (Boolean) isGranted;
                String str = PdfDetailFavoriteActivity.productId;
                pdfDetailFavoriteActivity.getClass();
                if (bool2.booleanValue()) {
                    Log.d("DOWNLOAD_TAG", "Permission Granted");
                    // A price of exactly "0" marks a free book: it shows a reward ad unless
                    // adsStopped equals TRUE, in which case it downloads at once. Both priceValue
                    // and adsStopped must be non-null here.
                    if (pdfDetailFavoriteActivity.priceValue.equals("0")) {
                        if (!pdfDetailFavoriteActivity.adsStopped.equals(Boolean.TRUE)) {
                            pdfDetailFavoriteActivity.showRewardAd();
                            return;
                        } else {
                            // This screen passes bookFileName as the third value where the admin
                            // branch passes bookCategory.
                            MyApplication.downloadBook(pdfDetailFavoriteActivity, "" + pdfDetailFavoriteActivity.bookId, "" + pdfDetailFavoriteActivity.bookTitle, "" + pdfDetailFavoriteActivity.bookFileName);
                            return;
                        }
                    } else if (!pdfDetailFavoriteActivity.isPurchased()) {
                        Toast.makeText(pdfDetailFavoriteActivity, "You have to purchase this book inorder to download thanks", 0).show();
                        pdfDetailFavoriteActivity.startPurchaseFlow();
                        return;
                    } else {
                        MyApplication.downloadBook(pdfDetailFavoriteActivity, "" + pdfDetailFavoriteActivity.bookId, "" + pdfDetailFavoriteActivity.bookTitle, "" + pdfDetailFavoriteActivity.bookFileName);
                        return;
                    }
                } else {
                    Log.d("DOWNLOAD_TAG", ": Permission was denied ... ");
                    Toast.makeText(pdfDetailFavoriteActivity, "Permission was denied", 0).show();
                    return;
                }
        }
    }

    /**
     * Kind 9 handles errors from the file-explorer reader and the default branch those from
     * ReaderBookAct.
     */
    @Override
    public void onError(Throwable th) {

        switch (this.kind) {
            case 9:
                FromExplorerReaderActivity fromExplorerReaderActivity = (FromExplorerReaderActivity) this.target;
                int defaultPage = FromExplorerReaderActivity.defaultPage;
                fromExplorerReaderActivity.getClass();
                // A PdfPasswordException is matched by type first; other errors match only by
                // message text, and the rest are dropped without feedback.
                if (th instanceof PdfPasswordException) {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(fromExplorerReaderActivity.getApplicationContext(), "Password required or incorrect password", 1).show();
                    Log.e("Pdf", "password error");
                    return;
                } else if (th.getMessage() != null && th.getMessage().contains("Password required or incorrect password")) {
                    Toast.makeText(fromExplorerReaderActivity, "Password required or incorrect password", 1).show();
                    return;
                } else {
                    return;
                }
            default:
                ReaderBookAct readerBookAct = (ReaderBookAct) this.target;
                int i2 = ReaderBookAct.ZERO_VALUE;
                readerBookAct.getClass();
                // This reader matches by message text only, so a PdfPasswordException whose
                // message lacks the phrase shows nothing.
                if (th.getMessage() != null && th.getMessage().contains("Password required or incorrect password")) {
                    Toast.makeText(readerBookAct, "Wrong password contact Admin", 1).show();
                    Log.d("ReaderBookAct", "displayFromUri: Wrong password contact Admin");
                    return;
                }
                return;
        }
    }

    /**
     * Kind 4 runs after a crash report was handed to DataTransport; the default branch (kind 5)
     * releases a latch.
     */
    @Override
    public Object then(Task task) {

        switch (this.kind) {
            case 4:
                ProfileImageUploader profileImageUploader = (ProfileImageUploader) this.target;
                profileImageUploader.getClass();
                // On success the session's files are deleted and true is returned; on failure a
                // warning is logged, false is returned and no file is touched.
                if (task.isSuccessful()) {
                    SessionReport sessionReport = (SessionReport) task.getResult();
                    String str = "Crashlytics report successfully enqueued to DataTransport: " + sessionReport.getSessionId();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", str, null);
                    }
                    CrashFileStore crashFileStore = profileImageUploader.fileStore;
                    String sessionId = sessionReport.getSessionId();
                    SessionFileFilter sessionFileFilter = new SessionFileFilter(sessionId);
                    // Files matching the session id are gathered from the open, closed and native
                    // session directories and deleted; a failed delete is ignored, since the
                    // boolean result is not checked.
                    for (File file : (List<File>) CrashFileStore.concat(CrashFileStore.listFiles(crashFileStore.openSessionFiles, sessionFileFilter), CrashFileStore.listFiles(crashFileStore.closedSessionFiles, sessionFileFilter), CrashFileStore.listFiles(crashFileStore.nativeSessionFiles, sessionFileFilter))) {
                        file.delete();
                    }
                    return true;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return false;
            default:
                ExecutorService executorService = ExecutorHolder.executor;
                ((CountDownLatch) this.target).countDown();
                return null;
        }
    }

    public DispatchCallback(CctTransportBackend cctTransportBackend) {
        this.kind = 0;
        this.target = cctTransportBackend;
    }

    /**
     * The string is the SQL statement run by handle's default branch.
     */
    public DispatchCallback(String str) {
        this.kind = 2;
        this.target = str;
    }

    public DispatchCallback(NativeComponentHolder nativeComponentHolder) {
        this.kind = 3;
        this.target = nativeComponentHolder;
    }

    public DispatchCallback(ProfileImageUploader profileImageUploader) {
        this.kind = 4;
        this.target = profileImageUploader;
    }

    /**
     * The latch is counted down by then's default branch.
     */
    public DispatchCallback(CountDownLatch countDownLatch) {
        this.kind = 5;
        this.target = countDownLatch;
    }

    /**
     * The holder is filled by onSuccess's default branch.
     */
    public DispatchCallback(DeferredComponentHolder deferredComponentHolder) {
        this.kind = 6;
        this.target = deferredComponentHolder;
    }

    public DispatchCallback(PdfDetailAdminActivity pdfDetailAdminActivity) {
        this.kind = 7;
        this.target = pdfDetailAdminActivity;
    }

    /**
     * Kind 8 is served by onActivityResult's default branch.
     */
    public DispatchCallback(PdfDetailFavoriteActivity pdfDetailFavoriteActivity) {
        this.kind = 8;
        this.target = pdfDetailFavoriteActivity;
    }

    public DispatchCallback(FromExplorerReaderActivity fromExplorerReaderActivity) {
        this.kind = 9;
        this.target = fromExplorerReaderActivity;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown unchanged;
        // the declared return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
