/*
 * Robolectric tests that drive DispatchCallback, CallbackAdapter, NoopCallback and the app.tasks
 * runnables through their public calls, then check the side effect each leaves behind. The effects
 * checked are a component placed in a holder, a string handed to a tokenizer, an event logged,
 * session files deleted, a latch counted, a listener notified or released, and an emoji metadata
 * load failing on a background thread. Each test builds its own inputs, mostly lambdas and empty
 * anonymous subclasses, so every assertion rests only on what the class under test does with them.
 * The one static state touched is ActivityStopRegistry.instance, and only in the third test.
 */
package gh.sammie.ghsyllabusapp.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.callbacks.DispatchCallback;
import app.callbacks.NoopCallback;
import app.storage.ActivityStopRegistry;
import app.tasks.BackgroundDefaultLoader;
import app.tasks.ReleaseTask;
import app.tasks.ResourceCache;
import app.tasks.ResourceCallbacks;
import app.tasks.TaskRunnable;
import components.ComponentSource;
import crashlytics.ProfileImageUploader;
import crashlytics.SessionReport;
import holder.HolderRef;
import holders.DeferredComponentHolder;
import logging.Logger;
import nativecrash.NativeComponentHolder;
import nativecrash.Tokenizer;
import persistence.CrashFileStore;
import scheduling.CallbackAdapter;
import session.Session;

