// Stand-in for androidx.emoji2 (FontRequestEmojiCompatConfig): a config that loads the emoji font
// from a font provider on the loading executor. No font can be fetched here, so the load fails.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    private final FontMetadataLoader loader;

    FontRequestEmojiCompatConfig(String providerAuthority) {
        this(new FontMetadataLoader(providerAuthority));
    }

    private FontRequestEmojiCompatConfig(FontMetadataLoader loader) {
        super(loader);
        this.loader = loader;
    }

    public FontRequestEmojiCompatConfig setLoadingExecutor(Executor executor) {
        synchronized (loader.lock) {
            loader.executor = executor;
        }
        return this;
    }

    private static final class FontMetadataLoader implements EmojiCompat.MetadataRepoLoader {
        final Object lock = new Object();
        final String providerAuthority;
        Executor executor;

        FontMetadataLoader(String providerAuthority) {
            this.providerAuthority = providerAuthority;
        }

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            Executor loadingExecutor;
            synchronized (lock) {
                loadingExecutor = executor != null ? executor : Runnable::run;
            }
            loadingExecutor.execute(() -> loaderCallback.onFailed(
                    new RuntimeException("Cannot fetch the emoji font from " + providerAuthority)));
        }
    }
}
