// Stand-in for androidx.emoji2 (EmojiCompat): how emoji metadata is configured and loaded. The
// loader of a config is reachable (getMetadataRepoLoader) so the app's copy of the library's
// background loader (app/tasks) can start it, as the library's own loader does.
package androidx.emoji2.text;

public class EmojiCompat {
    private EmojiCompat() {
    }

    /** Loads the emoji metadata and tells the callback the outcome. */
    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    /** Told whether the emoji metadata loaded. */
    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onLoaded(MetadataRepo metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }

    /** What EmojiCompat is set up with: above all, the loader of its metadata. */
    public abstract static class Config {
        private final MetadataRepoLoader metadataLoader;

        protected Config(MetadataRepoLoader metadataLoader) {
            this.metadataLoader = metadataLoader;
        }

        public final MetadataRepoLoader getMetadataRepoLoader() {
            return metadataLoader;
        }
    }
}
