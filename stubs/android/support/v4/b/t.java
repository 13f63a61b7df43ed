package android.support.v4.b;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity under its obfuscated name, on the
 * platform's Activity.
 */
public class t extends Activity {

    /** getSupportFragmentManager */
    public y e() {
        return new y(getFragmentManager());
    }
}
