// Stand-in for androidx.emoji2 (MetadataRepo): the loaded emoji metadata.
package androidx.emoji2.text;

public final class MetadataRepo {
    MetadataRepo() {
    }
}
