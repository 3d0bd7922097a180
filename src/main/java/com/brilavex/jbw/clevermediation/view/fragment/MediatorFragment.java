/*
 * Shows a paged list of cases, filtered by a status dropdown and by a place delivered by
 * broadcast, and shows the device location in the header. Every query goes through
 * HomePresenter.setList, and results come back through the HomeBase.IView callbacks;
 * setMediateList appends each page to listData and drives the adapter's load-more state.
 * Pull-to-refresh, a status pick and a place broadcast each clear listData and ask for page 1,
 * while the load-more hook increments page and asks for the next one. The fields type, id, order
 * and status are shared query state that these paths read and overwrite. The two receivers
 * registered from initView are unregistered in onDestroy.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.Group2Adapter;
import com.brilavex.jbw.clevermediation.adapter.MediateAdapter;
import com.brilavex.jbw.clevermediation.application.BrilaVexApplication;
import com.brilavex.jbw.clevermediation.base.HomeBase;
import com.brilavex.jbw.clevermediation.bean.AddTalkBean;
import com.brilavex.jbw.clevermediation.bean.HomeBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.HomePresenter;
import com.brilavex.jbw.clevermediation.utils.ScreenUtils;
import com.brilavex.jbw.clevermediation.view.activity.MediateDetelActivity;
import com.brilavex.jbw.clevermediation.view.activity.MediateTypeActivity;
import com.brilavex.jbw.clevermediation.view.activity.TestActivity;
import com.jakewharton.rxbinding.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

import rxfamily.utils.PermissionsUtils;
import rxfamily.view.BaseFragment;

/**
 * 调解员界面
 */
