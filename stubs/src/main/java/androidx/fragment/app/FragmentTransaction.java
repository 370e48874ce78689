// Stand-in for androidx.fragment: a set of adds, replaces and removes that run together on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues operations for commit; replace drops its tag, and commit gives 0, not the library's
 * negative number.
 */
public class FragmentTransaction {
    static final class Op {
        int containerId;
        Fragment fragment;
        boolean replace, remove;
    }

    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    private FragmentTransaction op(int containerId, Fragment fragment, boolean replace, boolean remove) {
        Op op = new Op();
        op.containerId = containerId;
        op.fragment = fragment;
        op.replace = replace;
        op.remove = remove;
        ops.add(op);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(containerViewId, fragment, false, false);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(containerViewId, fragment, true, false);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(0, fragment, false, true);
    }

    public int commit() {
        manager.commit(new ArrayList<>(ops));
        return 0;
    }
}
