package listener;

import android.view.View;

/**
 * Told which card of a grid was tapped.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
