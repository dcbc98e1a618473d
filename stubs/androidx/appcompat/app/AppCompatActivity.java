// Stand-in for androidx.appcompat's AppCompatActivity, which the registries here do not serve.
// MainActivity1 uses nothing of it beyond Activity's own members.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity here, whereas AndroidX's class adds an AppCompat delegate, theme checks and a
 * support action bar.
 */
public class AppCompatActivity extends Activity {
}
