/*
 * Sits between the loading task and the original callback: each outcome is forwarded first, and
 * the executor is shut down second.
 */
package app.tasks;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes the outcome of a BackgroundDefaultLoader's load to its callback, then shuts the loading
 * thread down.
 */
public final class LoaderShutdownCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    public final BackgroundDefaultLoader loader;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderShutdownCallback(BackgroundDefaultLoader loader, EmojiCompat.MetadataRepoLoaderCallback callback,
                                  ThreadPoolExecutor executor) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        // The finally block shuts the executor down even if the callback throws, so the executor
        // takes no further tasks either way.
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // A failure takes the same path: forward it, then shut down.
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
