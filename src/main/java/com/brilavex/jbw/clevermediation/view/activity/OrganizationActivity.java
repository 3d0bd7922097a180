/*
 * Organization profile screen. It needs both a stored user and a stored user bean, else it opens
 * LoginActivity and finishes. loadInfo asks OrgnazitionInfoPresenter for the account's
 * organization info using the bean's uuid and the stored id, and setOrgnzitionInfo fills the
 * views. The head photo flow reuses EditProfileActivity's static callGallery, uploadHead and
 * SavePhotoPresenter, whose answer in diffToast reloads the info on success. The intro row opens
 * EditActivity, and only result code 5 is written back.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.OgnazitionInfoBase;
import com.brilavex.jbw.clevermediation.base.SavePhotoBase;
import com.brilavex.jbw.clevermediation.bean.LayersInfoBean;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.OrgnazitionInfoPresenter;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.utils.PermissionsUtils;
import rxfamily.view.BaseActivity;

/**
 * 机构资料: the organization account's own profile (type 97, opened by MeFragment with
 * "str"="我的"). Shows the organization profile, edits the intro through EditActivity and changes
 * the head photo.
 */
public class OrganizationActivity extends BaseActivity implements OgnazitionInfoBase.IView, SavePhotoBase.IView {
    /**
     * Request code for the intro edit; only result code 5 is read for it.
     */
    private static final int REQUEST_EDIT = 1;
    private TextView tit, back, tv_organizname, tv_comment, tv_mobile, tv_email, tv_address, tv_content;
    private RelativeLayout rl_head, rl_content;
    private CircleImageView head_img;
    private UserDao userDao;
    /**
     * Supplies the organization uuid that loadInfo sends; onCreate requires it to exist.
     */
    private UserBeanDao userBeanDao;
    private OrgnazitionInfoPresenter presenter;
    /**
     * Head-photo presenter shared with EditProfileActivity; it calls back diffToast and showMsg
     * here.
     */
    private EditProfileActivity.SavePhotoPresenter photoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        tit.setText("机构资料");
        head_img = (CircleImageView) findViewById(R.id.head_img);
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_organizname = (TextView) findViewById(R.id.tv_organizname);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_content = (TextView) findViewById(R.id.tv_content);
        userDao = new UserDao(this);
        userBeanDao = new UserBeanDao(this);
        presenter = new OrgnazitionInfoPresenter(this);
        photoPresenter = new EditProfileActivity.SavePhotoPresenter(this);
        // userDao supplies the token and userBeanDao the uuid, so both must exist. The presenters
        // and DAOs are built before this check, so onDestroy can release them after the early
        // finish.
        if (!userDao.exist() || !userBeanDao.exist()) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        loadInfo();
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        // Same permission-then-picker flow as EditProfileActivity.pickHead, written out here.
        RxView.clicks(rl_head).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // From API 23 on, the camera grant is asked first; a refusal shows the denied
                // dialog and no picker opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionsUtils.getCameraGrant(OrganizationActivity.this).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean grant) {
                            if (grant) {
                                EditProfileActivity.callGallery(OrganizationActivity.this);
                            } else {
                                PermissionsUtils.showPermissionDeniedDialog(OrganizationActivity.this, false);
                            }
                        }
                    });
                } else {
                    EditProfileActivity.callGallery(OrganizationActivity.this);
                }
            }
        });
        RxView.clicks(rl_content).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(OrganizationActivity.this, EditActivity.class);
                // Only the intro is editable on this screen; the flag "e" picks that field in
                // EditActivity.
                intent.putExtra("e", true);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
    }

    // 机构信息 tab of the organization route: type 0, bbsType 0, this account's uuid
    private void loadInfo() {
        Map<String, Object> params = new HashMap<>();
        // Always the first page; the stored id goes along as the presenter's second argument.
        params.put("page", 1);
        params.put("type", 0);
        params.put("bbsType", 0);
        params.put("organizationUuid", userBeanDao.get().getUserUuid());
        presenter.setOrgnzitionInfo(params, userDao.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results upload through EditProfileActivity.uploadHead; a cancelled pick or
        // missing data does nothing.
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                EditProfileActivity.uploadHead(this, photoPresenter, userDao, data);
            }
        } else if (requestCode == REQUEST_EDIT && resultCode == 5 && data != null) {
            // The new intro arrives under "content" and is shown as it is, without reloading.
            tv_content.setText(data.getStringExtra("content"));
        }
    }

    @Override
    public void setOrgnzitionInfo(OrgnizationInfoBean bean) {
        // A missing bean or user leaves the views unchanged.
        if (bean == null || bean.user == null) {
            return;
        }
        OrgnizationInfoBean.UserBean user = bean.user;
        tv_organizname.setText(user.userOrganizname);
        tv_comment.setText(user.userComment);
        tv_mobile.setText(user.userMobile);
        tv_email.setText(user.userEmail);
        // Address parts are joined with no separator, and blank or "null" parts are skipped:
        // province "A", city null, county "null" and address "B" give "AB".
        tv_address.setText(join(user.userProvince, user.userCity, user.userCounty, user.userAddress));
        // the server may send the text "null" for an empty intro
        if (!TextUtils.isEmpty(user.userRemark) && !user.userRemark.equals("null")) {
            tv_content.setText(user.userRemark);
        } else {
            tv_content.setText("暂无简介");
        }
        // With caches off, each reload, including the one after an upload, fetches the picture
        // again; a load error shows the default head icon.
        Glide.with(this).load(user.userHeadimgurl)
                .error(R.mipmap.head_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(head_img);
    }

    /**
     * Concatenates the parts in order, skipping null, empty and the text "null"; returns "" when
     * every part is skipped.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!TextUtils.isEmpty(p) && !p.equals("null")) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    // the head photo upload answered
    @Override
    public void diffToast(BaseBean bean) {
        // The message shows as a success toast whatever the code; only 200 sends the head
        // broadcast and reloads the info.
        Toasty.success(this, bean.msg, Toast.LENGTH_SHORT).show();
        if (bean.code == 200) {
            sendBroadcast(new Intent("com.yy.cn.head"));
            loadInfo();
        }
    }

    /**
     * Left empty, along with setLayerInfo; this screen shows only what setOrgnzitionInfo receives.
     */
    @Override
    public void setMsg(UserInforBean bean) {

    }

    @Override
    public void setLayerInfo(LayersInfoBean bean) {

    }

    @Override
    public void showMsg(String msg) {
        // Upload failures from the photo presenter arrive here and show as error toasts.
        Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached and both DAOs closed and nulled before super.onDestroy.
        if (presenter != null) {
            presenter.detachView();
        }
        if (photoPresenter != null) {
            photoPresenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        if (userBeanDao != null) {
            userBeanDao.close();
            userBeanDao = null;
        }
        super.onDestroy();
    }
}
