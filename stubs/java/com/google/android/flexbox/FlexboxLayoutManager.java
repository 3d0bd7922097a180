// Stand-in for Google's flexbox-layout FlexboxLayoutManager (support RecyclerView): lays the items out left to
// right in rows that wrap at the RecyclerView's width; with STRETCH every item is as tall as its row.
// All items are laid out at once (the app uses it for short label lists that do not scroll).
package com.google.android.flexbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int mFlexWrap = FlexWrap.WRAP;
    private int mAlignItems = AlignItems.FLEX_START;

    public FlexboxLayoutManager() {
    }

    /**
     * The direction is ignored, so this stub always lays items out as rows, whereas the library
     * also lays out columns and reversed directions.
     */
    public void setFlexDirection(int flexDirection) {
        // Only ROW is used.
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        boolean wrap = mFlexWrap == FlexWrap.WRAP && right > left;
        int x = left;
        int y = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowHeight = 0;
        // Every item is bound and laid out in one pass, and no scroll method is overridden, so
        // this stub never scrolls or recycles items, unlike the library's manager.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child) + margins(child, true);
            int h = getDecoratedMeasuredHeight(child) + margins(child, false);
            if (wrap && !row.isEmpty() && x + w > right) {
                placeRow(row, y, rowHeight);
                y += rowHeight;
                x = left;
                rowHeight = 0;
                row.clear();
            }
            row.add(child);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        placeRow(row, y, rowHeight);
    }

    private void placeRow(List<View> row, int top, int rowHeight) {
        int x = getPaddingLeft();
        for (View child : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int h = getDecoratedMeasuredHeight(child);
            if (mAlignItems == AlignItems.STRETCH) {
                int stretched = rowHeight - lp.topMargin - lp.bottomMargin;
                if (stretched > h) {
                    child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(stretched - (h - child.getMeasuredHeight()), View.MeasureSpec.EXACTLY));
                    h = getDecoratedMeasuredHeight(child);
                }
            }
            int w = getDecoratedMeasuredWidth(child);
            layoutDecoratedWithMargins(child, x, top, x + w + lp.leftMargin + lp.rightMargin,
                    top + h + lp.topMargin + lp.bottomMargin);
            x += w + lp.leftMargin + lp.rightMargin;
        }
    }

    private static int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }
}
