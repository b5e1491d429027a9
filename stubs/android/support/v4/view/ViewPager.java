/* Stand-in for the Android Support Library's ViewPager (android.support.v4.view), which no registry serves:
   shows the adapter's pages one at a time, creating them on the first measure pass after setAdapter. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<Object> mItems = new ArrayList<>();
    private PagerAdapter mAdapter;
    private boolean mPopulatePending;
    private int mCurrentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (!mItems.isEmpty()) {
            for (int i = 0; i < mItems.size(); i++) {
                mAdapter.destroyItem(this, i, mItems.get(i));
            }
            mItems.clear();
            mAdapter.finishUpdate(this);
        }
        mAdapter = adapter;
        mCurrentItem = 0;
        mPopulatePending = adapter != null;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        // No clamping is done here; the library keeps the index within the adapter's page range.
        mCurrentItem = item;
        showCurrentItem();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mPopulatePending) {
            mPopulatePending = false;
            // Every page is created at once, unlike the library, which keeps only the current page
            // and its neighbours alive (offscreen limit 1 by default).
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mItems.add(mAdapter.instantiateItem(this, i));
            }
            mAdapter.finishUpdate(this);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentItem();
    }

    private void showCurrentItem() {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            for (int i = 0; i < mItems.size(); i++) {
                if (mAdapter.isViewFromObject(child, mItems.get(i))) {
                    child.setVisibility(i == mCurrentItem ? VISIBLE : GONE);
                }
            }
        }
    }
}
