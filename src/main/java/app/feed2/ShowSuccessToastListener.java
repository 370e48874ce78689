/*
 * Success handler for tasks started from CategoryAdapter. It ignores the result value and shows a
 * short "Success" toast in the adapter's context.
 */
package app.feed2;

import android.widget.Toast;

public class ShowSuccessToastListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final CategoryAdapter adapter;

    public ShowSuccessToastListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object unused) {
        Toast.makeText(adapter.context, "Success", Toast.LENGTH_SHORT).show();
    }
}
