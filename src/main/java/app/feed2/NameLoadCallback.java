package app.feed2;

/**
 * Writes the loaded name straight into the owning adapter's userName field and keeps no state of
 * its own.
 */
public class NameLoadCallback implements y8.p_2 {
    public final PostAdapter owner;

    public NameLoadCallback(PostAdapter owner2) {
        this.owner = owner2;
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }

    // Takes the "name" value of each child; the last child wins.
    @Override
    public void b(y8.a_2 dataSnapshot) {
        for (y8.a_2 snapshot : dataSnapshot.c()) {
            this.owner.userName = app.callbacks2.SnapshotValueHelper.getChildString(snapshot, "name", android.support.v4.media.a_2.a(""));
        }
    }
}
