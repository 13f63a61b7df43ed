package android.support.v7.app;

/**
 * Stand-in for the support library's AppCompatActivity under its obfuscated name, on the
 * platform's Activity and its action bar.
 */
public class b extends android.support.v4.b.t {

    /** getSupportActionBar */
    public a g() {
        return new a(getActionBar());
    }
}
