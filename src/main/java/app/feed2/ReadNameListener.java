package app.feed2;

import app.callbacks2.SnapshotValueHelper;

public class ReadNameListener implements y8.p_2 {
    public final AnnouncementAdapter2 owner;

    @Override
    public void a(y8.b_2 error) {

    }

    /**
     * Each child overwrites owner.name, so afterwards it holds the last child's name. With no
     * children it keeps its previous value.
     */
    @Override
    public void b(y8.a_2 snapshot) {
        for(y8.a_2 ds: snapshot.c()){
            //get data
            owner.name = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder(""));
        }

    }

    public ReadNameListener(AnnouncementAdapter2 owner) {
        this.owner = owner;
    }
}
