package app.feed2;

import android.widget.Toast;

// Removes the matching blocked-user entries and reports the result
public class UnblockListener implements y8.p_2 {
    public final UserListAdapter owner;
    public final String userName;

    public UnblockListener(UserListAdapter owner, String userName) {
        this.owner = owner;
        this.userName = userName;
    }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 ds : snapshot.c()) {
            if (ds.b()) {
                //Remove from Blocked Users.
                ds.b.o().h(new e6.f_2() {
                    @Override
                    public void b(Object o) {
                        // Unblocked
                        Toast.makeText(owner.context, userName + " has been unblocked",
                                Toast.LENGTH_SHORT).show();
                    }
                }).f(new e6.e_2() {
                    @Override
                    public void a(Exception next) {
                       Toast.makeText(owner.context, "Failed to unblock " + userName + next.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    @Override
    public void a(y8.b_2 error) {
        // ignore
    }
}
