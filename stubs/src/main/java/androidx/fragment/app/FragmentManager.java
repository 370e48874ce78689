// Stand-in for androidx.fragment: keeps the fragments of an activity and shows each in its
// container when a transaction commits (on the main looper, as the real commit does).
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs committed operations with no back stack and no saved state, so every callback here gets a
 * null savedInstanceState.
 */
public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    List<Fragment> added() {
        return new ArrayList<>(added);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void commit(List<FragmentTransaction.Op> ops) {
        new Handler(Looper.getMainLooper()).post(() -> execute(ops));
    }

    private void execute(List<FragmentTransaction.Op> ops) {
        if (activity.isDestroyed()) return;
        for (FragmentTransaction.Op op : ops) {
            if (op.replace) {
                for (Fragment f : added()) {
                    if (f.containerId == op.containerId) remove(f);
                }
            }
            if (op.remove) remove(op.fragment);
            else add(op.containerId, op.fragment);
        }
        activity.invalidateOptionsMenu();
    }

    private void add(int containerId, Fragment f) {
        f.activity = activity;
        f.containerId = containerId;
        // Adding a fragment that is already added lists it twice, where the library throws.
        added.add(f);
        f.onAttach(activity);
        f.onCreate(null);
        // A container id that is not found leaves the view unattached, where the library throws.
        ViewGroup container = containerId == 0 ? null : activity.findViewById(containerId);
        f.view = f.onCreateView(LayoutInflater.from(activity), container, null);
        if (f.view != null && container != null) container.addView(f.view);
        if (f.view != null) f.onViewCreated(f.view, null);
        f.onActivityCreated(null);
        if (activity.started) f.onStart();
        if (activity.resumed) f.onResume();
    }

    private void remove(Fragment f) {
        if (!added.remove(f)) return;
        if (activity.resumed) f.onPause();
        if (activity.started) f.onStop();
        f.onDestroyView();
        View v = f.view;
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        f.onDestroy();
        f.view = null;
        f.activity = null;
    }
}
