/*
 * Shows one tab of a profile-style page, and the type argument picks its mode. Type 1 lists
 * discussion topics in a paged RecyclerView. Type 0 renders a user's details or case text as HTML
 * in a read-only RichEditor. newInstance stores type, bbsType and userUuid in the arguments,
 * onCreate reads them back, and initView sends the first page request to the presenter, whose
 * responses arrive through setLayerInfo. Paging shares page, isMoreLoad and listData between
 * onLoadMoreRequested, showLoading and talkList.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.LayersTalkAdapter;
import com.brilavex.jbw.clevermediation.adapter.ProblemThingsGoAdapter;
import com.brilavex.jbw.clevermediation.base.OgnazitionInfoBase;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.OrgnazitionInfoPresenter;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.SpinnerPopupWindow;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import rxfamily.view.BaseFragment;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LayersInfoTypeFragment extends BaseFragment implements OgnazitionInfoBase.IView,BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These keys must equal the literal strings written in newInstance, because onCreate reads the
     * bundle only through these constants.
     */
    private final String PARAM_TYPE = "type";
    private final String PARAM_BBS_TYPE = "bbsType";
    private final String PARAM_USER_UUID = "userUuid";
    private RichEditor et_txt;
    private int type, bbsType;
    /**
     * Holds the last page requested; initView resets it to 1 and onLoadMoreRequested increments it
     * before each request.
     */
    private int page=1;//页数
    /**
     * Set only by onLoadMoreRequested, so the next showLoading keeps the list on screen instead of
     * swapping in the full-screen loading layout; showLoading clears it again.
     */
    private boolean isMoreLoad = false;
    private RecyclerView mRView;
    private LayersTalkAdapter layersTalkAdapter;
    /**
     * Accumulates every page received; the adapter is given this same list, so rows appended here
     * are what it displays.
     */
    private List<LayersInfoBean.BbsListBean> listData = new ArrayList<>();
    private RelativeLayout loadingLayout;
    private TextView textView;
    private String userUuid;
    /**
     * Stays true until the first non-empty page arrives, so the empty-state image shows only when
     * no topic was ever loaded, not when a later page comes back empty.
     */
    private boolean isShow = true;
    private UserDao userDao;
    private OrgnazitionInfoPresenter orgnazitionInfoPresenter;
    private TextView vedio_num;
    private RelativeLayout ntalk_img;

    /**
     * Factory that packs the three values into the arguments bundle, so they can be read again in
     * onCreate.
     */
    public static LayersInfoTypeFragment newInstance(int type,int bbsType,String userUuid) {
        LayersInfoTypeFragment newFragment = new LayersInfoTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bbsType",bbsType);
        bundle.putInt("type", type);
        bundle.putString("userUuid", userUuid);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layer_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(PARAM_TYPE);
            bbsType = args.getInt(PARAM_BBS_TYPE);
            userUuid = args.getString(PARAM_USER_UUID);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        et_txt = (RichEditor) view.findViewById(R.id.et_txt);
        // The editor is display-only; its content is set later by setHtml in setLayerInfo.
        et_txt.setEditorHeight(600);
        et_txt.setEditorFontSize(13);
        et_txt.setEditorFontColor(Color.BLACK);
        et_txt.setInputEnabled(false);
        et_txt.setPadding(10, 10, 10, 10);
        et_txt.loadCSS("file:///android_asset/img.css");
        userDao = new UserDao(getHoldingActivity());
        orgnazitionInfoPresenter = new OrgnazitionInfoPresenter(this);
        // Clearing the rows and resetting the page means a recreated view starts again from page 1
        // rather than appending to old rows.
        listData.clear();
        page=1;
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        ntalk_img = (RelativeLayout) view.findViewById(R.id.ntalk_img);
        mRView = (RecyclerView) view.findViewById(R.id.video_list_rv);
        textView = (TextView) view.findViewById(R.id.dec_id);
        vedio_num = (TextView) view.findViewById(R.id.vedio_num);
        mRView.setHasFixedSize(true);
        mRView.setNestedScrollingEnabled(false);

        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("type", type);
        params.put("bbsType", bbsType);
        // With no stored user, the literal text null is sent as the user id; onLoadMoreRequested
        // does the same.
        if(userDao.exist()){
            orgnazitionInfoPresenter.setLayerInfo(params, userDao.getId(),userUuid);
        }else {
            orgnazitionInfoPresenter.setLayerInfo(params, "null",userUuid);
        }

        // Only types 0 and 1 configure the views; for any other type the layout defaults stay and
        // setLayerInfo ignores the response.
        if(type==1){
            et_txt.setVisibility(View.GONE);
            vedio_num.setVisibility(View.VISIBLE);
            mRView.setVisibility(View.VISIBLE);
            layersTalkAdapter = new LayersTalkAdapter(R.layout.question_item, listData,getHoldingActivity());
            layersTalkAdapter.openLoadAnimation();
            layersTalkAdapter.setOnLoadMoreListener(this, mRView);
            mRView.setAdapter(layersTalkAdapter);
        }else if(type==0){
            ntalk_img.setVisibility(View.GONE);
            et_txt.setVisibility(View.VISIBLE);
            vedio_num.setVisibility(View.GONE);
            mRView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrgnzitionInfo(OrgnizationInfoBean baseBean) {

    }

    @Override
    public void setLayerInfo(LayersInfoBean baseBean) {
        // Routes the response by the same type as initView: type 1 goes to the paged list, and
        // type 0 fills the editor according to bbsType.
        if(type==1){
            talkList(baseBean);
        }else if(type==0){
            if(bbsType==0){
                String sex,workYear,tell,remark,goodType;
                // A userSex of 2 gets the first label; every other value, including 0, gets the
                // second.
                if(baseBean.getUser().userSex==2){
                    sex="女";
                }else {
                    sex="男";
                }
                // Zero years gives the placeholder; otherwise the number gets a year suffix, so 5
                // becomes 5年.
                if(baseBean.getUser().userYearswork==0){
                    workYear="暂无";
                }else {
                    workYear=baseBean.getUser().userYearswork+"年";
                }
                if(TextUtils.isEmpty(baseBean.getUser().userMobile)){
                    tell="暂无";
                }else {
                    tell=TextUtils.htmlEncode(baseBean.getUser().userMobile);
                }
                if(TextUtils.isEmpty(baseBean.getUser().getUserRemark())){
                    remark="暂无";
                }else {
                    remark=baseBean.getUser().getUserRemark();
                }
                if(TextUtils.isEmpty(baseBean.getUser().userGoodtype)){
                    goodType="暂无";
                }else {
                    goodType=TextUtils.htmlEncode(baseBean.getUser().userGoodtype);
                }
                String organizName=TextUtils.htmlEncode(String.valueOf(baseBean.getUser().userOrganizname));
                // Builds the profile as paragraphs in a fixed order: phone, sex, years of work,
                // firm, summary and speciality, with each empty value replaced by the same
                // placeholder text.
                String html="<p>手机号码："+tell+"</p>"+"<p>性别："+sex+"</p>"+"<p>工作年限："+workYear+"</p>"+"<p>律所："+organizName+"</p>"+"简介："+remark+"<p>擅长类型："+goodType+"</p>";
                et_txt.setHtml(html);
            }else if(bbsType==1){
                String userCase;
                if(TextUtils.isEmpty(baseBean.getUser().getUserCase())){
                    userCase="暂无";
                }else {
                    userCase=baseBean.getUser().getUserCase();
                }
                et_txt.setHtml(userCase);
            }
        }
    }

    @Override
    public void showLoading() {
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

    }

    /**
     * Appends one page to listData and sets the paging state from its size, with 8 treated as a
     * full page: exactly 8 means more may follow, and fewer means the end. For example, a 3-item
     * second page after a full first page leaves 11 rows and stops paging. A page larger than 8
     * ends paging without calling setNewData. The topic count text is refreshed on every response.
     */
    public void talkList(LayersInfoBean baseBean) {
        vedio_num.setText("共" + baseBean.bbsCount + "个话题");
        listData.addAll(baseBean.getBbsList());
            if (baseBean.getBbsList().size()>0){
                isShow=false;
                if(baseBean.getBbsList().size()==8){
                    layersTalkAdapter.setNewData(listData);
                    layersTalkAdapter.loadMoreComplete();
                }else if(baseBean.getBbsList().size()<8){
                    layersTalkAdapter.setNewData(listData);
                    layersTalkAdapter.loadMoreEnd();
                }else {
                    layersTalkAdapter.loadMoreEnd();
                }
                ntalk_img.setVisibility(View.GONE);
                if (mRView.getLayoutManager() == null) { // once: later pages keep the scroll place
                    mRView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
                }
                layersTalkAdapter.notifyDataSetChanged();
                // Looks up the tapped row by position and passes its id, title, image and details
                // as extras to QuestionDetailActivity.
                layersTalkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        LayersInfoBean.BbsListBean item = layersTalkAdapter.getItem(position);
                        // Concatenating with an empty string turns the id into the string extra
                        // that the detail screen receives.
                        String bbsId = item.getBbsId() + "";
                        Intent intent = new Intent(getHoldingActivity(), QuestionDetailActivity.class);
                        intent.putExtra("bbsId", bbsId);
                        intent.putExtra("title",item.getBbsTitle());
                        intent.putExtra("img",item.getHeadimgurl());
                        intent.putExtra("dec",item.getHomeDetails());
                        startActivity(intent);
                    }
                });
            }else {
                layersTalkAdapter.loadMoreEnd(); // an empty page ends paging
                if(isShow){
                    ntalk_img.setVisibility(View.VISIBLE);
                }
            }
        // Handles taps on child views of a row; only the open_thing area reacts, by showing that
        // topic's step progress in a popup.
        layersTalkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LayersInfoBean.BbsListBean item = layersTalkAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.open_thing:
                        RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.open_thing);
                        // Nine step labels; stadu below lists the matching status fields in the
                        // same order, so index i pairs label i with its status.
                        String []str={"受理登记表","选定调解员","同意调解确认书","调解员声明","调查记录","调解记录","调解协议书","调解回访记录","调解卷宗"};
                        List<ThingsGoBean> datas = new ArrayList<>();
                        // With no processType, every step gets status 0.
                        if(SDCardUtil.isNullOrEmpty(item.processType)){
                            datas.clear();
                            for (int i=0;i<str.length;i++){
                                ThingsGoBean step = new ThingsGoBean(str[i],0);
                                datas.add(step);
                            }
                        }else {
                            datas.clear();
                            int[] stadu={
                                    item.processType.proAccStatus,item.processType.proMeditorStatus,item.processType.proAgrStatus,
                                    item.processType.proDecStatus,item.processType.proResStatus,item.processType.proMedStatus,
                                    item.processType.proPtcStatus,item.processType.proRetStatus,item.processType.proArcStatus
                            };
                            for (int i=0;i<str.length;i++){
                                ThingsGoBean step = new ThingsGoBean(str[i],stadu[i]);
                                datas.add(step);
                            }
                        }
                        ProblemThingsGoAdapter myWorkStepAdapter = new ProblemThingsGoAdapter(datas, getHoldingActivity(), R.layout.item_thingsgo_list);
                        // The popup is sized to its content and closes on a touch outside it.
                        SpinnerPopupWindow s=new SpinnerPopupWindow.Builder(getHoldingActivity())
                                .setmLayoutManager(null)
                                .setmAdapter(myWorkStepAdapter)
                                .setmHeight(WRAP_CONTENT)
                                .setmWidth(WRAP_CONTENT)
                                .setOutsideTouchable(true).
                                build();
                        // Tapping a step row with the id rv_id dismisses the popup; s is captured
                        // by this listener, which is why it is assigned only once.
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
                        // Anchors the popup to the tapped open_thing view.
                        s.showPopWindow(rv);
                        break;
                }
            }
        });
    }

    /*加载更多*/
    @Override
    public void onLoadMoreRequested() {
        // Sets the flag before the request so the presenter's showLoading call keeps the current
        // rows visible.
        isMoreLoad = true;
        page++;
        Map<String, Object> params = new HashMap<>();
        // page was just incremented, so the first scroll to the end asks for page 2, the next for
        // page 3, and so on.
        params.put("page", page);
        params.put("type", type);
        params.put("bbsType", bbsType);
        if(userDao.exist()){
            orgnazitionInfoPresenter.setLayerInfo(params, userDao.getId(),userUuid);
        }else {
            orgnazitionInfoPresenter.setLayerInfo(params, "null",userUuid);
        }
        // Stops any playing video players while the next page loads.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The DAO is closed once and set to null, so a repeated call does nothing.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
    }
}
