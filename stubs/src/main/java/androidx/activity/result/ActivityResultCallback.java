// Stand-in for androidx.activity (ActivityResultCallback): receives the result of a launched
// activity result contract.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
