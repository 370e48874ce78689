/*
 * Robolectric tests that reach library classes through the app's own screens and Firebase calls.
 * They cover the announcement card's rounded, shadowed background on the dashboard, the heartbeat
 * codes FirebaseApp hands out, DefaultTaskExecutor's disk-IO and main-thread paths during a
 * sign-up, and the users list's pull-to-refresh. Tests that open DashBoardActivity first sign in
 * through TestSupport and seed data as needed, then call idle() so posted work and database
 * listeners settle before views are read. The executor test swaps the executor's delegate and
 * restores it in finally, so later code sees the standard delegate again.
 */
package gh.sammie.ghsyllabusapp.library;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.concurrency.DefaultTaskExecutor;
import app.concurrency.TaskExecutor;
import app.heartbeat.HeartBeatInfo;
import cardview.RoundRectDrawableWithShadow;
import futures.ResultFuture;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

/**
 * Issue 15: the library pieces joined to a stand-in, through the app's own use: the CardView
 * background, the Firebase heartbeat, the Tasks executor and the users list's pull-to-refresh
 * (scheduling/CallbackAdapter). BuyIntentCall is exercised by settings.RemoveAdsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinedPiecesTest {

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, so the bitmap colours below can be
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeAnnouncementCardIsDrawnWithItsRoundedShadowedBackground() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        Map<String, Object> post = new HashMap<>();
        // Each listed field is set to its own key plus "-1"; the remaining fields are set one by
        // one below.
        for (String key : new String[]{"uid", "uName", "uEmail", "uDp", "pId", "pTitle", "pDescr"}) post.put(key, key + "-1");
        post.put("pImage", "noImage");
        post.put("pTime", "1700000000000");
        post.put("pLikes", "0");
        post.put("pComments", "0");
        // The post is written before the activity starts, so the announcement list shows it at
        // position 0.
        FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child("p1").setValue(post);
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();

        RecyclerView announcements = dashboard.findViewById(R.id.recycler_anouncement);
        CardView card = (CardView) announcements.getChildAt(0);
        RoundRectDrawableWithShadow background = (RoundRectDrawableWithShadow) card.getBackground();
        float density = dashboard.getResources().getDisplayMetrics().density;
        // The expected value is 2 times the screen density, rounded; a density of 1.0 gives 2, and
        // 1.5 gives 3.
        assertEquals(Math.round(2 * density), background.f, 0f);
        Rect shadow = new Rect();
        // getPadding fills in the drawable's insets. The card's own padding must match them on all
        // four sides, and the top inset must be non-zero.
        background.getPadding(shadow);
        assertTrue(shadow.top > 0);
        assertEquals(shadow, new Rect(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()));
        assertTrue(card.getMinimumHeight() > 0);

        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 200, 100);
        // When drawn into 200x100, the centre pixel must be opaque white and the corner pixel at
        // (0,0) fully transparent.
        background.draw(new Canvas(bitmap));
        assertEquals(Color.WHITE, bitmap.getPixel(100, 50));
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
    }

    @Test
    public void firebaseAppHeartBeatTellsWhatIsNewToday() {
        // The code depends on the timestamps kept in the FirebaseAppHeartBeat preferences, so
        // asking twice for the same tag gives different codes.
        HeartBeatInfo heartBeat = FirebaseApp.getInstance().get(HeartBeatInfo.class);
        assertEquals(4, heartBeat.getHeartBeatCode("fire-fcm"));
        assertEquals(1, heartBeat.getHeartBeatCode("fire-fcm"));
        assertEquals(2, heartBeat.getHeartBeatCode("fire-auth"));
        // This moves only the fire-global stamp two days back, which changes the next code for
        // fire-fcm to 3. commit() writes synchronously, so the next call already sees the change.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirebaseAppHeartBeat", 0).edit()
                .putLong("fire-global", System.currentTimeMillis() - 2 * 24 * 3600_000L).commit();
        assertEquals(3, heartBeat.getHeartBeatCode("fire-fcm"));
    }

    @Test
    public void taskResultsReachTheMainThreadThroughTheTaskExecutor() throws Exception {
        DefaultTaskExecutor executor = DefaultTaskExecutor.getInstance();
        // Under Robolectric the test body runs on the main thread.
        assertTrue(executor.isMainThread());
        AtomicReference<String> ioThread = new AtomicReference<>();
        CountDownLatch ran = new CountDownLatch(1);
        // Tasks on ioExecutor run on threads whose names start with arch_disk_io_; the latch waits
        // up to 5 seconds for the task.
        DefaultTaskExecutor.ioExecutor.execute(() -> {
            ioThread.set(Thread.currentThread().getName());
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(ioThread.get().startsWith("arch_disk_io_"));
        // The future from newVoidFuture is not done until complete(null) is called on it.
        ResultFuture<Void> future = executor.newVoidFuture();
        future.complete(null);
        assertTrue(future.isDone());

        // A delegate that holds main-thread work: a sign-up's listener waits for it.
        TaskExecutor standard = executor.delegate;
        List<Runnable> held = new ArrayList<>();
        // The replacement forwards everything to the standard delegate except main-thread work,
        // which it keeps in held, so no such work runs until the test runs it.
        executor.delegate = new TaskExecutor(0) {
            public void executeOnDiskIO(Runnable runnable) {
                standard.executeOnDiskIO(runnable);
            }

            public boolean isMainThread() {
                return standard.isMainThread();
            }

            public void executeOnMainThread(Runnable runnable) {
                held.add(runnable);
            }

            public ResultFuture<Void> newVoidFuture() {
                return standard.newVoidFuture();
            }
        };
        boolean[] signedUp = {false};
        try {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("yaw@mail.example", "secret123")
                    .addOnSuccessListener(result -> signedUp[0] = true);
            // idle() runs the looper, yet the success listener has not fired, which shows it
            // reaches the main thread only through the delegate.
            idle();
            assertFalse(signedUp[0]);
            // Running a copy lets a runnable add more work to held without breaking the loop with
            // a ConcurrentModificationException.
            for (Runnable r : new ArrayList<>(held)) r.run();
            assertTrue(signedUp[0]);
        } finally {
            executor.delegate = standard;
        }
    }

    @Test
    public void pullingTheUsersListLoadsItAgain() throws Exception {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // Clicking nav_users switches the dashboard to the users list.
        dashboard.findViewById(R.id.nav_users).performClick();
        idle();
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.refreshLayout);
        RecyclerView users = dashboard.findViewById(R.id.users_recycler);
        RecyclerView.Adapter<?> before = users.getAdapter();

        // The three events make a drag from y=10 to y=300 at x=50, 290 pixels down; each event
        // shares the down time t.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 300, 0));
        idle();
        // A new adapter object shows the list was loaded again.
        assertNotSame(before, users.getAdapter());
        // refreshing is a private field of SwipeRefreshLayout, read by reflection; false means the
        // refresh had ended by the time idle() returned.
        Field refreshing = SwipeRefreshLayout.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        assertFalse(refreshing.getBoolean(refresh));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.animationView).getVisibility());
    }
}
