/*
 * A fragment that shows one tab of an organization page, chosen by the type argument: 0 shows an
 * introduction text, 1 a paged list of discussion topics, and 2 a paged list of members.
 * newInstance packs type, bbsType and an organization id into the arguments, and onCreate reads
 * them back. initView builds the views, attaches the adapter for the type and asks the presenter
 * for page 1. The presenter answers through setOrgnzitionInfo, which sends the result to talkList
 * or personList. Those append to the shared lists and tell the adapter whether more pages follow,
 * and onLoadMoreRequested raises the page number and repeats the request.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.OrgnazitionTalkAdapter;
import com.brilavex.jbw.clevermediation.adapter.OrgnaztionUseAdapter;
import com.brilavex.jbw.clevermediation.adapter.ProblemThingsGoAdapter;
import com.brilavex.jbw.clevermediation.base.OgnazitionInfoBase;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.OrgnazitionInfoPresenter;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.SpinnerPopupWindow;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxfamily.view.BaseFragment;

/**
 * Serves both as the presenter's view callback target and as the load-more listener of whichever
 * adapter initView attaches to the list.
 */
public class OrgnazitionTypeFragment extends BaseFragment implements OgnazitionInfoBase.IView, BaseQuickAdapter.RequestLoadMoreListener {
    private OrgnazitionTalkAdapter orgnazitionTalkAdapter;
    /**
     * Tab kind read from the arguments: 1 topics, 0 introduction, 2 members; any other value sends
     * a request but builds no list and ignores the result.
     */
    private int type;
    /**
     * Number of the most recently requested page; incremented once per load-more request and reset
     * to 1 only in initView.
     */
    private int page = 1;

    private TextView vedio_num;
    private OrgnazitionInfoPresenter orgnazitionInfoPresenter;
    private String userUuid;
    private UserDao userDao;
    private TextView textView;
    private RelativeLayout ntalk_img;
    private int bbsType;
    private RelativeLayout loadingLayout;
    private OrgnaztionUseAdapter orgnaztionUseAdapter;
    private RecyclerView mRView;
    /**
     * Topics from every loaded page, in arrival order; talkList appends to it and passes it whole
     * to the adapter.
     */
    private List<OrgnizationInfoBean.BbsListBean> talkListData = new ArrayList<>();
    /**
     * Members from every loaded page; personList appends to it the same way talkList appends
     * topics.
     */
    private List<OrgnizationInfoBean.ListBean> memberListData = new ArrayList<>();
    private TextView tv_text_null;
    /**
     * Set by onLoadMoreRequested and cleared by the next showLoading, so a page-2+ request keeps
     * the list visible instead of showing the loading layout.
     */
    private boolean isMoreLoad = false;
    private UserBeanDao userBeanDao;
    private boolean is_login;
    /**
     * Cleared as soon as any topic page returns items, so a later empty page never brings the
     * empty-state image back.
     */
    private boolean isShow = true;//是否一开始第一次显示没有数据的界面

