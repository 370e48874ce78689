// Stand-in for androidx.activity: the base activity of AndroidX, on the framework's Activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
