// Stand-in for cosmocalendar's CalendarView: one month at a time (‹ › change month) as a grid of day cells.
// Range selection: the first tap picks the start, the second the end (swapped if earlier), a third starts
// over. getSelectedDates gives every day (at 00:00) from start to end in order. Each cell's content
// description is its date as yyyy-MM-dd. Other selection types pick a single day.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {
    private static final int RANGE = 2;
    private final Calendar mMonth = Calendar.getInstance();
    private final LinearLayout mGrid;
    private final TextView mTitle;
    private int mSelectionType;
    private Calendar mStart;
    private Calendar mEnd;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mMonth.set(Calendar.HOUR_OF_DAY, 0);
        mMonth.set(Calendar.MINUTE, 0);
        mMonth.set(Calendar.SECOND, 0);
        mMonth.set(Calendar.MILLISECOND, 0);
        LinearLayout header = new LinearLayout(context);
        header.addView(cell("‹", -1));
        mTitle = cell("", 0);
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(cell("›", 1));
        addView(header);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid);
        build();
    }

    public void setCalendarOrientation(int orientation) {
        // Months are changed with the header arrows whatever the orientation.
    }

    public void setSelectionType(int selectionType) {
        mSelectionType = selectionType;
        mStart = null;
        mEnd = null;
        build();
    }

    public List<Calendar> getSelectedDates() {
        List<Calendar> days = new ArrayList<>();
        if (mStart != null) {
            Calendar day = (Calendar) mStart.clone();
            Calendar last = mEnd != null ? mEnd : mStart;
            while (!day.after(last)) {
                days.add((Calendar) day.clone());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return days;
    }

    private TextView cell(String text, final int monthStep) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        if (monthStep != 0) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMonth.add(Calendar.MONTH, monthStep);
                    build();
                }
            });
        }
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void build() {
        mTitle.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(mMonth.getTime()));
        mGrid.removeAllViews();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        LinearLayout week = new LinearLayout(getContext());
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            week.addView(cell(name, 0));
        }
        mGrid.addView(week);
        int blanks = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                week = new LinearLayout(getContext());
                mGrid.addView(week);
            }
            if (i < blanks) {
                week.addView(cell("", 0));
                continue;
            }
            final Calendar day = (Calendar) mMonth.clone();
            day.set(Calendar.DAY_OF_MONTH, i - blanks + 1);
            TextView view = cell(String.valueOf(i - blanks + 1), 0);
            view.setContentDescription(iso.format(day.getTime()));
            boolean selected = mStart != null && !day.before(mStart) && !day.after(mEnd != null ? mEnd : mStart);
            view.setBackgroundColor(selected ? 0xFF2196F3 : Color.TRANSPARENT);
            view.setTextColor(selected ? Color.WHITE : Color.BLACK);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(day);
                }
            });
            week.addView(view);
        }
        while (week.getChildCount() < 7) {
            week.addView(cell("", 0));
        }
    }

    private void pick(Calendar day) {
        // Only the range type spans days here, and every other type picks one day, whereas the
        // library keeps several chosen days under its multiple type and allows no pick under its
        // none type.
        if (mSelectionType != RANGE || mStart == null || mEnd != null) {
            mStart = day;
            mEnd = null;
        } else if (day.before(mStart)) {
            mEnd = mStart;
            mStart = day;
        } else {
            mEnd = day;
        }
        build();
    }
}
