/*
 * Runnable whose kind field picks the work to run. Kinds 0 and 1 pass the callback and a
 * ResourceCallback to the target ResourceCache's dispatcher. Any other kind loads EmojiCompat
 * metadata for a BackgroundDefaultLoader through the default font-provider config. The fields are
 * plain Objects cast per kind, so kind must match the types passed in; the three-argument
 * constructor always sets kind 2.
 */
package app.tasks;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object callback;

    public final Object executor;

    @Override
    public final void run() {
        // Kinds 0 and 1 run the same dispatch.
        switch (kind) {
            case 0: {
                ResourceCache target = (ResourceCache) this.target;
                Object callback = this.callback;
                ResourceCallbacks.ResourceCallback executor = (ResourceCallbacks.ResourceCallback) this.executor;
                target.dispatcher.dispatch(callback, executor);
                return;
            }
            case 1: {
                ResourceCache target = (ResourceCache) this.target;
                Object callback = this.callback;
                ResourceCallbacks.ResourceCallback executor = (ResourceCallbacks.ResourceCallback) this.executor;
                target.dispatcher.dispatch(callback, executor);
                return;
            }
            case 2:
            // Any kind that is not 0 or 1 also ends up here.
            default: {
                BackgroundDefaultLoader target = (BackgroundDefaultLoader) this.target;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) this.callback;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;
                target.getClass();
                try {
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(target.context);
                    // A null config means no font provider was found, and this is turned into a
                    // failure handled by the catch below.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // Hand the loading executor to the metadata loader before it starts
                    config.setLoadingExecutor(executor);
                    // LoaderShutdownCallback receives the loader's result together with the
                    // executor.
                    config.getMetadataRepoLoader().load(new LoaderShutdownCallback(target, callback, executor));
                } catch (Throwable e) {
                    callback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
        }
    }

    public TaskRunnable(BackgroundDefaultLoader target, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.kind = 2;
        this.target = target;
        this.callback = callback;
        this.executor = executor;
    }

    /**
     * Used for kinds 0 and 1, where the caller supplies kind directly.
     */
    public TaskRunnable(ResourceCache target, Object callback, ResourceCallbacks.ResourceCallback executor, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.executor = executor;
    }
}