/** Issue 15: the deferred-component and crash-report kinds of DispatchCallback and CallbackAdapter, NoopCallback, and app/tasks. */
@RunWith(RobolectricTestRunner.class)
public class CallbackPiecesTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the crash
     * file store in the second test always starts empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each DispatchCallback or CallbackAdapter here is built from an argument of a different type,
     * so a different constructor overload is used. The test checks that the provider's value ends
     * up in the matching holder, tokenizer or logger.
     */
    @Test
    public void deferredHandlersKeepOrHandOnTheComponent() {
        // An empty anonymous subclass gives a distinct instance, so assertSame proves the holder
        // keeps this exact object rather than an equal or new one.
        Tokenizer nativeComponent = new Tokenizer() {
        };
        NativeComponentHolder nativeHolder = new NativeComponentHolder();
        // The holder must already hold the component when onSuccess returns, so the hand-off
        // happens during the call itself.
        new DispatchCallback(nativeHolder).onSuccess(() -> nativeComponent);
        assertSame(nativeComponent, nativeHolder.availableComponent.get());

        ComponentSource component = new ComponentSource() {
        };
        DeferredComponentHolder holder = new DeferredComponentHolder();
        new DispatchCallback(holder).onSuccess(() -> component);
        assertSame(component, holder.component.get());

        Session session = new Session() {
        };
        HolderRef ref = new HolderRef();
        // With a HolderRef the adapter is driven through onFutureReady, and the session must be in
        // ref.ref right after that call.
        new CallbackAdapter(ref).onFutureReady(() -> session);
        assertSame(session, ref.ref.get());

        List<String> processed = new ArrayList<>();
        // Built from a plain string, the adapter gets a tokens.Tokenizer from the provider, a
        // different type from the nativecrash one above. Making it from processed::add lets the
        // assertion show the string was passed to it exactly once.
        new CallbackAdapter("clx-token").onFutureReady(() -> (tokens.Tokenizer) processed::add);
        assertEquals(List.of("clx-token"), processed);

        List<String> logged = new ArrayList<>();
        // The logger's lambda records each event as name:screen, so an "_ae" event whose screen is
        // "home" must appear as "_ae:home".
        Logger logger = new Logger((name, params) -> logged.add(name + ":" + params.getString("screen")));
        Bundle params = new Bundle();
        params.putString("screen", "home");
        new CallbackAdapter(logger).logEvent("_ae", params);
        assertEquals(List.of("_ae:home"), logged);

        // the no-op handler does not even ask for the component
        NoopCallback.INSTANCE.onSuccess((Provider<Object>) () -> {
            throw new AssertionError("asked");
        });
    }

    /**
     * Three directories (open, closed, native) each get an s1 file and then an s2 file. The list
     * therefore alternates, with s1 at even indexes and s2 at odd ones.
     */
    @Test
    public void sentReportDeletesItsSessionFilesAndLatchIsCounted() throws Exception {
        CrashFileStore store = new CrashFileStore(folder.getRoot());
        List<File> files = new ArrayList<>();
        for (File dir : new File[]{store.openSessionFiles, store.closedSessionFiles, store.nativeSessionFiles}) {
            dir.mkdirs();
            files.add(new File(dir, "s1_report"));
            files.add(new File(dir, "s2_report"));
        }
        for (File f : files) f.createNewFile();
        DispatchCallback onSent = new DispatchCallback(new ProfileImageUploader(store));

        // A failed task returns FALSE and must leave the files alone; index 0 is the s1 file in
        // the open directory.
        assertEquals(Boolean.FALSE, onSent.then(Tasks.forException(new Exception("not enqueued"))));
        assertTrue(files.get(0).exists());
        // A successful task carrying the SessionReport for "s1" returns TRUE and removes that
        // session's files from all three directories.
        assertEquals(Boolean.TRUE, onSent.then(Tasks.forResult(new SessionReport("s1"))));
        // i % 2 == 1 holds just for the s2 files, so index 0 (s1, open) must be gone while index 1
        // (s2, open) must remain. The file name serves as the failure message.
        for (int i = 0; i < files.size(); i++) assertEquals(files.get(i).getName(), i % 2 == 1, files.get(i).exists());

        CountDownLatch latch = new CountDownLatch(1);
        // The latch-based kind returns null and counts the latch from 1 down to 0.
        assertNull(new DispatchCallback(latch).then(Tasks.forResult(null)));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void taskRunnablesDispatchReleaseAndLoadEmoji() throws Exception {
        List<String> told = new ArrayList<>();
        // The cache is given a notifier lambda that records each delivery as listener<-state.
        ResourceCache cache = new ResourceCache((listener, state) -> told.add(listener + "<-" + state));
        // The snapshot's toString returns "50%", which is how it appears in the recorded text.
        ResourceCallbacks.ResourceCallback snapshot = new ResourceCallbacks.ResourceCallback() {
            public String toString() {
                return "50%";
            }
        };
        // The two runs differ only in listener key and the last int; each produces one
        // notification, in call order, carrying the same snapshot.
        new TaskRunnable(cache, "progress", snapshot, 0).run();
        new TaskRunnable(cache, "success", snapshot, 1).run();
        assertEquals(List.of("progress<-50%", "success<-50%"), told);

        // releasing a listener drops it from the queue, the map and the activity-stop registry
        cache.pending.add("progress");
        // Together with the pending add above, this seeds each of the three places the release
        // step must clear.
        cache.entries.put("progress", "main");
        ActivityStopRegistry.instance.onStop.put("progress", () -> { });
        new ReleaseTask(cache, "progress").run();
        assertTrue(cache.pending.isEmpty());
        assertTrue(cache.entries.isEmpty());
        assertFalse(ActivityStopRegistry.instance.onStop.containsKey("progress"));
        // A null listener key throws NullPointerException rather than being skipped.
        assertThrows(NullPointerException.class, () -> new ReleaseTask(cache, null).run());

        // no emoji font provider here: the background load reports the failure on its own thread
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<String> thread = new AtomicReference<>();
        // The callback arrives on another thread, so the test waits on this latch; await returns
        // false if neither callback runs within 5 seconds.
        CountDownLatch done = new CountDownLatch(1);
        // Robolectric's application has no emoji font provider, so load ends in onFailed rather
        // than onLoaded.
        new BackgroundDefaultLoader(RuntimeEnvironment.getApplication()).load(new EmojiCompat.MetadataRepoLoaderCallback() {
            public void onLoaded(MetadataRepo metadataRepo) {
                done.countDown();
            }

            public void onFailed(Throwable throwable) {
                failure.set(throwable);
                // The thread name is read inside the callback, because only there is the reporting
                // thread current.
                thread.set(Thread.currentThread().getName());
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("EmojiCompat font provider not available on this device.", failure.get().getMessage());
        // The failure is reported on a thread named EmojiCompatInitializer, not on the test
        // thread.
        assertEquals("EmojiCompatInitializer", thread.get());
    }
}
