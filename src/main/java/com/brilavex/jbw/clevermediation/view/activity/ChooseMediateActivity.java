/*
 * Lists the mediators for one case in a three-column grid, loaded page by page through
 * MediatorPresenter, and lets the user tick one and submit it. init reads judId, bbs_id and type
 * from the Intent, wires the throttled buttons, builds the adapter over the shared listData and
 * requests page 1. The presenter answers through showLoading, hideLoading, setMediatorSearch and
 * setMessage. Scrolling to the end calls onLoadMoreRequested, which asks for the next page.
 * Ticking a row's check icon stores the mediator in hasCheckItem, which the confirm button reads,
 * and a result with code 200 closes the screen.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.Group1Adapter;
import com.brilavex.jbw.clevermediation.base.MediatorBase;
import com.brilavex.jbw.clevermediation.bean.ChooseMediatorBean;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.bean.SeeMediator;
import com.brilavex.jbw.clevermediation.bean.UplodImg;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MediatorPresenter;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.ScreenUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class ChooseMediateActivity extends BaseActivity implements MediatorBase.IView, BaseQuickAdapter.RequestLoadMoreListener {

    private TextView back, tit, action_new_question_tv, txt, btn__id, sx, cancle;
    private RelativeLayout loadingLayout, rv_id;
    private RecyclerView mRView;
    private MediatorAdapter mediatorAdapter;
    private MediatorPresenter mediatorPresenter;
    /**
     * The same list instance is handed to MediatorAdapter, so the pages appended in
     * setMediatorSearch are the adapter's data.
     */
    private List<MediatorBean.ListBean> listData = new ArrayList<>();
    /**
     * Page numbers are 1-based: init resets this to 1 and each load-more adds one.
     */
    private int page = 1;
    /**
     * onLoadMoreRequested sets this and the next showLoading clears it, so only the loading call
     * right after a load-more keeps the grid on screen.
     */
    private boolean isMoreLoad = false;
    private PopupWindow popupWindow;
    private int judId, bbs_id;
    private UserDao userDao;
    /**
     * Picks the confirm action: true sends addMediator, false (also the default when the extra is
     * missing) sends changeMediator.
     */
    private boolean type;
    /**
     * Set only by a tap on a row's check icon and read by the confirm button; it stays unset until
     * the user picks someone.
     */
    private MediatorBean.ListBean hasCheckItem;
    /**
     * Labels for the rows of the notice popup built in popTurn.
     */
    private String[] tuens = {"调解忙碌状态", "暂无事件调解"};
    private ListView lv_group;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mediate);
        userDao = new UserDao(this);
        mediatorPresenter = new MediatorPresenter(this);
        init();
    }

    public void init() {
        // A missing extra gives 0 for both ids; judId is also the search key for every page
        // request.
        judId = getIntent().getIntExtra("judId", 0);
        bbs_id = getIntent().getIntExtra("bbs_id", 0);
        type = getIntent().getBooleanExtra("type", false);
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        action_new_question_tv = (TextView) findViewById(R.id.action_new_question_tv);
        action_new_question_tv.setVisibility(View.VISIBLE);
        action_new_question_tv.setText("注意事项");
        btn__id = (TextView) findViewById(R.id.btn__id);
        rv_id = (RelativeLayout) findViewById(R.id.rv_id);


        //注意事项
        RxView.clicks(action_new_question_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                popTurn(action_new_question_tv);

            }
        });
        tit.setText("选定调解员");
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // Both branches send the same params map. type only decides whether the chosen mediator is
        // added or swapped in. Without a stored user, LoginActivity opens and nothing is sent.
        RxView.clicks(btn__id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (type) {
                    if (SDCardUtil.isNullOrEmpty(hasCheckItem)) {
                        Toast.makeText(ChooseMediateActivity.this, "你还没选择调解员", Toast.LENGTH_SHORT).show();
                    } else {
                        if (userDao.exist()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("bbs_id", bbs_id);
                            params.put("jud_id", judId);
                            // The server gets the chosen mediator's userUuid, not the grid
                            // position.
                            params.put("user_uuid", hasCheckItem.userUuid);
                            mediatorPresenter.addMediator(userDao.getId(), params);

                        } else {
                            startActivity(new Intent(ChooseMediateActivity.this, LoginActivity.class));
                        }

                    }
                } else {
                    if (SDCardUtil.isNullOrEmpty(hasCheckItem)) {
                        Toast.makeText(ChooseMediateActivity.this, "你还没选择调解员", Toast.LENGTH_SHORT).show();
                    } else {
                        if (userDao.exist()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("bbs_id", bbs_id);
                            params.put("jud_id", judId);
                            params.put("user_uuid", hasCheckItem.userUuid);
                            mediatorPresenter.changeMediator(userDao.getId(), params);
                        } else {
                            startActivity(new Intent(ChooseMediateActivity.this, LoginActivity.class));
                        }
                    }
                }
            }
        });
        // The list and page are reset before the first request, so the grid starts empty on page
        // 1.
        listData.clear();
        page = 1;
        mRView = (RecyclerView) findViewById(R.id.mediator_rv);
        mRView.setLayoutManager(new GridLayoutManager(this, 3));
        mRView.setHasFixedSize(true);
        // Turning off nested scrolling lets the grid scroll inside an enclosing scroll container
        // without fighting it.
        mRView.setNestedScrollingEnabled(false);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mediatorAdapter = new MediatorAdapter(listData);
        mediatorAdapter.openLoadAnimation();
        // Passing mRView lets the adapter see when the last row comes into view and then call
        // onLoadMoreRequested.
        mediatorAdapter.setOnLoadMoreListener(this, mRView);
        mRView.setAdapter(mediatorAdapter);
        // The case id is sent as a string, e.g. judId 7 gives "7" with page 1.
        mediatorPresenter.setMediatorSearch(judId + "", page);
    }

    /**
     * 注意事项
     */


    public void popTurn(View v) {
        // Builds a new popup on each call: the list of tuens goes into a 150 × 85 dp window,
        // converted to pixels, and is shown below the tapped view.
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.group_list1, null);
        lv_group = (ListView) view.findViewById(R.id.lvGroup);
        lv_group.setDivider(null);
        Group1Adapter groupAdapter = new Group1Adapter(this, tuens,R.layout.activity_spinners_mediate2);
        lv_group.setAdapter(groupAdapter);
        //2,构造PopupWindow,我们自己设定宽和高
        popupWindow = new PopupWindow(view, ScreenUtils.dip2px(this, 150), ScreenUtils.dip2px(this, 85));
        //3,点击其他地方以及按下back键可以使得我们的PopupWindow消失掉
        popupWindow.setFocusable(true);
        //4，点击空白处可以消失掉
        popupWindow.setOutsideTouchable(true);

        // PopupWindow needs a background drawable before outside touches and the back key will
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A negative half width moves the popup left of the anchor's left edge. For example, 150
        // dp at density 2 is 300 px, so xPos = -150. The -4 y offset lifts it 4 px over the
        // anchor.
        int xPos = -popupWindow.getWidth() / 2;
        //5,展示我们的PopupWindow,将其对齐在被点击的控件之下展示
        popupWindow.showAsDropDown(v, xPos, -4);
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping any row only closes the popup; the chosen row is not recorded.
                if (popupWindow != null) {
                    popupWindow.dismiss();

                }
            }
        });
    }


    @Override
    public void showLoading() {
        // During a load-more the grid stays visible and the flag resets. Any other request hides
        // the grid behind the full-screen loading layout.
        if (isMoreLoad) {
            loadingLayout.setVisibility(View.GONE);
            mRView.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            mRView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        mRView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMediator(SeeMediator bean) {

    }

    @Override
    public void setMediatorSearch(MediatorBean mBean) {
        // Each page is appended first. A full page of 20 calls loadMoreComplete, so the adapter
        // can ask for more; a short page calls loadMoreEnd. For example, 45 mediators come as 20,
        // 20 and 5, and the third page ends paging. An empty page leaves the adapter untouched.
        listData.addAll(mBean.list);
        if (mBean.list.size() > 0) {
            if (mBean.list.size() == 20) {
                mediatorAdapter.setNewData(listData);
                mediatorAdapter.loadMoreComplete();
            } else if (mBean.list.size() < 20) {
                //没有更多了
                mediatorAdapter.setNewData(listData);
                mediatorAdapter.loadMoreEnd();
            } else {
                mediatorAdapter.loadMoreEnd();
            }
            mediatorAdapter.notifyDataSetChanged();
            // Registered again on every non-empty page. Only the avatar is handled: it opens
            // MediatorDetailActivity with the row's bean passed as the serializable extra "info".
            mediatorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final MediatorBean.ListBean mediatorBean = (MediatorBean.ListBean) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.user_favicon:
                            Intent intent = new Intent(ChooseMediateActivity.this, MediatorDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", mediatorBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }

    @Override
    public void setUplodImg(UplodImg imgBean) {

    }

    @Override
    public void setMessage(ChooseMediatorBean mBean) {
        // The server message is always shown; only code 200 closes the screen.
        Toast.makeText(this, mBean.msg, Toast.LENGTH_SHORT).show();
        if (mBean.code == 200) {
            finish();
        }

    }

    @Override
    public void setCommit(rxfamily.bean.BaseBean mBean) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The flag must be set before the request so the coming showLoading call keeps the grid
        // visible.
        isMoreLoad = true;
        page += 1;
        mediatorPresenter.setMediatorSearch(judId + "", page);

    }


    /**
     * Grid adapter that also tracks at most one checked row, by adapter position, in
     * mBooleanArray.
     */
    public class MediatorAdapter extends BaseQuickAdapter<MediatorBean.ListBean, BaseViewHolder> {
        private SparseBooleanArray mBooleanArray;
        private List<MediatorBean.ListBean> listData = new ArrayList();
        /**
         * -1 means no row has been checked yet.
         */
        private int mLastCheckedPosition = -1;

        public MediatorAdapter(List data) {
            super(R.layout.respose_item, data);
            listData = data;
            // Called here only to create mBooleanArray sized by the list count at build time. The
            // array grows as positions are put, and positions never put read as false.
            getDatas();
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MediatorBean.ListBean item) {
            helper.setText(R.id.name_id, item.userRealname);
            TextView chirld_talk = helper.getView(R.id.deal_num_id);
            // The case count is shown inside an HTML font tag, so Html.fromHtml colours just the
            // number and its unit.
            chirld_talk.setText(Html.fromHtml("正在调解：<font color='#3891B6'>" + item.caseCount + "件</font>"));
            Glide.with(mContext).load(item.userHeadimgurl)
                    .error(R.mipmap.head_icon)
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.user_favicon));
            helper.addOnClickListener(R.id.star_id);
            helper.addOnClickListener(R.id.user_favicon);
            RatingBar ratingBar = helper.getView(R.id.star_id);
            // grade is halved for the bar, e.g. grade 7 shows 3.5 stars.
            ratingBar.setRating((float) (item.grade / 2.0));
            final ImageView checkImg = helper.getView(R.id.check_id);
            final ImageView imageView = helper.getView(R.id.cicle_id);
            // Any open case gives a yellow dot; zero cases gives a green one.
            if (item.caseCount > 0) {
                imageView.setImageResource(R.drawable.myellow);
            } else {
                imageView.setImageResource(R.drawable.mgreen);
            }
            // The tick is redrawn from mBooleanArray on every bind, so recycled views show the
            // stored state rather than leftover images.
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                checkImg.setImageResource(R.mipmap.sel);
            } else {
                checkImg.setImageResource(R.mipmap.uncheck);
            }
            // The tap reads the holder's current position, not the position at bind time, so it
            // stays right after rows move.
            helper.setOnClickListener(R.id.check_id, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setItemChecked(helper.getAdapterPosition());
                    hasCheckItem = item;
                    Toast.makeText(ChooseMediateActivity.this, item.getUserRealname(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        //初始化SparseBooleanArray
        public List<String> getDatas() {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                datas.add("" + i);
            }

            mBooleanArray = new SparseBooleanArray(datas.size());

            return datas;
        }


        //设置SparseBooleanArray选项
        public void setItemChecked(int position) {
            // Tapping the already-checked row does nothing, so a tick cannot be cleared by tapping
            // it again.
            if (mLastCheckedPosition == position)
                return;

            // Sets the new position and clears the old one. For example, last 2 and a tap on 5
            // leaves {5:true, 2:false} and mLastCheckedPosition = 5.
            mBooleanArray.put(position, true);
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);
            }
            // A full refresh redraws every row, so the new tick appears along with the cleared
            // one.
            notifyDataSetChanged();
            mLastCheckedPosition = position;

        }


    }


}
