/*
 * Shows the user's profile page, or a sign-in prompt when no user is stored, and sends taps on its
 * rows to other screens. initView binds the views, creates the DAOs and presenters, and wires
 * throttled click handlers. Each onResume picks the online or offline layout from userDao.exist()
 * and, when signed in, asks presenterInfo to load the user; the answer comes back through
 * setMsg(UserInforBean), which fills the name line, photo and badge and shows the rows for that
 * user type. A receiver registered in onStart repeats the load when its broadcast arrives, and
 * userDao, shared by every handler, is closed in onDestroy.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.base.MyBase;
import com.brilavex.jbw.clevermediation.base.UserInfoMeBase;
import com.brilavex.jbw.clevermediation.bean.UserInfoBean;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.EditProfilePresenter;
import com.brilavex.jbw.clevermediation.presenter.MyPresenter;
import com.brilavex.jbw.clevermediation.presenter.UserInfoMePresenter;
import com.brilavex.jbw.clevermediation.utils.ShareUtils;
import com.brilavex.jbw.clevermediation.view.activity.EditProfileActivity;
import com.brilavex.jbw.clevermediation.view.activity.LoginActivity;
import com.brilavex.jbw.clevermediation.view.activity.MyMediateActivity;
import com.brilavex.jbw.clevermediation.view.activity.MyTalkActivity;
import com.brilavex.jbw.clevermediation.view.activity.MyWorkActivity;
import com.brilavex.jbw.clevermediation.view.activity.OrganizationActivity;
import com.brilavex.jbw.clevermediation.view.activity.SettingActivity;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.utils.PermissionsUtils;
import rxfamily.view.BaseFragment;

/**
 * Serves as the view for three presenter contracts at once; of the callbacks they require, only
 * setMsg(UserInforBean) does any work here and the rest are left empty.
 */
public class MeFragment extends BaseFragment implements EditProfileBase.IView, MyBase.IView, UserInfoMeBase.IView {
    private LinearLayout offline_layout; //未登录界面
    private LinearLayout online_layout; //登录界面
    private LinearLayout my_mediate; //我的调解

    private LinearLayout my_talk_layout; //我的交谈布局
    private LinearLayout my_work_layout;  //我的作品布局

    private LinearLayout my_share; //分享

    private RelativeLayout my_setting; //设置
    private UserInfoMePresenter userInfoMePresenter;
    private BroadcastReceiver headReceiver; //更新头像刷新

