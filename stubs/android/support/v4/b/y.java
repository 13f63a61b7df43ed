package android.support.v4.b;

/**
 * Stand-in for the support library's FragmentManager under its obfuscated name: it hands on to
 * the platform's android.app.FragmentManager of the activity.
 */
public class y {

    final android.app.FragmentManager manager;

    y(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
