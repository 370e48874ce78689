/*
 * Drives the app screen by screen and leaves a text dump and an image per screen. The splash is
 * built and the main looper's clock is advanced so its delayed start fires. Each intent the
 * dashboard queues is then popped and built as a new activity. A running counter numbers the
 * output files across grid cards and navigation tabs. Only screens started directly by the
 * dashboard are opened; a screen's own follow-ups are not followed.
 */
package gh.sammie.ghsyllabusapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import gh.sammie.ghsyllabusapp.Activities.SplashActivity;

/**
 * Starts the app under Robolectric as a user would (MyApplication, then SplashActivity and each
 * screen it leads to), printing what each screen shows and saving a PNG of it under
 * target/screens/. Run it alone with: mvn -B test -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    @Test
    public void tour() throws Exception {
        // setup() runs the activity through create, start and resume, so its layout exists before
        // it is read.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("1-splash", splash);
        // Two simulated seconds let the splash's delayed post run, which starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // getNextStartedActivity removes the intent from the queue, so later drains do not see it
        // again.
        Activity dashboard = open(shadowOf(splash).getNextStartedActivity());
        show("2-" + dashboard.getClass().getSimpleName(), dashboard);

        // Home's curriculum cards, then the pages under the dashboard, each as a user taps it
        ViewGroup grid = dashboard.findViewById(R.id.recycler_view);
        // Numbering starts at 3 because 1 and 2 are the splash and dashboard; openAll returns the
        // next free number, so names keep counting across all taps.
        int n = 3;
        // Only the child views the RecyclerView has attached are tapped, not every adapter item.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            n = openAll(dashboard, n);
        }
        for (int id : new int[]{R.id.nav_forum, R.id.nav_chats, R.id.nav_users}) {
            dashboard.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            n = openAll(dashboard, n);
        }
    }

    private static int openAll(Activity from, int n) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent the dashboard queued, in order; e.g. n = 3 with two queued screens
        // writes 3-… and 4-… and returns 5.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; n++) {
            Activity screen = open(next);
            show(n + "-" + screen.getClass().getSimpleName(), screen);
        }
        return n;
    }

    private static Activity open(Intent intent) throws Exception {
        // The target class comes from the intent's explicit component, so each intent must name
        // one; the intent itself is passed on so its extras reach the screen.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        // Each collected text starts with its own newline, so the header comes first and each text
        // follows indented.
        System.out.println("== " + name + " (" + activity.getClass().getName() + ")" + text);

        // EXACTLY specs force the decor view to 1080×1920 whatever the window reports; pixels are
        // real only because of the NATIVE graphics mode.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, which is fine; files with the same
        // name are overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, StringBuilder text) {
        // A hidden view drops its whole subtree, even visible children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Views with empty text are skipped, so blank labels add no lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append("\n   ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first over the children in order, so texts come out in layout order.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), text);
        }
    }
}
