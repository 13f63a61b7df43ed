package android.support.v7.app;

import android.app.ActionBar;

/**
 * Stand-in for the support library's ActionBar under its obfuscated name, handed on to the
 * platform's action bar.
 */
public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayOptions */
    public void b(int options) {
        actionBar.setDisplayOptions(options);
    }

    /** setCustomView(layout) */
    public void a(int layout) {
        actionBar.setCustomView(layout);
    }

    /** setElevation */
    public void a(float elevation) {
        actionBar.setElevation(elevation);
    }
}
