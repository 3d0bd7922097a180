// Stand-in for devlight's NavigationTabBar: a row of titled tabs, each showing its selected or unselected icon;
// a tap switches the bound ViewPager and the bar follows the pager's page.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs here are plain child views with no pointer, animation or badges, while the library's bar is
 * a single view that draws all of these itself.
 */
public class NavigationTabBar extends LinearLayout {

    public enum TitleMode {ALL, ACTIVE}

    public static class Model {
        final Drawable icon;
        final Drawable selectedIcon;
        final int color;
        final String title;

        Model(Builder builder) {
            icon = builder.icon;
            selectedIcon = builder.selectedIcon != null ? builder.selectedIcon : builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private Drawable selectedIcon;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                this.selectedIcon = selectedIcon;
                return this;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    private final List<Model> mModels = new ArrayList<>();
    private ViewPager mPager;
    private int mIndex;
    private boolean mTitled = true;
    private TitleMode mTitleMode = TitleMode.ALL;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mIndex = position;
            refresh();
        }
    };

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> models) {
        mModels.clear();
        mModels.addAll(models);
        removeAllViews();
        for (int i = 0; i < mModels.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(mModels.get(i).title);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setModelIndex(index);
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
        setModelIndex(index);
    }

    public void setModelIndex(int index) {
        mIndex = index;
        if (mPager != null && mPager.getCurrentItem() != index) {
            mPager.setCurrentItem(index);
        }
        refresh();
    }

    public void setTitleMode(TitleMode titleMode) {
        mTitleMode = titleMode;
        refresh();
    }

    public void setIsTitled(boolean titled) {
        mTitled = titled;
        refresh();
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * The library tints each icon with its model's colour when this is on; the stub never does.
     */
    public void setIsTinted(boolean tinted) {
        // Icons are shown as given.
    }

    public void setIsSwiped(boolean swiped) {
        // Tabs follow the pager either way.
    }

    /**
     * The library can hide the bar while content scrolls in a CoordinatorLayout; this stub ignores
     * the flag.
     */
    public void setBehaviorEnabled(boolean enabled) {
        // No hide-on-scroll behaviour.
    }

    private void refresh() {
        for (int i = 0; i < getChildCount() && i < mModels.size(); i++) {
            Model model = mModels.get(i);
            boolean selected = i == mIndex;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageDrawable(selected ? model.selectedIcon : model.icon);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? model.color : Color.GRAY);
            title.setVisibility(mTitled && (selected || mTitleMode == TitleMode.ALL) ? VISIBLE : GONE);
        }
    }
}
