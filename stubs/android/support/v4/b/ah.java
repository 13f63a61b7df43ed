package android.support.v4.b;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter under its obfuscated name. It puts
 * the pages' fragments into the pager through the platform's fragment manager: a page is added
 * the first time it is shown, and only the current page stays visible.
 */
public abstract class ah {

    private final y fragmentManager;

    public ah(y fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem */
    public abstract r a(int position);

    /** getCount */
    public abstract int b();

    /** Shows page position in the pager and hides the others; the page's view exists on return. */
    public void showPage(ViewGroup pager, int position) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < b(); i++) {
            r page = a(i);
            if (i == position) {
                if (page.isAdded()) transaction.show(page);
                else transaction.add(pager.getId(), page);
            } else if (page.isAdded()) {
                transaction.hide(page);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