public class MediatorFragment extends BaseFragment implements HomeBase.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    private TextView home_icon;
    private ImageView img_id;
    private TextView spn_brand;
    private PopupWindow popupWindow;
    private ListView lv_group;
    private View view;
    /**
     * Backing list shared with MediateAdapter; the fresh-query paths clear it before asking for
     * page 1, and setMediateList appends each arriving page to it.
     */
    private List<HomeBean.ListBean> listData = new ArrayList<>();
    private RecyclerView home_mediate_rv;
    private MediateAdapter listAdapter;
    private LocationManager  lm;
    private RelativeLayout rv;
    private ImageView ntalk_id;
    /**
     * Page number sent with load-more requests; every fresh query resets it to 1, and
     * onLoadMoreRequested increments it before asking.
     */
    private int page = 1;
    /**
     * Set only by onLoadMoreRequested, so that the next showLoading keeps the list visible instead
     * of showing the full-screen loading layout; showLoading clears it again.
     */
    private boolean isMoreLoad = false;
    /**
     * True after a fresh query until a non-empty page arrives; while it is true, an empty result
     * shows the placeholder, so an empty later page leaves the list alone.
     */
    private boolean isShow = true;
    private HomePresenter presenter;
    private RelativeLayout loadingLayout;
    private UserDao userDao;
    private UserBeanDao userBeanDao;
    private BroadcastReceiver broadcastReceiver;
    private RelativeLayout addr_id;
    private BroadcastReceiver getSearchAddr;
    private String addr;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Filters set by the place broadcast: order picks which of three setList argument slots
     * carries id (order 1, 2 or 3), and id 0 means no place filter is sent.
     */
    private int type = 0;
    private int id;
    private int order;
    /**
     * Status code sent with every query; the dropdown maps positions 0 to 5 onto 9, 0, 1, 2, 4 and
     * 3, and initView starts it at 9 to match its first all-cases query.
     */
    private int status;

    /**
     * Dropdown labels; the clicked index both sets status in showPopupWindow and becomes the text
     * of spn_brand.
     */
    private String[] groups = { "所有案件", "已受理", "已调解", "已终止","未受理","其他" };
    private String[] tuens = { "转发", "其他" };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mediate;
    }


    /**
     * Shows a toast saying whether the GPS provider is on, then asks for a runtime grant; if the
     * grant is given, it starts the application's location request, whose result arrives as the
     * location_bcr broadcast handled in registerBroadCastReceiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("--main--", "oncreat");


        lm = (LocationManager) getHoldingActivity().getSystemService(
                Context.LOCATION_SERVICE);
        //判断GPS是否正常启动
        boolean ok = lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

        if (ok) {
            Toast.makeText(getHoldingActivity(), "GPS已经开启", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getHoldingActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();

        }

        // Below Android 6.0 no grant is asked and no location request is started here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Observable<Boolean> grantObservable = PermissionsUtils.getCallPhoneGrant1(getHoldingActivity());
            grantObservable.subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        //开启定位服务
                        BrilaVexApplication.getInstance().requestLocationInfo();

                    } else {
                        PermissionsUtils.showPermissionDeniedDialog(getHoldingActivity(), false);
                    }
                }
            });
        }

    }

    /**
     * Registers both broadcast receivers; it is called from initView after home_icon is found,
     * because both receivers write to it, and onDestroy unregisters them.
     */
    private void initialize() {
        registerBroadCastReceiver();
        getSearchAddr();
    }

    /**
     * Wires the views, starts the list empty with status 9, and fires the first page-1 query with
     * no place filter, so the list shows all cases until a status or place is picked.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Log.e("--main--", "initView");


        initTopBar(view);

        img_id = view.findViewById(R.id.img_id);
        home_icon = view.findViewById(R.id.home_icon);
        // Placeholder until the location broadcast replaces it with the address or a failure text.
        home_icon.setText("定位中...");

        initialize();

        userDao = new UserDao(getHoldingActivity());
        userBeanDao = new UserBeanDao(getHoldingActivity());

        rv = view.findViewById(R.id.ntalk_img);
        ntalk_id = view.findViewById(R.id.ntalk_id);

        mSwipeLayout = view.findViewById(R.id.swipe_ly);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);
        //进度条颜色，可以设置多种表示在一个圆圈上显示不同颜色的滑动服，
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        loadingLayout = view.findViewById(R.id.loading_layout);

        home_mediate_rv = view.findViewById(R.id.home_mediate_rv);
        home_mediate_rv.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));

        home_mediate_rv.setHasFixedSize(true);
        home_mediate_rv.setNestedScrollingEnabled(false);

        spn_brand = view.findViewById(R.id.spn_brand);



        addr_id = view.findViewById(R.id.addr_id);
        // throttleFirst drops further taps for two seconds after one, so a double tap opens only
        // one picker screen.
        RxView.clicks(addr_id).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(getHoldingActivity(), TestActivity.class);
                        intent.putExtra("addr", "mediate");
                        startActivity(intent);

                    }
                });


        status = 9;

        // Reset before the adapter is built, so the first setMediateList result lands in an empty
        // list as page 1.
        listData.clear();
        page = 1;
        listAdapter = new MediateAdapter(listData, getHoldingActivity(), R.layout.my_work_item, 2);
        listAdapter.openLoadAnimation();
        // Lets the adapter ask for the next page through onLoadMoreRequested until setMediateList
        // calls loadMoreEnd.
        listAdapter.setOnLoadMoreListener(this, home_mediate_rv);
        home_mediate_rv.setAdapter(listAdapter);

        presenter = new HomePresenter(this);
        userDao = new UserDao(getHoldingActivity());

        // With no stored user, the literal string "null" is sent as the user id; every query in
        // this class uses the same fallback.
        if (userDao.exist()){
            presenter.setList(userDao.getId(),0,0,0,0,9,"all",1);//所有案件

        }else {
            presenter.setList("null",0,0,0,0,9,"all",1);//所有案件

        }

        home_mediate_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * recyclerView的scrollY小于0时或者大于0，手指从recyclerView的Item中松开时
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当第一条recyclerView的子view全部显示（即RecyclerView的scrollY为0），且值手指开始滑动时。
                if (!home_mediate_rv.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });

        spn_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(spn_brand);

            }
        });

    }

    /**
     * The search field acts as a button: a tap, throttled to one per two seconds, opens
     * MediateTypeActivity with str set to help.
     */
    private void initTopBar(View view) {
        EditText search_btn_iv = view.findViewById(R.id.et_search);

        RxView.clicks(search_btn_iv).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(getHoldingActivity(), MediateTypeActivity.class);
                        intent.putExtra("str", "help");
                        startActivity(intent);

                    }
                });
    }

    /**
     * The popup and its list are inflated once and reused; each call shows the popup under parent
     * and sets a new item listener that applies the chosen status.
     */
    private void showPopupWindow(View parent) {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getHoldingActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.group_list, null);
            lv_group = view.findViewById(R.id.lvGroup);

            Group2Adapter groupAdapter = new Group2Adapter(
                    getHoldingActivity(), groups,R.layout.activity_spinners_mediate);
            lv_group.setAdapter(groupAdapter);


            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(view, ScreenUtils.dip2px(getHoldingActivity(),80),
                    ScreenUtils.dip2px(getHoldingActivity(),195));
        }
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getHoldingActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        // 计算xoff 即偏移宽度
        int xPos = -popupWindow.getWidth()
                / 2 + 60;

        popupWindow.showAsDropDown(parent, xPos, 4);
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {

                // Clearing the list, resetting page and setting isShow make the next result count
                // as a fresh first page, so an empty result shows the placeholder.
                listData.clear();
                page = 1;
                isShow = true;
                Log.e("--main--", i + "spinner位置");
                // Example: tapping the fifth row (index 4) sets status 4 and tapping the sixth
                // (index 5) sets status 3, while the label is taken from groups[i].
                if (i == 0) {
                    status = 9;
                } else if (i == 1) {
                    status = 0;
                } else if (i == 2) {
                    status = 1;
                } else if (i == 3) {
                    status = 2;
                } else if (i == 4) {

                    status = 4;
                } else if (i == 5) {
                    status = 3;
                }
                onRefresh(); // asks with the area or office the label shows, as refresh and load more do

                spn_brand.setText(groups[i]);

                if (popupWindow != null){
                    popupWindow.dismiss();
                }


            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Builds a page-1 query from the current filters: with id 0 no place is sent; otherwise order
     * puts id in the third, fourth or fifth setList argument. For example, order 2 with id 15 and
     * status 9 sends setList(userId, type, 0, 15, 0, 9, "all", 1). When id is set but order is not
     * 1 to 3, both type and the place slots are sent as 0.
     */
    @Override
    public void onRefresh() {

        // Releases any playing video before the list is rebuilt.
        JCVideoPlayer.releaseAllVideos();

        listData.clear();
        page = 1;
        if (id != 0){
            if (order == 1){

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),type,id,0,0,status,"all",1);

                }else {
                    presenter.setList("null",type,id,0,0,status,"all",1);

                }

            }else if (order == 2){

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),type,0,id,0,status,"all",1);

                }else {
                    presenter.setList("null",type,0,id,0,status,"all",1);

                }

            }else if (order == 3){

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),type,0,0,id,status,"all",1);

                }else {
                    presenter.setList("null",type,0,0,id,status,"all",1);

                }

            }else {

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),0,0,0,0,status,"all",1);

                }else {
                    presenter.setList("null",0,0,0,0,status,"all",1);

                }

            }
        }else {

            if (userDao.exist()){
                presenter.setList(userDao.getId(),0,0,0,0,status,"all",1);

            }else {
                presenter.setList("null",0,0,0,0,status,"all",1);

            }
        }
        // The spinner is stopped right after the request is issued rather than when its result
        // arrives; notifyDataSetChanged shows the cleared list until setMediateList fills it.
        mSwipeLayout.setRefreshing(false);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Receives one page and appends it, so callers must clear listData first for a fresh query. A
     * page of exactly 8 items keeps load-more open, and fewer than 8 ends it; for example, pages
     * of 8 and then 3 give 11 rows and no further load-more calls.
     */
    @Override
    public void setMediateList(List<HomeBean.ListBean> data) {

        listData.addAll(data);
        if (data.size() > 0){
            // Any data means the query is no longer fresh, so a later empty page will not show the
            // placeholder.
            isShow = false;
            if (data.size() == 8){
                listAdapter.setNewData(listData);
                listAdapter.loadMoreComplete();
            }else if (data.size() < 8){
                listAdapter.setNewData(listData);
                listAdapter.loadMoreEnd();
            }else{
                listAdapter.loadMoreEnd();
            }

            rv.setVisibility(View.GONE);
            home_mediate_rv.setVisibility(View.VISIBLE);

            // The listener is set again on each non-empty page; it reads the tapped row's bbsId
            // and passes it to MediateDetelActivity as a String extra.
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    HomeBean.ListBean item = listAdapter.getItem(position);
                    int bbsId = item.bbsId;

                    Intent intent = new Intent(getHoldingActivity(), MediateDetelActivity.class);
                    intent.putExtra("bbsId", "" + bbsId);
                    startActivity(intent);

                }
            });

            listAdapter.notifyDataSetChanged();

        }else {
            listAdapter.loadMoreEnd(); // an empty page ends paging

            // The placeholder image replaces the list only when the first page of a fresh query is
            // empty.
            if (isShow) {
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);

                home_mediate_rv.setVisibility(View.GONE);

            }
        }
    }



    @Override
    public void setAddTalk(List<AddTalkBean.ListBean> bean) {

    }

    @Override
    public void setAccessTalk(List<AddTalkBean.ListBean> bean) {


    }

    /**
     * Presenter callback: during load-more it keeps the list visible and consumes the isMoreLoad
     * flag; otherwise it hides the list behind the full-screen loading layout.
     */
    @Override
    public void showLoading() {

        if (isMoreLoad){
            loadingLayout.setVisibility(View.GONE);
            home_mediate_rv.setVisibility(View.VISIBLE);
            isMoreLoad = false;

        }else {
            loadingLayout.setVisibility(View.VISIBLE);
            home_mediate_rv.setVisibility(View.GONE);

        }

    }


    /**
     * Reverses showLoading by hiding the loading layout and showing the list.
     */
    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        home_mediate_rv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Asks for the next page with the current filters, placing id by order as onRefresh does. The
     * page counter is incremented first, so after page 1 the first call sends page 2. isMoreLoad
     * is set before the request so that showLoading keeps the list visible.
     */
    @Override
    public void onLoadMoreRequested() {

        JCVideoPlayer.releaseAllVideos();

        isMoreLoad = true;
        page ++;
        if (id != 0){
            if (order == 1){

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),type,id,0,0,status,"all",page);

                }else {
                    presenter.setList("null",type,id,0,0,status,"all",page);

                }

            }else if (order == 2){

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),type,0,id,0,status,"all",page);

                }else {
                    presenter.setList("null",type,0,id,0,status,"all",page);

                }

            }else if (order == 3){

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),type,0,0,id,status,"all",page);

                }else {
                    presenter.setList("null",type,0,0,id,status,"all",page);

                }

            }else {

                if (userDao.exist()){
                    presenter.setList(userDao.getId(),type,0,0,0,status,"all",page);

                }else {
                    presenter.setList("null",type,0,0,0,status,"all",page);

                }
            }
        }else {
            if (userDao.exist()){
                presenter.setList(userDao.getId(),type,0,0,0,status,"all",page);

            }else {
                presenter.setList("null",type,0,0,0,status,"all",page);

            }

        }


    }

    /**
     * Releases what initView created: closes the user store, detaches the presenter and
     * unregisters both receivers, each step guarded by a null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (broadcastReceiver != null) {
            getHoldingActivity().unregisterReceiver(broadcastReceiver);

        }

        if (getSearchAddr != null){
            getHoldingActivity().unregisterReceiver(getSearchAddr);

        }
    }

    //获取最新城市
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "keepaddr";

    /**
     * Listens for location_bcr and shows the received address in home_icon, or a failure text when
     * it is empty. It then saves the address in the holdaddr preferences under keepaddr, even when
     * it is empty; commit writes synchronously on the receiving thread.
     */
    private void registerBroadCastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

               String address = intent.getStringExtra("address");
                if (TextUtils.isEmpty(address)) {
                    //定位失败
                    home_icon.setText("定位失败");
                } else {
                    home_icon.setText(address);
                }

                SharedPreferences mPref = getHoldingActivity().getSharedPreferences("holdaddr", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(KEY_SEARCH_HISTORY_KEYWORD, address);
                editor.commit();

            }
        };
        //接收定位结果广播
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("location_bcr");
        getHoldingActivity().registerReceiver(broadcastReceiver, intentToReceiveFilter);
    }

    /**
     * Listens for the place broadcast and stores addr, id, order and type for later refresh and
     * load-more calls, then shows addr. It reloads page 1 only when order is 1, 2 or 3; any other
     * order just updates the label and filters. Missing int extras read as 0.
     */
    private void getSearchAddr() {

        IntentFilter intentFilter = new IntentFilter("com.brilavex.jbw.clevermediationmediate");

        getSearchAddr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                addr = intent.getStringExtra("addr");
                id = intent.getIntExtra("id", 0);
                order = intent.getIntExtra("order", 0);
                type = intent.getIntExtra("type", 0);

                home_icon.setText(addr);
                // Marks the next result as fresh, so a place with no cases shows the placeholder.
                isShow = true;
                if (order == 1) {
                    listData.clear();
                    page = 1;

                    if (userDao.exist()){
                        presenter.setList(userDao.getId(),type,id,0,0,status,"all",1);

                    }else {
                        presenter.setList("null",type,id,0,0,status,"all",1);

                    }
                    listAdapter.notifyDataSetChanged();
                } else if (order == 2) {
                    listData.clear();
                    page = 1;

                        if (userDao.exist()){
                            presenter.setList(userDao.getId(),type,0,id,0,status,"all",1);

                        }else {
                            presenter.setList("null",type,0,id,0,status,"all",1);

                        }

                    listAdapter.notifyDataSetChanged();
                } else if (order == 3) {
                    listData.clear();
                    page = 1;

                        if (userDao.exist()){
                            presenter.setList(userDao.getId(),type,0,0,id,status,"all",1);

                        }else {
                            presenter.setList("null",type,0,0,id,status,"all",1);

                        }

                    listAdapter.notifyDataSetChanged();
                }


            }

        };
        getHoldingActivity().registerReceiver(getSearchAddr, intentFilter);
    }


}
