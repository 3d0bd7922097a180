/*
 * Shows one type of talk list, chosen by the video_type argument, as a paged RecyclerView with
 * pull-to-refresh and load-more. Tapping a row opens the post, tapping an avatar opens a profile,
 * and tapping tv_detail opens a popup for rating the post's mediator. MeTalkPresenter fetches
 * pages through saveTalk and answers through showLoading, hideLoading and setTalk, which appends
 * rows to listData, the list the adapter shows; MediateGiveMarkPresenter sends the ratings. page
 * and isMoreLoad carry paging state between onLoadMoreRequested, showLoading and setTalk. initView
 * must run before any callback, because it creates the adapter, presenters and UserDao that the
 * rest relies on, and onDestroy detaches the presenters and closes the UserDao.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MeTalkAdapter;
import com.brilavex.jbw.clevermediation.base.MeTalkBase;
import com.brilavex.jbw.clevermediation.base.MediateGiveMarkBase;
import com.brilavex.jbw.clevermediation.bean.MeTalk;
import com.brilavex.jbw.clevermediation.bean.MediateMark;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.MeTalkPresenter;
import com.brilavex.jbw.clevermediation.presenter.MediateGiveMarkPresenter;
import com.brilavex.jbw.clevermediation.utils.GiveMediatorRemarkWindow;
import com.brilavex.jbw.clevermediation.view.activity.LawyerInfoActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.OrganizationDtelActivity;
import com.brilavex.jbw.clevermediation.view.activity.QuestionDetailActivity;
import com.brilavex.jbw.clevermediation.view.activity.UserInfoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxfamily.view.BaseFragment;

public class TalkFragment extends BaseFragment implements MeTalkBase.IView, BaseQuickAdapter.RequestLoadMoreListener, MediateGiveMarkBase.IView, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRView;
    private RelativeLayout loadingLayout;
    /**
     * Read from the arguments in onCreate. Every fetch passes it through Integer.parseInt, so it
     * must hold an integer string or that fetch throws NumberFormatException.
     */
    private String video_type;
    private MeTalkPresenter presenter;
    /**
     * Backing list handed to the adapter in initView and again through setNewData. It only grows
     * between resets, and each reset clears it and restarts at page 1.
     */
    private List<MeTalk.ListBean> listData = new ArrayList<>();
    private MeTalkAdapter listAdapter;
    /**
     * Page number of the latest request. It starts at 1 and is increased before each load-more
     * request, so the third load-more asks for page 4.
     */
    private int page = 1;
    /**
     * Set only by onLoadMoreRequested and cleared by the next showLoading, so a paging fetch keeps
     * the list visible instead of swapping it for the full-screen loading layout.
     */
    private boolean isMoreLoad = false;
    private RelativeLayout rv;
    private UserDao userDao;
    /**
     * Stays true until some page returns rows. While it is true, an empty result shows the ntalk
     * placeholder image instead of the list.
     */
    private boolean isShow = true;
    private ImageView ntalk_id;
    /**
     * Latest value of the popup's rating bar, counted in stars, which the send handler doubles
     * into the submitted point.
     */
    private float starRating;
    private MediateGiveMarkPresenter mediateGiveMarkPresenter;

    public TalkFragment() {
    }

    /**
     * Stores video_type in the arguments Bundle, which Android restores with the fragment, so
     * onCreate can read it back after recreation.
     */
    public static TalkFragment newInstance(String video_type) {
        TalkFragment newFragment = new TalkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_type", video_type);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            video_type = bundle.getString("video_type");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        // Starts disabled; the scroll listener below turns it on once the list sits at its top.
        mSwipeLayout.setEnabled(false);

        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        rv = (RelativeLayout) view.findViewById(R.id.ntalk_img);
        ntalk_id = (ImageView) view.findViewById(R.id.ntalk_id);
        mRView = (RecyclerView) view.findViewById(R.id.video_list_rv);
        mRView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        mRView.setHasFixedSize(true);
        mRView.setNestedScrollingEnabled(false);
        // Resets paging so a rebuilt view starts from page 1 with an empty list instead of
        // stacking rows from an earlier view.
        listData.clear();
        page = 1;
        listAdapter = new MeTalkAdapter(listData, getHoldingActivity());
        listAdapter.openLoadAnimation();
        listAdapter.setOnLoadMoreListener(this, mRView);
        mRView.setAdapter(listAdapter);
        presenter = new MeTalkPresenter(this);
        mediateGiveMarkPresenter = new MediateGiveMarkPresenter(this);
        if (userDao != null) { // a recreated view replaces the earlier one
            userDao.close();
        }
        userDao = new UserDao(getHoldingActivity());
        Log.e("--main--", userDao.getId() + "userDao.getId()");
        // First fetch, for page 1; its results arrive through showLoading, setTalk and
        // hideLoading.
        presenter.saveTalk(userDao.getId(), Integer.parseInt(video_type), 1);

        mRView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // pull-to-refresh only while the list is scrolled to the top
                if (mRView.canScrollVertically(-1)) {
                    mSwipeLayout.setEnabled(false);
                } else {
                    mSwipeLayout.setEnabled(true);
                }
            }
        });
    }


    @Override
    public void showMsg(String msg) {
        Toast.makeText(getHoldingActivity(), msg, Toast.LENGTH_SHORT).show();
        // Any message shown here also restarts the list: the loaded rows are dropped, page 1 is
        // fetched again, and notifyDataSetChanged shows the emptied list until setTalk refills it.
        page = 1;
        listData.clear();
        presenter.saveTalk(userDao.getId(), Integer.parseInt(video_type), 1);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void setList(MediateMark baseBean) {

    }

    @Override
    public void showLoading() {
        // After a load-more request the list stays on screen and the flag is used up here. Any
        // other fetch hides the list behind loadingLayout until hideLoading runs.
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
    public void setTalk(MeTalk data) {
        // Rows are appended before the size checks, so listData holds every page loaded since the
        // last reset.
        listData.addAll(data.list);
        if (data.list.size() > 0) {
            isShow = false;
            // Eight rows count as a full page. Exactly eight lets the adapter ask for more, and
            // fewer than eight marks the end, so a page of 5 rows ends paging.
            if (data.list.size() == 8) {
                listAdapter.setNewData(listData);
                listAdapter.loadMoreComplete();
            } else if (data.list.size() < 8) {
                listAdapter.setNewData(listData);
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreEnd();
            }
            rv.setVisibility(View.GONE);
            mRView.setVisibility(View.VISIBLE);
            // Tapping a row opens QuestionDetailActivity with the row's bbsId as a string, plus
            // its title, avatar URL and detail text.
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override

                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MeTalk.ListBean listBean = listAdapter.getItem(position);
                    int bbsId = listBean.bbsId;
                    Intent intent = new Intent(getHoldingActivity(), QuestionDetailActivity.class);
                    intent.putExtra("bbsId", bbsId + "");
                    intent.putExtra("title", listBean.bbsTitle);
                    intent.putExtra("img", listBean.headimgurl);
                    intent.putExtra("dec", listBean.homeDetails);
                    startActivity(intent);
                }
            });

            listAdapter.notifyDataSetChanged();

        } else {
            listAdapter.loadMoreEnd(); // an empty page ends paging
            // The placeholder appears only if no earlier page had rows, so an empty later page
            // leaves the loaded list in place.
            if (isShow) {
                rv.setVisibility(View.VISIBLE);
                ntalk_id.setImageResource(R.mipmap.ntalk);
                mRView.setVisibility(View.GONE);
            }
        }

        // Child-tap handling is set on every setTalk call, whether the page was empty or not. The
        // avatar opens a profile screen and tv_detail opens the rating popup.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MeTalk.ListBean listBean = (MeTalk.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.user_favicon:
                        // userType picks the profile screen: 97 opens OrganizationDtelActivity, 6
                        // opens LawyerInfoActivity, and any other value opens UserInfoActivity,
                        // each with the same five extras.
                        if (listBean.userType == 97) {
                            Intent intent = new Intent(getHoldingActivity(), OrganizationDtelActivity.class);
                            intent.putExtra("head", listBean.headimgurl);
                            intent.putExtra("name", listBean.name);
                            intent.putExtra("userType", listBean.userType);
                            intent.putExtra("userUuid", listBean.userUuid);
                            intent.putExtra("comment", listBean.comment);
                            startActivity(intent);
                        } else if (listBean.userType == 6) {
                            Intent intent = new Intent(getHoldingActivity(), LawyerInfoActivity.class);
                            intent.putExtra("head", listBean.headimgurl);
                            intent.putExtra("name", listBean.name);
                            intent.putExtra("userType", listBean.userType);
                            intent.putExtra("userUuid", listBean.userUuid);
                            intent.putExtra("comment", listBean.comment);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getHoldingActivity(), UserInfoActivity.class);
                            intent.putExtra("head", listBean.headimgurl);
                            intent.putExtra("name", listBean.name);
                            intent.putExtra("userType", listBean.userType);
                            intent.putExtra("userUuid", listBean.userUuid);
                            intent.putExtra("comment", listBean.comment);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_detail:
                        TextView giveMarkTw = (TextView) view.findViewById(R.id.tv_detail);
                        // Builds a popup with no list, since its layout manager and adapter are
                        // null; it is sized to wrap its content, set outside-touchable, and shown
                        // against the tapped tv_detail view before its parts are filled in.
                        final GiveMediatorRemarkWindow remarkWindow = new GiveMediatorRemarkWindow.Builder(getHoldingActivity())
                                .setmLayoutManager(null)
                                .setmAdapter(null)
                                .setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setmWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setOutsideTouchable(true)
                                .build();
                        remarkWindow.showPopCenterWindow(giveMarkTw);
                        remarkWindow.closeImg().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                remarkWindow.dismissPopWindow();
                            }
                        });
                        remarkWindow.nameTxt().setText(listBean.mediatorName);
                        remarkWindow.ratingBar().setRating(1.0f);
                        // starRating is shared across popups, so it is reset here to match the
                        // bar's initial rating of 1.0. Without this, a new popup would submit the
                        // previous popup's rating if the user never touched the bar.
                        starRating = 1.0f;
                        Glide.with(getHoldingActivity())
                                .load(listBean.mediatorImg)
                                .error(R.mipmap.head_icon)
                                .crossFade()
                                .into(remarkWindow.headImg());
                        remarkWindow.sendTxt().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Map<String, Object> map = new HashMap<>();
                                // The bar counts stars and the submitted point is twice that, so
                                // 3.5 stars become 7.0. Going through String.valueOf and
                                // parseDouble turns the float into a double by its text, so 7.0f
                                // gives exactly 7.0.
                                map.put("point", Double.parseDouble(String.valueOf(starRating * 2)));
                                // Logged-out users are sent to LoginActivity and the popup stays
                                // open. Logged-in users need a rating above zero; then the mark is
                                // sent with the row's bbsId and the popup closes, and otherwise a
                                // toast warns them.
                                if (userDao.exist()) {
                                    if (remarkWindow.ratingBar().getRating() > 0) {
                                        mediateGiveMarkPresenter.setList(userDao.getId(), listBean.bbsId, map);
                                        remarkWindow.dismissPopWindow();
                                    } else {
                                        Toast.makeText(getHoldingActivity(), "最低评分为一颗星", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    startActivity(new Intent(getHoldingActivity(), LoginActivity.class));
                                }
                            }
                        });
                        remarkWindow.ratingBar().setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                // Keeps starRating in step with the bar, because the send handler
                                // reads starRating rather than the bar itself.
                                starRating = rating;
                                ratingBar.setRating(rating);
                            }
                        });
                        break;
                }
            }
        });


    }

    @Override
    public void setCollect(MeTalk talk) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Stops any playing video before more rows are loaded.
        JCVideoPlayer.releaseAllVideos();
        // Set before the request so that the showLoading it triggers keeps the list visible.
        isMoreLoad = true;
        page++;
        Log.e("--main--", page + "我的话题qqqqq");
        presenter.saveTalk(userDao.getId(), Integer.parseInt(video_type), page);
    }

    @Override
    public void onRefresh() {
        JCVideoPlayer.releaseAllVideos();
        page = 1;
        listData.clear();
        presenter.saveTalk(userDao.getId(), Integer.parseInt(video_type), 1);
        // The refresh spinner stops at once rather than when setTalk delivers page 1.
        mSwipeLayout.setRefreshing(false);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Releases video playback whenever the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Detaches both presenters so that late results are not delivered to a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
        if (mediateGiveMarkPresenter != null) {
            mediateGiveMarkPresenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            // Set to null after closing so that the null check in initView does not close it a
            // second time.
            userDao = null;
        }
        super.onDestroy();
    }
}
