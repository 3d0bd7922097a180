/*
 * Draws a two-line chart of daily counts between two timestamps passed as intent extras. init
 * formats the range for the header, sets up the chart and asks HomePresenter for the first series.
 * setAddTalk stores that series and only then requests the second, and setAccessTalk builds both
 * lines together, so the two results come in that order. Points are paired by list index, and the
 * y range is fixed from 0 to a rounded maximum.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.HomeBase;
import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.presenter.HomePresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;

/**
 * The home trend chart for the range "start".."end" (ms as strings): new topics per day (orange)
 * and processed cases per day (green). "选择日期" picks another range through HomeTimeActivity.
 */
public class SeeMoreChartActivity extends BaseActivity implements HomeBase.IView {

    private TextView tit, back, action_new_question_tv, time_id;
    private LineChartView lineChartView;
    private HomePresenter presenter;
    /**
     * Millisecond timestamps held as strings; both extras must be present and numeric, or
     * Long.parseLong in init throws.
     */
    private String start, end;
    /**
     * Holds the first series until the second arrives in setAccessTalk.
     */
    private List<AddTalkBean.ListBean> addTalkBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_chart);
        init();
    }

    public void init() {
        start = getIntent().getStringExtra("start");
        end = getIntent().getStringExtra("end");
        presenter = new HomePresenter(this);
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        action_new_question_tv = (TextView) findViewById(R.id.action_new_question_tv);
        time_id = (TextView) findViewById(R.id.time_id);
        tit.setText("趋势图");
        action_new_question_tv.setText("选择日期");
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        time_id.setText(format.format(new Date(Long.parseLong(start))) + " - " + format.format(new Date(Long.parseLong(end))));
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // HomeTimeActivity opens a new chart for the picked range, so this one closes
        RxView.clicks(action_new_question_tv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // This screen finishes so it is not left under the new chart.
                startActivity(new Intent(SeeMoreChartActivity.this, HomeTimeActivity.class));
                finish();
            }
        });
        lineChartView = (LineChartView) findViewById(R.id.chart);
        lineChartView.setInteractive(true);
        // Zoom is set to both axes here; setAccessTalk narrows it to horizontal once data is
        // drawn.
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        presenter.setAddTalk(start, end);
    }

    @Override
    public void setAddTalk(List<AddTalkBean.ListBean> bean) {
        addTalkBean.clear();
        addTalkBean.addAll(bean);
        // the second line is asked for once the first has come
        presenter.setAccessTalk(start, end);
    }

    @Override
    public void setAccessTalk(List<AddTalkBean.ListBean> bean) {
        List<PointValue> values = new ArrayList<PointValue>();
        List<PointValue> accessValues = new ArrayList<PointValue>();
        ArrayList<AxisValue> axisValuesX = new ArrayList<>();
        ArrayList<AxisValue> axisValuesY = new ArrayList<>();
        // Starting at 50 gives a quiet range a y axis of at least 0 to 50.
        int top = 50;
        // Days beyond the shorter list are dropped; lists of 7 and 5 give 5 points on each line.
        int size = Math.min(bean.size(), addTalkBean.size());
        for (int j = 0; j < size; j++) {
            // x is the list index, not a date; the date appears only as the axis label.
            values.add(new PointValue(j, addTalkBean.get(j).bbsCount));
            accessValues.add(new PointValue(j, bean.get(j).bbsCount));
            top = Math.max(top, Math.max(addTalkBean.get(j).bbsCount, bean.get(j).bbsCount));
            // "2017-05-03" -> "05.03"
            String str = addTalkBean.get(j).getReleaseTime();
            axisValuesX.add(new AxisValue(j).setValue(j).setLabel(str.substring(str.indexOf("-") + 1).replace("-", ".")));
        }
        // Rounds up to a multiple of 5: a maximum of 52 gives 55, and 50 stays 50.
        top = (top + 4) / 5 * 5;
        // One y label every 5 units; top 55 gives the 12 labels 0, 5 … 55.
        for (int i = 0; i <= top; i += 5) {
            axisValuesY.add(new AxisValue(i).setValue(i));
        }
        // The orange line is the first series (new topics), the green line the second (processed
        // cases).
        Line line = new Line(values).setColor(Color.parseColor("#E0843B")).setCubic(false);
        line.setStrokeWidth(1);
        line.setPointRadius(2);
        Line accessLine = new Line(accessValues).setColor(Color.parseColor("#26BB93")).setCubic(false);
        accessLine.setStrokeWidth(1);
        accessLine.setPointRadius(2);
        List<Line> lines = new ArrayList<Line>();
        lines.add(line);
        lines.add(accessLine);
        LineChartData data = new LineChartData();
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisX.setValues(axisValuesX);
        axisY.setValues(axisValuesY);
        axisX.setTextColor(Color.GRAY);
        axisX.setTextSize(8);
        axisY.setTextColor(Color.GRAY);
        axisY.setTextSize(8);
        axisX.setHasLines(true);
        axisY.setHasLines(true);
        axisY.setMaxLabelChars(5);
        axisX.setHasSeparationLine(true);
        axisX.setInside(false);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setLines(lines);
        lineChartView.setLineChartData(data);
        // fixed vertical range from 0, only horizontal zoom
        lineChartView.setViewportCalculationEnabled(false);
        // Copies the maximum viewport so its x extent is kept and only bottom and top are
        // replaced.
        Viewport v = new Viewport(lineChartView.getMaximumViewport());
        v.bottom = 0;
        v.top = top;
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
    }

    @Override
    public void setMediateList(List<HomeBean.ListBean> userInfor) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