    /**
     * Builds the fragment with its arguments in a Bundle; onCreate reads them back under the same
     * three keys.
     */
    public static OrgnazitionTypeFragment newInstance(int type, int bbsType, String userUuid) {
        OrgnazitionTypeFragment newFragment = new OrgnazitionTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bbsType", bbsType);
        bundle.putInt("type", type);
        bundle.putString("userUuid", userUuid);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ognztion_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: type and bbsType 0 (the introduction
        // tab) and a null userUuid.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            bbsType = args.getInt("bbsType");
            userUuid = args.getString("userUuid");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        userDao = new UserDao(getHoldingActivity());
        orgnazitionInfoPresenter = new OrgnazitionInfoPresenter(this);
        // The page is reset whenever the view is rebuilt, so paging restarts from 1 with empty lists.
        talkListData.clear();
        memberListData.clear();
        page = 1;
        tv_text_null = (TextView) view.findViewById(R.id.tv_text_null);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        ntalk_img = (RelativeLayout) view.findViewById(R.id.ntalk_img);
        mRView = (RecyclerView) view.findViewById(R.id.video_list_rv);
        textView = (TextView) view.findViewById(R.id.dec_id);
        vedio_num = (TextView) view.findViewById(R.id.vedio_num);
        mRView.setHasFixedSize(true);
        mRView.setNestedScrollingEnabled(false);
        mRView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        // The first request always asks for page 1 directly and uses the same keys as
        // onLoadMoreRequested.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("type", type);
        params.put("bbsType", bbsType);
        params.put("organizationUuid", userUuid);
        // When no user is stored locally, the text "null" is sent in place of a user id.
        if (userDao.exist()) {
            orgnazitionInfoPresenter.setOrgnzitionInfo(params, userDao.getId());
        } else {
            orgnazitionInfoPresenter.setOrgnzitionInfo(params, "null");
        }

        if (type == 1) {//话题
            vedio_num.setVisibility(View.VISIBLE);
            mRView.setVisibility(View.VISIBLE);
            orgnazitionTalkAdapter = new OrgnazitionTalkAdapter(R.layout.question_item, talkListData, getHoldingActivity());
            orgnazitionTalkAdapter.openLoadAnimation();
            orgnazitionTalkAdapter.setOnLoadMoreListener(this, mRView);
            mRView.setAdapter(orgnazitionTalkAdapter);

        } else if (type == 0) {//介绍
            // The introduction tab has no list. Its text is shown in vedio_num by
            // setOrgnzitionInfo.
            ntalk_img.setVisibility(View.GONE);
            vedio_num.setVisibility(View.VISIBLE);
            mRView.setVisibility(View.GONE);
        } else if (type == 2) {//成员
            ntalk_img.setVisibility(View.GONE);
            vedio_num.setVisibility(View.VISIBLE);
            mRView.setVisibility(View.VISIBLE);
            orgnaztionUseAdapter = new OrgnaztionUseAdapter(memberListData);
            orgnaztionUseAdapter.openLoadAnimation();
            orgnaztionUseAdapter.setOnLoadMoreListener(this, mRView);
            mRView.setAdapter(orgnaztionUseAdapter);
        }
    }

    /**
     * 话题类型
     *
     * @param baseBean
     */
    public void talkList(OrgnizationInfoBean baseBean) {
        vedio_num.setText("共" + baseBean.bbsCount + "个话题");
        // Pages accumulate in talkListData, and the whole list is handed to setNewData each time,
        // so the adapter always shows every page loaded so far.
        talkListData.addAll(baseBean.getBbsList());
        // A full page is 8 items. Exactly 8 means more may follow (loadMoreComplete). Fewer means
        // this was the last page (loadMoreEnd). For example, 20 topics arrive as 8, 8 and 4, and
        // the third page ends paging. More than 8 also ends paging but skips setNewData.
        if (baseBean.getBbsList().size() > 0) {
            isShow = false;
            if (baseBean.getBbsList().size() == 8) {
                orgnazitionTalkAdapter.setNewData(talkListData);
                orgnazitionTalkAdapter.loadMoreComplete();
            } else if (baseBean.getBbsList().size() < 8) {
                orgnazitionTalkAdapter.setNewData(talkListData);
                orgnazitionTalkAdapter.loadMoreEnd();
            } else {
                orgnazitionTalkAdapter.loadMoreEnd();
            }
            ntalk_img.setVisibility(View.GONE);
            orgnazitionTalkAdapter.notifyDataSetChanged();
            // Set again on every non-empty page. A tap opens the topic detail with the topic's id,
            // title, head image and details.
            orgnazitionTalkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrgnizationInfoBean.BbsListBean item = orgnazitionTalkAdapter.getItem(position);
                    // Concatenating with an empty string turns the id into the text form the
                    // detail screen receives.
                    String bbsId = item.getBbsId() + "";
                    Intent intent = new Intent(getHoldingActivity(), QuestionDetailActivity.class);
                    intent.putExtra("bbsId", bbsId);
                    intent.putExtra("title", item.getBbsTitle());
                    intent.putExtra("img", item.getHeadimgurl());
                    intent.putExtra("dec", item.getHomeDetails());
                    startActivity(intent);
                }
            });
        } else {
            orgnazitionTalkAdapter.loadMoreEnd(); // an empty page ends paging
            if (isShow)
                ntalk_img.setVisibility(View.VISIBLE);
            
        }
        // Registered on every result, even an empty page, so the process button works for items
        // from earlier pages.
        orgnazitionTalkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrgnizationInfoBean.BbsListBean item = orgnazitionTalkAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.open_thing: {
                        RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.open_thing);
                        // The nine process step labels. Their order must match the stadu array
                        // index by index, because entry i of each is paired.
                        String[] str = {"受理登记表", "选定调解员", "同意调解确认书", "调解员声明", "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};
                        final List<ThingsGoBean> datas = new ArrayList<>();
                        // With no process data, every step is shown with status 0.
                        if (SDCardUtil.isNullOrEmpty(item.processType)) {
                            datas.clear();
                            for (int i = 0; i < str.length; i++) {
                                ThingsGoBean step = new ThingsGoBean(str[i], 0);
                                datas.add(step);
                            }
                        } else {
                            datas.clear();
                            // Statuses in the same order as the labels. Adding a label without a
                            // matching status here would overrun this array in the loop below.
                            int[] stadu = {item.processType.proAccStatus,
                                    item.processType.proMeditorStatus,
                                    item.processType.proAgrStatus,
                                    item.processType.proDecStatus,
                                    item.processType.proResStatus,
                                    item.processType.proMedStatus,
                                    item.processType.proPtcStatus,
                                    item.processType.proRetStatus,
                                    item.processType.proArcStatus};
                            for (int i = 0; i < str.length; i++) {
                                ThingsGoBean step = new ThingsGoBean(str[i], stadu[i]);
                                datas.add(step);
                            }
                        }
                        ProblemThingsGoAdapter myWorkStepAdapter = new ProblemThingsGoAdapter(datas, getHoldingActivity(), R.layout.item_thingsgo_list);
                        // The popup is sized to its contents. Touching outside it dismisses it.
                        final SpinnerPopupWindow s = new SpinnerPopupWindow.Builder(getHoldingActivity()).setmLayoutManager(null).setmAdapter(myWorkStepAdapter).setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setmWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setOutsideTouchable(true).build();
                        // Tapping the rv_id view inside any step row closes the popup.
                        myWorkStepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.rv_id:
                                        s.dismissPopWindow();
                                        break;
                                }
                            }
                        });
                        // The popup is anchored to the tapped open_thing view.
                        s.showPopWindow(rv);
                    }
                    break;
                }
            }
        });
    }

    /**
     * 成员类型
     *
     * @param baseBean
     */
    public void personList(OrgnizationInfoBean baseBean) {
        // Appended before the size check. An empty page adds nothing, and the adapter keeps its
        // previous data.
        memberListData.addAll(baseBean.getList());
        // orgCounts is the member total reported with the result, not the number loaded so far.
        vedio_num.setText("共" + baseBean.orgCounts + "名成员");
        if (baseBean.getList().size() > 0) {
            // Uses the same 8-item page rule as talkList: exactly 8 allows another load-more,
            // fewer or more ends paging.
            if (baseBean.getList().size() == 8) {
                orgnaztionUseAdapter.setNewData(memberListData);
                orgnaztionUseAdapter.loadMoreComplete();
            } else if (baseBean.getList().size() < 8) {
                orgnaztionUseAdapter.setNewData(memberListData);
                orgnaztionUseAdapter.loadMoreEnd();
            } else {
                orgnaztionUseAdapter.loadMoreEnd();
            }
            orgnaztionUseAdapter.notifyDataSetChanged();

            // A tap on a member opens the member profile screen, passing head image, real name,
            // user type, id and comment.
            orgnaztionUseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is cast from the adapter because memberListData holds only ListBean
                    // entries.
                    OrgnizationInfoBean.ListBean item = (OrgnizationInfoBean.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(getHoldingActivity(), LawyerInfoActivity.class);
                    intent.putExtra("head", item.userHeadimgurl);
                    intent.putExtra("name", item.userRealname);
                    intent.putExtra("userType", item.userType);
                    intent.putExtra("userUuid", item.userUuid);
                    intent.putExtra("comment", item.userComment);
                    startActivity(intent);
                }
            });
        } else {
            orgnaztionUseAdapter.loadMoreEnd(); // an empty page ends paging
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setOrgnzitionInfo(OrgnizationInfoBean baseBean) {
        // Routes the presenter's result by tab kind. Each call handles one page.
        if (type == 1) {//1话题 0介绍 2成员
            talkList(baseBean);
        } else if (type == 0) {//0介绍
            // The remark counts as missing when it is empty or equals the text "null", and the
            // placeholder text is shown instead.
            if (!TextUtils.isEmpty(baseBean.getUser().getUserRemark()) && !baseBean.getUser().getUserRemark().equals("null")) {
                vedio_num.setText(baseBean.getUser().getUserRemark());
            } else {
                vedio_num.setText("暂无简介");
            }
        } else if (type == 2) {
            personList(baseBean);
        }
    }

    @Override
    public void setLayerInfo(LayersInfoBean list) {

    }


    @Override
    public void showLoading() {
        // For a load-more request, the list stays visible and the flag is consumed, so only the
        // next first-load request shows the loading layout.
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
        // Shows the list again after any request, including on the introduction tab, where
        // initView had hidden it.
        loadingLayout.setVisibility(View.GONE);
        mRView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Releases every video player before building the request and again after it is sent.
        JCVideoPlayer.releaseAllVideos();
        isMoreLoad = true;
        // Incremented before the request is built, so the first load-more asks for page 2.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        params.put("bbsType", bbsType);
        params.put("organizationUuid", userUuid);
        if (userDao.exist()) {
            orgnazitionInfoPresenter.setOrgnzitionInfo(params, userDao.getId());
        } else {
            orgnazitionInfoPresenter.setOrgnzitionInfo(params, "null");
        }
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the local user store and drops the reference, then detaches this fragment from
        // the presenter.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (orgnazitionInfoPresenter != null) {
            orgnazitionInfoPresenter.detachView();
        }
    }
}
