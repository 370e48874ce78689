package animations;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;

/**
 * Moves the splash progress bar and its percent text from {@code from} to {@code to}; on reaching
 * {@code to} it opens the main screen and finishes the splash.
 */
public class ProgressBarAnimation extends Animation {
    private final Activity activity;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final float from;
    private final float to;

    public ProgressBarAnimation(Activity activity, ProgressBar progressBar, TextView textView, float from, float to) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.textView = textView;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
        textView.setText((int) value + "%");

        if (value == to && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, DashBoardActivity.class));
            activity.finish();
        }
    }
}
