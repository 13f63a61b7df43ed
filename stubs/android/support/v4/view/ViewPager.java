package android.support.v4.view;

import android.content.Context;
import android.support.v4.b.ah;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager: it shows one page of its adapter at a time,
 * without swiping, and tells its listener when the current page changes.
 */
public class ViewPager extends FrameLayout {

    /** OnPageChangeListener under its obfuscated name. */
    public interface f {
        /** onPageScrolled */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected */
        void b(int position);

        /** onPageScrollStateChanged */
        void a_(int state);
    }

    private ah adapter;
    private f listener;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ah adapter) {
        this.adapter = adapter;
        currentItem = 0;
        adapter.showPage(this, 0);
    }

    public void setOnPageChangeListener(f listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item == currentItem) return;
        currentItem = item;
        adapter.showPage(this, item);
        if (listener != null) {
            listener.b(item);
            listener.a(item, 0f, 0);
            listener.a_(0);
        }
    }
}
