/*
 * Profile screen. On create it checks for a stored user (else it opens LoginActivity and
 * finishes), asks EditProfilePresenter for the profile with the stored id, and fills the views in
 * setMsg, keeping the bean. Each row click, throttled to one per second, opens EditActivity with a
 * flag extra under REQUEST_EDIT, and onActivityResult writes the returned value into the matching
 * TextView without reloading. The head row runs the permission check, the photo picker and then
 * uploadHead, whose answer reaches diffToast, which reloads the profile on success.
 * OrganizationActivity reuses the static callGallery and uploadHead and the nested presenter.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.base.EditProfileBase;
import com.brilavex.jbw.clevermediation.base.SavePhotoBase;
import com.brilavex.jbw.clevermediation.bean.UserInforBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.model.BrilaVexBaseModel;
import com.brilavex.jbw.clevermediation.presenter.EditProfilePresenter;
import com.brilavex.jbw.clevermediation.utils.ToBase64;
import com.brilavex.jbw.clevermediation.utils.ImageUtils;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import rx.Subscription;
import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.mvp.BasePresenter;
import rxfamily.net.ResponseCallback;
import rxfamily.utils.PermissionsUtils;
import rxfamily.view.BaseActivity;

/**
 * 个人资料: shows the profile, opens EditActivity for one field at a time and changes the head
 * photo. Opened by MeFragment ("str"="我的"), and by the question screens ("str"="发表"/"回复")
 * when the default nickname has to be changed first.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileBase.IView, SavePhotoBase.IView {
    /**
     * One request code for all four EditActivity rows; the result code, not this, tells which
     * field came back.
     */
    private static final int REQUEST_EDIT = 1;
    private TextView tit, back, tv_realname, tv_nickname, tv_content, tv_sex, tv_mobile;
    private RelativeLayout rl_head, rl_realname, rl_nickname, rl_content, rl_sex;
    private CircleImageView head_img;
    private UserDao userDao;
    /**
     * presenterInfo loads the profile into setMsg; photoPresenter uploads the head photo and
     * answers in diffToast or showMsg.
     */
    private EditProfilePresenter presenterInfo;
    private SavePhotoPresenter photoPresenter;
    /**
     * Last profile from setMsg; it stays null until the first load answers, so the sex row and
     * result code 6 check it before use.
     */
    private UserInforBean userInforBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        tit.setText("个人资料");
        head_img = (CircleImageView) findViewById(R.id.head_img);
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        rl_realname = (RelativeLayout) findViewById(R.id.rl_realname);
        rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        tv_realname = (TextView) findViewById(R.id.tv_realname);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        // DAO and presenters are built before the login check, so after the early finish below
        // onDestroy still finds them to release.
        userDao = new UserDao(this);
        presenterInfo = new EditProfilePresenter(this);
        photoPresenter = new SavePhotoPresenter(this);
        // Without a stored user there is nothing to load: LoginActivity opens, this screen
        // finishes, and return skips the click setup.
        if (userDao.exist()) {
            presenterInfo.getInfor(userDao.getId());
        } else {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        // throttleFirst(1, SECONDS) lets only the first tap in any one-second window act, so a
        // double tap opens one EditActivity, not two.
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        RxView.clicks(rl_head).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                pickHead();
            }
        });
        RxView.clicks(rl_realname).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(EditProfileActivity.this, EditActivity.class);
                // The flag extra picks which field EditActivity edits; the current text goes along
                // as its starting value.
                intent.putExtra("a", true);
                intent.putExtra("realname", tv_realname.getText().toString());
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        RxView.clicks(rl_nickname).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // EditActivity needs the nickname extra, it reads it without a null check
                Intent intent = new Intent(EditProfileActivity.this, EditActivity.class);
                intent.putExtra("b", true);
                intent.putExtra("nickname", tv_nickname.getText().toString());
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        RxView.clicks(rl_content).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(EditProfileActivity.this, EditActivity.class);
                // The intro row sends only its flag, without the current text.
                intent.putExtra("e", true);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        RxView.clicks(rl_sex).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(EditProfileActivity.this, EditActivity.class);
                intent.putExtra("f", true);
                // Before the first load answers, the sex extra is simply left out.
                if (userInforBean != null && userInforBean.user != null) {
                    intent.putExtra("sex", userInforBean.user.userSex);
                }
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
    }

    // 选头像: one photo from the picker
    private void pickHead() {
        // From API 23 on, the camera grant is asked first; a refusal shows the denied dialog and
        // no picker opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsUtils.getCameraGrant(this).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean grant) {
                    if (grant) {
                        callGallery(EditProfileActivity.this);
                    } else {
                        PermissionsUtils.showPermissionDeniedDialog(EditProfileActivity.this, false);
                    }
                }
            });
        } else {
            callGallery(this);
        }
    }

    /**
     * Opens the picker for a single photo, with the camera tile shown and GIFs hidden; the answer
     * comes to the given activity's onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    static void callGallery(BaseActivity activity) {
        PhotoPicker.builder()
                .setShowCamera(true)
                .setShowGif(false)
                .setPhotoCount(1)
                .start(activity, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled and returned from first, so they never reach the edit switch;
        // a cancelled pick or missing data does nothing.
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                uploadHead(this, photoPresenter, userDao, data);
            }
            return;
        }
        // Any other request code, or a result with no data such as backing out of EditActivity,
        // leaves the views unchanged.
        if (requestCode != REQUEST_EDIT || data == null) {
            return;
        }
        // EditActivity's result codes: 1 realname, 2 nickname, 5 content, 6 sexy
        switch (resultCode) {
            case 1:
                tv_realname.setText(data.getStringExtra("realname"));
                break;
            case 2:
                tv_nickname.setText(data.getStringExtra("nickname"));
                break;
            case 5:
                tv_content.setText(data.getStringExtra("content"));
                break;
            case 6:
                String sexy = data.getStringExtra("sexy");
                tv_sex.setText(sexy);
                if (userInforBean != null && userInforBean.user != null) {
                    // Keeps the cached bean in step so the next sex edit starts from the new
                    // value: 男 gives 1, anything else, even null, gives 2; e.g. 女 gives 2.
                    userInforBean.user.userSex = "男".equals(sexy) ? 1 : 2;
                }
                break;
        }
    }

    /**
     * Saves the picked photo to a file, then uploads the file Base64 encoded.
     */
    static void uploadHead(BaseActivity activity, SavePhotoPresenter presenter, UserDao userDao, Intent data) {
        // The picker returns file paths; only the first is used, and an absent or empty list ends
        // here silently.
        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // The photo is read through ImageUtils.getSmallBitmap with 400 and 400 passed as its
        // sizes; null means it could not be read.
        Bitmap bitmap = ImageUtils.getSmallBitmap(photos.get(0), 400, 400);
        if (bitmap == null) {
            Toasty.error(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Always the same cache file, so each upload overwrites the previous head.jpg.
        File file = new File(activity.getCacheDir(), "head.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The stream is closed in finally before encoding, so the Base64 step reads the
            // finished JPEG and the file handle is released even if writing throws.
            try {
                presenter.setPicToView(bitmap, "head", out);
            } finally {
                out.close();
            }
            // The stored user id is passed as the jwt argument; the answer comes back
            // asynchronously in diffToast or showMsg.
            presenter.saveHeadPhoto(ToBase64.fileToBase64(file), userDao.getId());
        } catch (IOException e) {
            Toasty.error(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setMsg(UserInforBean bean) {
        // A missing bean or user leaves the views and the cached bean as they were.
        if (bean == null || bean.user == null) {
            return;
        }
        userInforBean = bean;
        tv_realname.setText(bean.user.userRealname);
        tv_nickname.setText(bean.user.userNickname);
        tv_content.setText(bean.user.userRemark);
        // Code 1 shows 男, 2 shows 女, any other code leaves the field blank.
        tv_sex.setText(bean.user.userSex == 1 ? "男" : bean.user.userSex == 2 ? "女" : "");
        tv_mobile.setText(bean.user.userMobile);
        // With both caches off, Glide fetches the URL again on every load, so the reload after an
        // upload shows the current picture even under an unchanged URL; a failed load shows the
        // default head icon.
        Glide.with(this).load(bean.user.userHeadimgurl)
                .error(R.mipmap.head_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(head_img);
    }

    // the head photo upload answered
    @Override
    public void diffToast(BaseBean bean) {
        // The server's msg shows as a success toast whatever its code; only code 200 sends the
        // head broadcast and reloads the profile to pick up the new photo URL.
        Toasty.success(this, bean.msg, Toast.LENGTH_SHORT).show();
        if (bean.code == 200) {
            sendBroadcast(new Intent("com.yy.cn.head"));
            presenterInfo.getInfor(userDao.getId());
        }
    }

    @Override
    public void showMsg(String msg) {
        // Upload failures from the photo presenter arrive here and show as error toasts.
        Toasty.error(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen shows no loading indicator; both loading callbacks are empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached and the DAO closed before super.onDestroy; userDao is set
        // to null after close.
        if (presenterInfo != null) {
            presenterInfo.detachView();
        }
        if (photoPresenter != null) {
            photoPresenter.detachView();
        }
        if (userDao != null) {
            userDao.close();
            userDao = null;
        }
        super.onDestroy();
    }

    /**
     * Head photo presenter (SavePhotoBase); OrganizationActivity uses it too.
     */
    static class SavePhotoPresenter extends BasePresenter implements SavePhotoBase.IPresenter {
        /**
         * The view to call back, this activity or OrganizationActivity; attachView also registers
         * it with BasePresenter.
         */
        private SavePhotoBase.IView mView;
        private SavePhotoBase.IModel mModel;

        SavePhotoPresenter(SavePhotoBase.IView iView) {
            super.attachView(iView);
            mView = iView;
            mModel = new SavePhotoModel();
        }

        @Override
        public void saveHeadPhoto(String photoData, String jwt) {
            // The model's Subscription is registered through addSubscription; success goes to
            // diffToast, failure to showMsg and the error log.
            addSubscription(mModel.saveHeadPhoto(photoData, jwt, new ResponseCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    mView.diffToast(result);
                }

                @Override
                public void onFaild(String msg) {
                    mView.showMsg(msg);
                    Log.e("onFaild", msg + "");
                }
            }));
        }

        @Override
        public void setPicToView(Bitmap mBitmap, String imgIdentity, FileOutputStream outStream) {
            // Writes JPEG at quality 90 into the caller's stream and leaves closing it to the
            // caller; imgIdentity only appears in the log line.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            Log.e("--main--", imgIdentity + " saved");
        }

        @Override
        public Intent cropHeadPhoto(Uri uri) {
            // Builds but does not start a system crop request: square 1:1, 400 by 400 output, with
            // the cropped bitmap returned in the result data.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);
            intent.putExtra("return-data", true);
            return intent;
        }
    }

    static class SavePhotoModel extends BrilaVexBaseModel implements SavePhotoBase.IModel {
        @Override
        public Subscription saveHeadPhoto(String photoData, String jwt, ResponseCallback<BaseBean> callback) {
            // The service takes the token first and the Base64 data second, the reverse of this
            // method's parameters; getData links the call to the callback and returns its
            // Subscription.
            return getData(service.saveHeadPhoto(jwt, photoData), callback);
        }
    }
}
