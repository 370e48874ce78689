package app.tasks;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads the default emoji metadata for context on a background thread of its own
 * (TaskRunnable, kind 2); the thread is shut down when the load is over.
 */
public final class BackgroundDefaultLoader implements EmojiCompat.MetadataRepoLoader {
    public final Context context;

    public BackgroundDefaultLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(), r -> new Thread(r, "EmojiCompatInitializer"));
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new TaskRunnable(this, loaderCallback, executor));
    }
}
