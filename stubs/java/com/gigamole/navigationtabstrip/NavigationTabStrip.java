// Stand-in for gigamole's NavigationTabStrip: a row of titles with a line under the selected one;
// a tap switches the bound ViewPager and the strip follows the pager's page.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationTabStrip extends LinearLayout {

    public enum StripType {LINE}

    public enum StripGravity {BOTTOM}

    private static final int ACTIVE = 0xFF2196F3;
    private final Paint mPaint = new Paint();
    private ViewPager mPager;
    private int mIndex;
    /**
     * Only a finished page change moves the line here, while the library also slides the line
     * along with the pager's scroll offset during a swipe.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mIndex = position;
            refresh();
        }
    };

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(ACTIVE);
    }

    public void setTitles(String... titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabIndex(index, false);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    /** Binds the pager (once) and shows page index. */
    public void setViewPager(ViewPager pager, int index) {
        if (mPager != pager) {
            if (mPager != null) {
                mPager.removeOnPageChangeListener(mPageListener);
            }
            mPager = pager;
            pager.addOnPageChangeListener(mPageListener);
        }
        setTabIndex(index, true);
    }

    public void setTabIndex(int index, boolean force) {
        mIndex = index;
        if (mPager != null && mPager.getCurrentItem() != index) {
            mPager.setCurrentItem(index, !force);
        }
        refresh();
    }

    public void setStripType(StripType type) {
        // A line is the only strip drawn.
    }

    public void setStripGravity(StripGravity gravity) {
        // The line is drawn at the bottom.
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == mIndex);
            tab.setTextColor(i == mIndex ? ACTIVE : Color.GRAY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndex < 0 || mIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mIndex);
        float h = 4 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), mPaint);
    }
}
