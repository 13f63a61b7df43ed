package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter over platform fragments. It puts the
 * pages' fragments into the pager through the activity's fragment manager: a page is added the
 * first time it is shown, and only the current page stays visible.
 */
public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Shows page position in the pager and hides the others; the page's view exists on return. */
    public void showPage(ViewGroup pager, int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getItem(i);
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