    private CircleImageView user_photo_iv; //头像
    /**
     * Read by the photo and name click handlers, which pick the next screen from the type stored
     * here rather than from the last loaded UserInforBean.
     */
    private UserBeanDao userBeanDao;
    private TextView name_id;
    private EditProfilePresenter presenterInfo;
    private ImageView imageView;
    private TextView from_id;
    /**
     * Its exist() check is the sign-in test used by onResume and by every gated click handler.
     */
    private UserDao userDao;
    private MyPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        offline_layout = (LinearLayout) view.findViewById(R.id.ll_offLine);
        online_layout = (LinearLayout) view.findViewById(R.id.ll_online);
        my_mediate = (LinearLayout) view.findViewById(R.id.my_mediate);
        my_talk_layout = (LinearLayout) view.findViewById(R.id.my_talk);
        my_work_layout = (LinearLayout) view.findViewById(R.id.my_work);
        my_share = (LinearLayout) view.findViewById(R.id.my_share);
        my_setting = (RelativeLayout) view.findViewById(R.id.settting_id);
        user_photo_iv = (CircleImageView) view.findViewById(R.id.head_img);
        name_id = (TextView) view.findViewById(R.id.name_id);
        from_id = (TextView) view.findViewById(R.id.from_id);
        imageView = (ImageView) view.findViewById(R.id.jb);
        // Both DAOs are built on the holding activity, and MyPresenter receives the same userDao
        // instance that this fragment later closes.
        userDao = new UserDao(getHoldingActivity());
        userBeanDao = new UserBeanDao(getHoldingActivity());
        presenter = new MyPresenter(this, userDao);
        presenterInfo = new EditProfilePresenter(this);
        userInfoMePresenter = new UserInfoMePresenter(this);
        // throttleFirst passes the first click and drops any others for the next 2 seconds, so
        // taps at 0 s, 1 s and 2.5 s open the share sheet twice, at 0 s and 2.5 s.
        RxView.clicks(my_share).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() { //分享
            @Override
            public void call(Void aVoid) {
                // From API 23 on, permissions must be granted at run time, so the share waits for
                // the Boolean that PermissionsUtils.getMessage emits; on older releases it shares
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Observable<Boolean> grantObservable = PermissionsUtils.getMessage(getHoldingActivity());
                    grantObservable.subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                // Uses the same arguments as the pre-M branch below; keep the two
                                // calls in step when changing the shared title, link, text or
                                // image.
                                ShareUtils.toShare(getHoldingActivity(), null, true, "智慧调解", "https://www.mediation-app.example", getResources().getString(R.string.me_share), "http://img.mediation-app.example/images/share/logo.png");
                            } else {
                                // A refusal shows the denied dialog instead of sharing, and no
                                // share is attempted.
                                PermissionsUtils.showPermissionDeniedDialog(getHoldingActivity(), false);
                            }
                        }
                    });
                } else {
                    ShareUtils.toShare(getHoldingActivity(), null, true, "智慧调解", "https://www.mediation-app.example", getResources().getString(R.string.me_share), "http://img.mediation-app.example/images/share/logo.png");
                }
            }
        });
        // The talk, work and mediate rows all send a signed-out user to LoginActivity instead of
        // the feature screen.
        RxView.clicks(my_talk_layout).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() { //交谈
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    MeFragment.this.startActivity(MyTalkActivity.class);

                } else {
                    MeFragment.this.startActivity(LoginActivity.class);
                }
            }
        });
        // Settings open whether or not a user is signed in.
        RxView.clicks(my_setting).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() { //设置
            @Override
            public void call(Void aVoid) {
                MeFragment.this.startActivity(SettingActivity.class);
            }
        });
        RxView.clicks(my_work_layout).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() { //我的作品
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    MeFragment.this.startActivity(MyWorkActivity.class);
                } else {
                    MeFragment.this.startActivity(LoginActivity.class);
                }
            }
        });
        RxView.clicks(my_mediate).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    MeFragment.this.startActivity(MyMediateActivity.class);
                } else {
                    MeFragment.this.startActivity(LoginActivity.class);
                }
            }
        });
        // The offline layout is visible only when no user is stored, so this handler covers the
        // sign-in prompt.
        RxView.clicks(offline_layout).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MeFragment.this.startActivity(LoginActivity.class);
            }
        });
    }

    public void onStart() {
        super.onStart();
        // a restarted fragment must not keep the receiver from its previous start registered
        if (headReceiver != null) {
            getHoldingActivity().unregisterReceiver(headReceiver);
            headReceiver = null;
        }
        // The receiver is registered on the holding activity, so it must also be unregistered
        // there, as onStart and onDestroy do; each broadcast triggers a fresh profile load for the
        // stored user id.
        IntentFilter intentFilter = new IntentFilter("com.yy.cn.head");
        headReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenterInfo.getInfor(userDao.getId());

            }
        };
        getHoldingActivity().registerReceiver(headReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns to the front, so a sign-in or sign-out made on
        // another screen is reflected here.
        if (userDao.exist()) {
            presenter.setUser();
            // The rows and the badge for a signed-in user are not set here; they are set only once
            // this load answers through setMsg.
            presenterInfo.getInfor(userDao.getId());
            online_layout.setVisibility(View.VISIBLE);
            offline_layout.setVisibility(View.GONE);
            name_id.setVisibility(View.VISIBLE);
        } else {
            // When signed out, the work and mediate rows are hidden, while talk and share stay
            // visible because talk leads to login and share needs no account.
            online_layout.setVisibility(View.GONE);
            offline_layout.setVisibility(View.VISIBLE);
            name_id.setVisibility(View.GONE);
            my_work_layout.setVisibility(View.GONE);
            my_mediate.setVisibility(View.GONE);
            my_talk_layout.setVisibility(View.VISIBLE);
            my_share.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void setUserPhoto(String userIconUrl) {
    }

    @Override
    public void setUserName(String name) {
    }

    @Override
    public void setUserSex(int sex) {
    }

    @Override
    public void setUserId(String id) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips the close if it already ran, and nulling drops the reference to the
        // closed DAO.
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // headReceiver is kept after unregistering here; onStart would unregister it again if the
        // fragment were restarted.
        if (headReceiver != null) {
            getHoldingActivity().unregisterReceiver(headReceiver);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setMsg(UserInfoBean userInfoBean) {

    }

    @Override
    public void setMsg(UserInforBean userB) {
        // Chooses the text under the photo: types 6, 7, 96, 98 and 99 show the real name, two
        // spaces and the comment; type 97 shows the organisation name the same way; any other type
        // shows the nickname, so type 97 with organisation name A and comment B reads as "A  B".
        if (userB.user.userType == 6 || userB.user.userType == 98 || userB.user.userType == 99 || userB.user.userType == 7 || userB.user.userType == 96) {
            from_id.setText(userB.user.userRealname + "  " + userB.user.userComment);
        } else if (userB.user.userType == 97) {
            from_id.setText(userB.user.userOrganizname + "  " + userB.user.userComment);
        } else {
            from_id.setText(userB.user.userNickname);
        }

        // Only type 96 gets the work row and only type 99 the mediate row; talk and share are
        // shown for every type.
        name_id.setVisibility(View.GONE);
        if (userB.user.userType == 96) {
            my_work_layout.setVisibility(View.VISIBLE);
            my_mediate.setVisibility(View.GONE);
            my_talk_layout.setVisibility(View.VISIBLE);
            my_share.setVisibility(View.VISIBLE);
        } else if (userB.user.userType == 99) {
            my_work_layout.setVisibility(View.GONE);
            my_mediate.setVisibility(View.VISIBLE);
            my_talk_layout.setVisibility(View.VISIBLE);
            my_share.setVisibility(View.VISIBLE);
        } else {
            my_work_layout.setVisibility(View.GONE);
            my_mediate.setVisibility(View.GONE);
            my_talk_layout.setVisibility(View.VISIBLE);
            my_share.setVisibility(View.VISIBLE);
        }
        // Both disk and memory caching are skipped so that a new photo stored at an unchanged URL
        // shows after the refresh broadcast; a failed load falls back to head_icon.
        Glide.with(this)
                .load(userB.user.userHeadimgurl)
                .error(R.mipmap.head_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(user_photo_iv);
        Log.e("--main--", userB.user.userHeadimgurl + "img");
        // A type outside 6, 7, 96 to 99 shows no badge, as type 2 does.
        UserInforBean.UserBean userbean = userB.user;
        // Types 7 and 99 share the yellow badge and 96 and 97 share the blue one; INVISIBLE rather
        // than GONE keeps the badge's space in the layout.
        if (userbean.userType == 2) {
            imageView.setVisibility(View.INVISIBLE);
        } else if (userbean.userType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.layericon);
        } else if (userbean.userType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
        } else if (userbean.userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
        } else if (userbean.userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
        } else if (userbean.userType == 97 || userbean.userType == 96) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        // A new click subscription is made on every setMsg call. A signed-in type 97 goes to
        // OrganizationActivity, while any other type goes to EditProfileActivity with the extra
        // "isuse" set to true; both screens receive the same "str" extra.
        RxView.clicks(user_photo_iv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (userBeanDao.get().getType() == 97) {
                        Intent intent = new Intent(getHoldingActivity(), OrganizationActivity.class);
                        intent.putExtra("str", "我的");
                        MeFragment.this.startActivity(intent);

                    } else {
                        Intent intent = new Intent(getHoldingActivity(), EditProfileActivity.class);
                        intent.putExtra("str", "我的");
                        intent.putExtra("isuse", true);
                        MeFragment.this.startActivity(intent);
                    }
                } else {
                    MeFragment.this.startActivity(LoginActivity.class);
                }
            }
        });
        // Repeats the photo handler exactly, so tapping the name line opens the same screen;
        // change both handlers together.
        RxView.clicks(from_id).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (userBeanDao.get().getType() == 97) {
                        Intent intent = new Intent(getHoldingActivity(), OrganizationActivity.class);
                        intent.putExtra("str", "我的");
                        MeFragment.this.startActivity(intent);

                    } else {
                        Intent intent = new Intent(getHoldingActivity(), EditProfileActivity.class);
                        intent.putExtra("str", "我的");
                        intent.putExtra("isuse", true);
                        MeFragment.this.startActivity(intent);
                    }
                } else {
                    MeFragment.this.startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void diffToast(BaseBean baseBean) {

    }
}
