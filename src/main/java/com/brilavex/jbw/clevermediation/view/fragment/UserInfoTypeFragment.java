/*
 * Loads one user's data through UserTypeInfoInfoPresenter and shows it either as a paged topic
 * list or as the profile text. initView sends the page-1 request and, for type 1 only, creates the
 * adapter that talkList and OpenThingClickListener read. The presenter answers through
 * setUserInfo, which routes type 1 to talkList and type 0 to the profile text, and it calls
 * showLoading and hideLoading around requests. onLoadMoreRequested raises page and sets
 * isMoreLoad, so showLoading keeps the list on screen instead of covering it. onDestroy closes the
 * DAO and detaches the presenter.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.UserTypeInfoTalkAdapter;
import com.brilavex.jbw.clevermediation.base.UserTypesInfoBase;
import com.brilavex.jbw.clevermediation.bean.UserTypeInfos;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.UserTypeInfoInfoPresenter;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxfamily.view.BaseFragment;

/**
 * Fragment that shows one user's topics when type is 1, or the user's profile text when type is 0,
 * both in the vedio_num view. It pages topic results from the presenter in pages of 8 and appends
 * each page to listData.
 */
public class UserInfoTypeFragment extends BaseFragment implements UserTypesInfoBase.IView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled from the arguments in onCreate. type selects the mode, and type and bbsType go
     * unchanged into every request.
     */
    private  int type, bbsType;
    private  String userUuid;
    private TextView tv_text_null;
    private RelativeLayout loadingLayout,ntalk_img;
    private RecyclerView mRView;
    /**
     * The next page to request. It is reset to 1 in initView and raised before each load-more
     * request.
     */
    private int page = 1;
    /**
     * Set only by onLoadMoreRequested and cleared by the next showLoading, so one load-more
     * request skips the full-screen loading layout.
     */
    private boolean isMoreLoad = false;
    private UserBeanDao userBeanDao;
    /**
     * This same list instance is handed to the adapter and grows by one page per answer.
     */
    private List<UserTypeInfos.BbsListBean> listData = new ArrayList<>();
    /**
     * Package-private so OpenThingClickListener can look up the tapped item. It stays null when
     * type is 0.
     */
    UserTypeInfoTalkAdapter userTypeInfoTalkAdapter;
    private UserDao userDao;
    private UserTypeInfoInfoPresenter userTypeInfoInfoPresenter;
    private TextView vedio_num;
    private TextView textView;
    private boolean is_login;
    /**
     * Stays true until a page with rows arrives, so the empty image appears only when no topic has
     * been loaded at all.
     */
    private boolean isShow = true;

    /**
     * The values go into the argument bundle, which Android restores with the fragment, so
     * onCreate can read them again after a recreation.
     */
    public static UserInfoTypeFragment newInstance(int type, int bbsType,String userUuid) {
        UserInfoTypeFragment newFragment = new UserInfoTypeFragment();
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

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: type 0, bbsType 0 and userUuid null.
        if (arguments != null) {
            type = arguments.getInt("type");
            bbsType = arguments.getInt("bbsType");
            userUuid = arguments.getString("userUuid");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        userDao = new UserDao(getHoldingActivity());
        userTypeInfoInfoPresenter = new UserTypeInfoInfoPresenter(this);
        // Resetting the list and page lets a recreated view start from page 1 without rows left
        // over from an earlier view.
        listData.clear();
        page = 1;
        tv_text_null = (TextView) view.findViewById(R.id.tv_text_null);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        ntalk_img = (RelativeLayout) view.findViewById(R.id.ntalk_img);
        //无数据图片显示与隐藏
        mRView = (RecyclerView) view.findViewById(R.id.video_list_rv);
        textView = (TextView) view.findViewById(R.id.dec_id);
        vedio_num = (TextView) view.findViewById(R.id.vedio_num);
        mRView.setHasFixedSize(true);
        mRView.setNestedScrollingEnabled(false);
        Map<String, Object> params = new HashMap<>();
            params.put("page", 1);
            params.put("type",type);
            params.put("bbsType", bbsType);
            params.put("userUuid", userUuid);
        Log.e("--main--", page + "page" +type+ "????" +bbsType+ "????" +userUuid+ "?????????");
        // A stored user sends its id; otherwise the literal text "null" takes the id's place.
        if (userDao.exist()) {
            userTypeInfoInfoPresenter.setUserInfo(params, userDao.getId());
        } else {
            userTypeInfoInfoPresenter.setUserInfo(params, "null");
        }
        // Only type 1 builds the adapter and registers this fragment as its load-more listener,
        // and talkList depends on that adapter.
        if (type==1) {//动态
            vedio_num.setVisibility(View.VISIBLE);//显示个数在顶部
            mRView.setVisibility(View.VISIBLE);
            userTypeInfoTalkAdapter = new UserTypeInfoTalkAdapter(R.layout.question_item, listData, getHoldingActivity());
            userTypeInfoTalkAdapter.openLoadAnimation();
            userTypeInfoTalkAdapter.setOnLoadMoreListener(this, mRView);
            mRView.setAdapter(userTypeInfoTalkAdapter);
        }else if (type==0){
            vedio_num.setVisibility(View.VISIBLE);//视频数量 这里是内容
            mRView.setVisibility(View.GONE);//recyclerview 隐藏
            ntalk_img.setVisibility(View.GONE);
        }
    }

    public void talkList(UserTypeInfos baseBean) {
        // The answer carries no total, so the count shows the topics loaded so far.
        listData.addAll(baseBean.bbsList);
        vedio_num.setText("共" + listData.size() + "个话题");//视频数量 这里显示的是话题
        if (baseBean.bbsList.size() > 0) {
            isShow = false;
            // A full page of 8 may be followed by more, so loadMoreComplete lets the adapter ask
            // again, while a shorter page ends paging. For example, pages of 8 and then 3 leave
            // listData at 11 rows and stop further requests.
            if (baseBean.bbsList.size() == 8) {
                userTypeInfoTalkAdapter.setNewData(listData);
                userTypeInfoTalkAdapter.loadMoreComplete();
            } else if (baseBean.bbsList.size() < 8) {
                userTypeInfoTalkAdapter.setNewData(listData);
                userTypeInfoTalkAdapter.loadMoreEnd();
            } else {
                // A page of more than 8 ends paging without calling setNewData, so the rows
                // appended to listData are not handed to the adapter here.
                userTypeInfoTalkAdapter.loadMoreEnd();
            }
            ntalk_img.setVisibility(View.GONE);
            // The layout manager is installed with the first page only, so later pages keep the
            // scroll position; a new click listener replaces the previous one on every page.
            if (mRView.getLayoutManager() == null) {
                mRView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
            }
            userTypeInfoTalkAdapter.notifyDataSetChanged();
            userTypeInfoTalkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UserTypeInfos.BbsListBean item = userTypeInfoTalkAdapter.getItem(position);
                    // Appending "" turns the numeric id into the String the detail screen receives
                    // as bbsId.
                    String bbsid = item.bbsId + "";
                    Intent intent = new Intent(getHoldingActivity(), QuestionDetailActivity.class);
                    intent.putExtra("bbsId", bbsid);
                    intent.putExtra("title", item.bbsTitle);
                    intent.putExtra("img", item.headimgurl);
                    intent.putExtra("dec", item.homeDetails);
                    startActivity(intent);
                }
            });
        } else {
            userTypeInfoTalkAdapter.loadMoreEnd(); // an empty page ends paging
            if (isShow) {
                ntalk_img.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showMsg(String msg) { }

    @Override
    public void setUserInfo(UserTypeInfos baseBean) {
        if (type==1) {
            talkList(baseBean);
        }else if (type==0){
            // isEmpty treats both a null remark and an empty remark as missing.
            if (TextUtils.isEmpty(baseBean.getUser().getUserRemark())){
                vedio_num.setText("暂无简介");
            }else{
                vedio_num.setText(baseBean.getUser().getUserRemark());
            }
        }
    }

    @Override
    public void showLoading() {
        // On a load-more request the list stays visible and the flag is cleared, so the next
        // ordinary request shows the loading layout again.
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
    public void onLoadMoreRequested() {
        isMoreLoad = true;
        // page is raised before the request, so the first scroll to the end asks for page 2 and
        // the next for page 3.
        page += 1;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type",type);
        params.put("bbsType", bbsType);
        params.put("userUuid", userUuid);
        if (userDao.exist()) {
            userTypeInfoInfoPresenter.setUserInfo(params, userDao.getId());
        } else {
            userTypeInfoInfoPresenter.setUserInfo(params, "null");
        }
        // Any playing video is released whenever another page is requested.
        JCVideoPlayer.releaseAllVideos();//释放视频播放
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both objects are created only in initView, so each needs a null check. userDao is set to
        // null after closing, so it is closed at most once.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (userTypeInfoInfoPresenter!=null){
            userTypeInfoInfoPresenter.detachView();
        }
    }

}
