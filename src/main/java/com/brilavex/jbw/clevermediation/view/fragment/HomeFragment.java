package com.brilavex.jbw.clevermediation.view.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MediateListAdapter;
import com.brilavex.jbw.clevermediation.adapter.QuestionListAdapter;
import com.brilavex.jbw.clevermediation.base.HomeBase;
import com.brilavex.jbw.clevermediation.base.MeMessageBase;
import com.brilavex.jbw.clevermediation.base.QuestionBase;
import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.bean.MeMessageBean;
import com.brilavex.jbw.clevermediation.bean.QuestionBean;
import com.brilavex.jbw.clevermediation.bean.SeachBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.HomePresenter;
import com.brilavex.jbw.clevermediation.presenter.MeMessagePresenter;
import com.brilavex.jbw.clevermediation.presenter.QuestionPresenter;
import com.brilavex.jbw.clevermediation.utils.DateUtils;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MeMessegeActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateSearchActivity;
import com.brilavex.jbw.clevermediation.view.activity.OrganizationDtelActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.SeeMoreChartActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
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

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseFragment;

public class HomeFragment extends BaseFragment implements MeMessageBase.IView, HomeBase.IView, QuestionBase.IView, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView questionRv;
    private RecyclerView home_mediate_rv;
    private RelativeLayout loadingLayout, mediate_see_id, question_see_id, message_id, things_see_id;
    private TextView message_num;
    private ProgressDialog progressDialog;
    private UserDao userDao;
    private UserBeanDao userBeanDao;
    private QuestionPresenter presenter;
    private HomePresenter homePresenter;
    private QuestionListAdapter adapter;
    private MediateListAdapter mediateListAdapter;
    private List<HomeBean.ListBean> mediateListData = new ArrayList<>();
    private List<QuestionBean.ListBean> listData = new ArrayList<>();
    private String img;
    private int page = 1;
    private MeMessageBean talk;
    private MeMessagePresenter meMessagePresenter;
    private SwipeRefreshLayout mSwipeLayout;
    private LineChartView lineChartView;
    private BroadcastReceiver publishReceiver;
    Handler mHandler = new Handler();

    private List<AddTalkBean.ListBean> addTalkBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initTopBar(view);
        homePresenter = new HomePresenter(this);
        presenter = new QuestionPresenter(this);
        userDao = new UserDao(getHoldingActivity());
        userBeanDao = new UserBeanDao(getHoldingActivity());
        meMessagePresenter = new MeMessagePresenter(this);
        progressDialog = new ProgressDialog(mActivity);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_ly);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        loadingLayout = ((RelativeLayout) view.findViewById(R.id.loading_layout));
        mediate_see_id = (RelativeLayout) view.findViewById(R.id.mediate_see_id);
        question_see_id = (RelativeLayout) view.findViewById(R.id.question_see_id);
        message_id = (RelativeLayout) view.findViewById(R.id.message_id);
        things_see_id = (RelativeLayout) view.findViewById(R.id.things_see_id);
        lineChartView = (LineChartView) view.findViewById(R.id.chart);
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        message_num = (TextView) view.findViewById(R.id.mssg_mum_id);
        // This starts the chart chain. setAddTalk fills addTalkBean and then requests the access
        // data, and setAccessTalk draws both lines. Both requests use the same start,
        // DateUtils.getLongTime('6'), and the same end, the current time.
        homePresenter.setAddTalk("" + DateUtils.getLongTime('6'), "" + System.currentTimeMillis());

        // throttleFirst passes the first tap and ignores further taps for 2 seconds, which stops
        // double taps from opening the target screen twice.
        RxView.clicks(message_id).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    startActivity(new Intent(getHoldingActivity(), MeMessegeActivity.class));
                } else {
                    startActivity(new Intent(getHoldingActivity(), LoginActivity.class));
                }
            }
        });
        RxView.clicks(things_see_id).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getHoldingActivity(), SeeMoreChartActivity.class);
                // The chart detail screen gets the same start and end range the home chart uses.
                // Both are passed as strings.
                intent.putExtra("start", "" + DateUtils.getLongTime('6'));
                intent.putExtra("end", "" + System.currentTimeMillis());
                startActivity(intent);
            }
        });
        RxView.clicks(question_see_id).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setAction("com.yy.cn.dec");
                intent.putExtra("type", 2);
                getHoldingActivity().sendBroadcast(intent);
            }
        });
        RxView.clicks(mediate_see_id).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setAction("com.yy.cn.dec");
                intent.putExtra("type", 1);
                getHoldingActivity().sendBroadcast(intent);
            }
        });
        initQuestion(view);
        initMediate(view);
        // When no user is stored, the literal string "null" is sent as the user id rather than a
        // Java null.
        if (userDao.exist()) {
            // The two presenters take different argument counts. The 9 and "all" values are passed
            // as they are, and the final 1 matches the page field's starting value.
            homePresenter.setList(userDao.getId(), 0, 0, 0, 0, 9, "all", 1);
            presenter.setList(userDao.getId(), 0, 0, 0, "all", 1);
        } else {
            homePresenter.setList("null", 0, 0, 0, 0, 9, "all", 1);
            presenter.setList("null", 0, 0, 0, "all", 1);
        }
    }

    private void initTopBar(View view) {
        EditText search_btn_iv = (EditText) view.findViewById(R.id.et_comment);
        RxView.clicks(search_btn_iv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getHoldingActivity(), MediateSearchActivity.class);
                intent.putExtra("str", "home");
                startActivity(intent);
            }
        });
    }

    private void initQuestion(View view) {
        questionRv = (RecyclerView) view.findViewById(R.id.home_question_rv);
        questionRv.setLayoutManager(new LinearLayoutManager(getHoldingActivity(), LinearLayoutManager.VERTICAL, false));
        questionRv.setHasFixedSize(true);
        questionRv.setNestedScrollingEnabled(false);
        adapter = new QuestionListAdapter(listData, getHoldingActivity(), R.layout.question_item_home, 1);
        adapter.openLoadAnimation();
        questionRv.setAdapter(adapter);
    }

    private void initMediate(View view) {
        home_mediate_rv = (RecyclerView) view.findViewById(R.id.home_mediate_rv);
        home_mediate_rv.setLayoutManager(new LinearLayoutManager(getHoldingActivity(), LinearLayoutManager.VERTICAL, false));
        home_mediate_rv.setHasFixedSize(true);
        home_mediate_rv.setNestedScrollingEnabled(false);
        mediateListAdapter = new MediateListAdapter(mediateListData, getHoldingActivity(), R.layout.mediate_item_home, 1);
        mediateListAdapter.openLoadAnimation();
        home_mediate_rv.setAdapter(mediateListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume refreshes the unread badge after login, logout or reading
        // messages in another screen.
        if (userDao.exist()) {
            message_num.setVisibility(View.VISIBLE);
            meMessagePresenter.setMessage(userDao.getId(), 1);
        } else {
            message_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMediateList(List<HomeBean.ListBean> bean) {
        mediateListData.clear();
        // The home list shows at most the first 3 mediation items, and the rest of the response is
        // dropped. The click listener is attached again on every result and replaces the previous
        // one.
        if (bean.size() > 3) {
            for (int i = 0; i < 3; i++) {
                mediateListData.add(bean.get(i));
            }
            mediateListAdapter.setNewData(mediateListData);
        } else {
            mediateListData.addAll(bean);
            mediateListAdapter.setNewData(mediateListData);
        }
        mediateListAdapter.notifyDataSetChanged();
        mediateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean.ListBean item = mediateListAdapter.getItem(position);
                int bbsId = item.bbsId;
                Intent intent = new Intent(getHoldingActivity(), MediateDetelActivity.class);
                intent.putExtra("bbsId", "" + bbsId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setAddTalk(List<AddTalkBean.ListBean> bean) {
        addTalkBean.clear();
        addTalkBean.addAll(bean);
        // The access series is requested only after the add series has been stored. setAccessTalk
        // then reads addTalkBean, so this call order keeps both lines on the same time window.
        homePresenter.setAccessTalk("" + DateUtils.getLongTime('6'), "" + System.currentTimeMillis());
    }

    @Override
    public void setAccessTalk(List<AddTalkBean.ListBean> bean) {
        List<PointValue> values = new ArrayList<PointValue>();
        List<PointValue> accessValues = new ArrayList<PointValue>();
        ArrayList<AxisValue> axisValuesX = new ArrayList<>();
        ArrayList<AxisValue> axisValuesY = new ArrayList<>();
        for (int j = 0; j < bean.size(); j++) {
            // Both series are indexed by the size of bean, the list passed in from setAccessTalk,
            // while addTalkBean holds the setAddTalk result. If addTalkBean has fewer entries than
            // bean, get(j) throws IndexOutOfBoundsException. If it has more, its extra entries are
            // not drawn.
            values.add(new PointValue(j, addTalkBean.get(j).bbsCount));
            accessValues.add(new PointValue(j, bean.get(j).bbsCount));
            String str = addTalkBean.get(j).getReleaseTime();
            // The label keeps everything after the first "-" and turns the remaining dashes into
            // dots, so "2017-05-03" becomes "05.03". A release time with no "-" gives indexOf -1,
            // so substring starts at 0 and the whole string is kept.
            axisValuesX.add(new AxisValue(j).setValue(j).setLabel(str.substring(str.indexOf("-") + 1, str.length()).replace("-", ".")));
            Log.e("--main--", j + "hhhh");
        }
        // Y axis labels run from 0 to 50 in steps of 5, giving 11 labels that match the fixed
        // viewport top of 50.
        for (int i = 0; i < 51; i += 5) {
            axisValuesY.add(new AxisValue(i).setValue(i));
        }
        Line line = new Line(values).setColor(Color.parseColor("#E0843B")).setCubic(true);
        line.setStrokeWidth(1);
        line.setPointRadius(2);
        // The setCubic(false) call here overrides the setCubic(true) chained above, so both lines
        // are drawn as straight segments.
        line.setCubic(false);
        Line accessLine = new Line(accessValues).setColor(Color.parseColor("#26BB93")).setCubic(true);
        accessLine.setCubic(false);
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
        axisX.setTextSize(5);
        axisY.setTextColor(Color.GRAY);
        axisY.setTextSize(6);
        axisX.setHasLines(true);
        axisY.setHasLines(true);
        //设置Y轴显示的数字个数
        axisY.setMaxLabelChars(5);
        axisX.setHasSeparationLine(true);

        axisX.setInside(false);

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        data.setLines(lines);

        lineChartView.setLineChartData(data);

        // Automatic viewport calculation is switched off so the fixed 0 to 50 vertical range set
        // below is not recomputed from the data. Counts above 50 are drawn outside the visible
        // range.
        lineChartView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(lineChartView.getMaximumViewport());
        v.bottom = 0;
        v.top = 50;
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);
        // This replaces the zoom type set in initView. Once data is shown, only horizontal zoom is
        // allowed, so the fixed vertical range stays in place.
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
    }

    @Override
    public void setList(List<QuestionBean.ListBean> data) {
        listData.clear();
        // As with the mediation list, only the first 3 questions are kept for the home screen.
        if (data.size() > 3) {
            for (int i = 0; i < 3; i++) {
                listData.add(data.get(i));
            }
            adapter.setNewData(listData);
        } else {
            listData.addAll(data);
            adapter.setNewData(listData);
        }
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean.ListBean item = (QuestionBean.ListBean) adapter.getItem(position);
                int bbsId = item.bbsId;
                Intent intent = new Intent(getHoldingActivity(), QuestionDetailActivity.class);
                intent.putExtra("bbsId", "" + bbsId);
                intent.putExtra("title", item.bbsTitle);
                intent.putExtra("img", item.headimgurl);
                intent.putExtra("dec", item.homeDetails);
                intent.putExtra("num", item.commNum);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.user_favicon:
                        QuestionBean.ListBean item = (QuestionBean.ListBean) adapter.getItem(position);
                        // A userType of 97 opens the organization page, 6 opens the lawyer page,
                        // and any other value opens the plain user page. All three receive the
                        // same extras.
                        if (item.userType == 97) {
                            Intent intent = new Intent(getHoldingActivity(), OrganizationDtelActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else if (item.userType == 6) {
                            Intent intent = new Intent(getHoldingActivity(), LawyerInfoActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getHoldingActivity(), UserInfoActivity.class);
                            intent.putExtra("head", item.headimgurl);
                            intent.putExtra("name", item.name);
                            intent.putExtra("userType", item.userType);
                            intent.putExtra("userUuid", item.userUuid);
                            intent.putExtra("comment", item.comment);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setListSeach(List<SeachBean.ListBean> bean) {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading toggle only the question list. The mediation list and the
        // chart stay visible while loading.
        loadingLayout.setVisibility(View.VISIBLE);
        questionRv.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        questionRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMessage(MeMessageBean talk) {
        this.talk = talk;
        // The badge is hidden when the count is 0 or less. Its text is still set, so it shows the
        // right number if it becomes visible again.
        if (talk.count > 0) {
            message_num.setVisibility(View.VISIBLE);
        } else {
            message_num.setVisibility(View.GONE);
        }
        message_num.setText("" + talk.count);
    }

    @Override
    public void setUpdate(BaseBean baseBean) {

    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("com.yy.cn.dedjhome");
        // The receiver of an earlier onStart is dropped before a new one is registered, so one
        // stays registered, also while stopped (the editor publishes then); onDestroy drops it.
        if (publishReceiver != null) {
            getHoldingActivity().unregisterReceiver(publishReceiver);
        }
        publishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadingLayout.setVisibility(View.VISIBLE);
                questionRv.setVisibility(View.GONE);
                int index = intent.getIntExtra("type", 0);
                // The reload runs 2 seconds after the broadcast arrives, and only when its type
                // extra is 6. For any other type, the loading layout shown above stays visible,
                // because nothing here hides it.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        // index is read inside the anonymous Runnable, so it must stay effectively
                        // final.
                        if (index == 6) {
                            if (userDao.exist()) {
                                homePresenter.setList(userDao.getId(), 0, 0, 0, 0, 9, "all", 1);
                            } else {
                                homePresenter.setList("null", 0, 0, 0, 0, 9, "all", 1);
                            }
                        }
                    }
                }, 2000);
            }
        };
        getHoldingActivity().registerReceiver(publishReceiver, intentFilter);
    }

    @Override
    public void onRefresh() {
        homePresenter.setAddTalk("" + DateUtils.getLongTime('6'), "" + System.currentTimeMillis());
        if (userDao.exist()) {
            homePresenter.setList(userDao.getId(), 0, 0, 0, 0, 9, "all", 1);
            presenter.setList(userDao.getId(), 0, 0, 0, "all", 1);
        } else {
            homePresenter.setList("null", 0, 0, 0, 0, 9, "all", 1);
            presenter.setList("null", 0, 0, 0, "all", 1);
        }
        // The spinner is stopped right after the requests are issued, not when their results
        // arrive.
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only homePresenter is detached here. The question presenter and the message presenter are
        // not detached in this method.
        if (homePresenter != null) {
            homePresenter.detachView();
        }
        // publishReceiver is null if onStart never ran, so this check avoids unregistering a
        // receiver that was never registered.
        if (publishReceiver != null) {
            getHoldingActivity().unregisterReceiver(publishReceiver);
        }
    }
}
