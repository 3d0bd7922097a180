/*
 * Lets the user pick a date range in a horizontal calendar and, on confirm, opens
 * SeeMoreChartActivity with start and end times as millisecond strings, then closes itself. The
 * end time is either the last selected day or the current moment, chosen by DateUtils.TimeCompare
 * results against now, and one combination of results only shows a toast. Nothing happens when no
 * day is selected.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

public class HomeTimeActivity extends BaseActivity{
    private TextView tit,back,btn__id;
    private CalendarView calendarView;
    /**
     * Replaced by the calendar's selection on each confirm; the empty list only keeps the field
     * non-null before that.
     */
    private List<Calendar> days;
    private UserDao userDao;
    private UserBeanDao userBeanDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_time);
        init();
    }

    public void init() {
        days = new ArrayList<Calendar>();
        calendarView=(CalendarView)findViewById(R.id.calendar_view);
        calendarView.setCalendarOrientation(0);//0 为横向
        calendarView.setSelectionType(2);//选择日期范围
        tit=(TextView)findViewById(R.id.info);
        back=(TextView)findViewById(R.id.back_id);
        btn__id=(TextView)findViewById(R.id.btn__id);
        tit.setText("日期");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // A two-second throttle keeps a double tap from opening the chart screen twice.
        RxView.clicks(btn__id).throttleFirst(2,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                days = calendarView.getSelectedDates();
                if(days.size()>0){
                    // The first and last entries of the selection are used as start and end; with
                    // one selected day both are the same Calendar.
                    Calendar calendar_end = days.get(days.size() - 1);
                    Calendar instance = Calendar.getInstance();
                    Calendar calendar_start = days.get(0);
                    // TimeCompare receives both times as Date.toString() text. When it is true for
                    // the end, a range of several days is sent as selected, while a single day is
                    // sent from that day up to now.
                    if(DateUtils.TimeCompare((calendar_end.getTime()+""),(instance.getTime()+""))){
                        if(days.size()>1){
                            Intent intent = new Intent(HomeTimeActivity.this, SeeMoreChartActivity.class);
                            intent.putExtra("start",calendar_start.getTimeInMillis()+"");
                            intent.putExtra("end",calendar_end.getTimeInMillis()+"");
                            startActivity(intent);
                            finish();
                            Log.e("--main--","第一种");
                        }else if(days.size()==1){
                            Intent intent = new Intent(HomeTimeActivity.this, SeeMoreChartActivity.class);
                            intent.putExtra("start",calendar_start.getTimeInMillis()+"");
                            intent.putExtra("end",instance.getTimeInMillis()+"");
                            startActivity(intent);
                            finish();
                            Log.e("--main--","第2种");
                        }
                    }
                    else if(!DateUtils.TimeCompare((calendar_end.getTime()+""),(instance.getTime()+""))&&!DateUtils.TimeCompare((calendar_start.getTime()+""),(instance.getTime()+""))){
                        Toast.makeText(HomeTimeActivity.this,"日期范围不能超出今天,请重新选择",Toast.LENGTH_SHORT).show();
                    }
                    else  if(!DateUtils.TimeCompare((calendar_end.getTime()+""),(instance.getTime()+""))&&DateUtils.TimeCompare((calendar_start.getTime()+""),(instance.getTime()+""))){
                        Intent intent = new Intent(HomeTimeActivity.this, SeeMoreChartActivity.class);
                        intent.putExtra("start",calendar_start.getTimeInMillis()+"");
                        intent.putExtra("end",instance.getTimeInMillis()+"");
                        startActivity(intent);
                        finish();
                        Log.e("--main--","第3种");
                    }
                }
            }
        });
        userDao = new UserDao(this);
        userBeanDao = new UserBeanDao(this);

    }
}
