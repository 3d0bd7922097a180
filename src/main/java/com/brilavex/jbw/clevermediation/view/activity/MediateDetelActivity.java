/*
 * Displays one mediation case, loaded by the id in the launching intent, and drives its nine-step
 * workflow. The presenter's setList callback stores the case and renders its HTML or media
 * content. It then passes a nine-entry status array to hasBtn, which sets up each step row, and to
 * intFloatBtn, which builds the contact menu. A shared type string, set by the last tapped row or
 * button, selects what jumps, seeHtml and shares open and the flowType of uploads. Uploaded image
 * URLs collect in lableStr until send commits them; commit callbacks and onRestart reload the
 * case.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.DealProgressGoAdapter;
import com.brilavex.jbw.clevermediation.adapter.GroupAdapter;
import com.brilavex.jbw.clevermediation.adapter.UploadImgAdapter;
import com.brilavex.jbw.clevermediation.base.AgreeMediateBookBase;
import com.brilavex.jbw.clevermediation.base.DealTableBase;
import com.brilavex.jbw.clevermediation.base.MediatorBase;
import com.brilavex.jbw.clevermediation.base.MediatorSayBase;
import com.brilavex.jbw.clevermediation.base.QuestionDetailBase;
import com.brilavex.jbw.clevermediation.base.ResearchNotesBase;
import com.brilavex.jbw.clevermediation.bean.ChooseMediatorBean;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.bean.OperateBean;
import com.brilavex.jbw.clevermediation.bean.QuestionDetailBean;
import com.brilavex.jbw.clevermediation.bean.QustionCommBean;
import com.brilavex.jbw.clevermediation.bean.SeeMediator;
import com.brilavex.jbw.clevermediation.bean.TalkBean;
import com.brilavex.jbw.clevermediation.bean.UplodImg;
import com.brilavex.jbw.clevermediation.db.UserBeanDao;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.model.StepModel;
import com.brilavex.jbw.clevermediation.presenter.AgreeMediateBookPresenter;
import com.brilavex.jbw.clevermediation.presenter.DealTablePresenter;
import com.brilavex.jbw.clevermediation.presenter.MediatorPresenter;
import com.brilavex.jbw.clevermediation.presenter.MediatorSayPresenter;
import com.brilavex.jbw.clevermediation.presenter.QuestionDetailPresenter;
import com.brilavex.jbw.clevermediation.presenter.ResearchNotesPresenter;
import com.brilavex.jbw.clevermediation.utils.BrilaVexAudioRelPlayer;
import com.brilavex.jbw.clevermediation.utils.ImageUtils;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.ScreenUtils;
import com.brilavex.jbw.clevermediation.utils.ShareUtils;
import com.brilavex.jbw.clevermediation.utils.SpinnerPopupInfoWindow;
import com.brilavex.jbw.clevermediation.utils.ToBase64;
import com.brilavex.jbw.clevermediation.utils.WhiteDialogWindow;
import com.jakewharton.rxbinding.view.RxView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.zzhoujay.richtext.RichText;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.richeditor.RichEditor;

import me.iwf.photopicker.PhotoPicker;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.utils.PermissionsUtils;
import rxfamily.view.BaseActivity;

/**
 * Implements the view side of six presenter contracts, so one activity receives case details,
 * mediator commits and upload results. Before every guarded action it compares the stored user's
 * type and jurisdiction id, or uuid, with the loaded case.
 */
public class MediateDetelActivity extends BaseActivity implements QuestionDetailBase.IView, DealTableBase.IView, MediatorBase.IView, AgreeMediateBookBase.IView, MediatorSayBase.IView, ResearchNotesBase.IView {
    private TextView back;
    private RichEditor question_content_tv;
    private TextView action_new_question_tv;
    private ImageView trun_id;
    private TextView title_id;
    private TextView tit;
    private TextView question_mediate_tv;
    private TextView question_time_tv;
    private TextView question_addr_tv;
    private TextView info_id;
    private FloatingActionButton actionButton;
    private ScrollView mScrollView;
    private NestedScrollView nsc_id;
    private UserDao userDao;
    private UserBeanDao userBeanDao;
    private QuestionDetailPresenter presenter;
    /**
     * Case id from the "bbsId" intent extra, kept as a string. Every request and every extra
     * parses it with Integer.parseInt, so the extra must hold a decimal integer.
     */
    private String bbsid;
    private DealProgressGoAdapter adapter;
    private ListView lv_group;
    private PopupWindow popupWindow;
    /**
     * Last case returned by the presenter; null until the first setList callback. The click
     * handlers read it directly when tapped, so they expect the first load to have finished.
     */
    private QuestionDetailBean questionDetailBean;
    private DealTablePresenter dealTablePresenter;
    private TextView code_id;
    /**
     * Upload dialog shared by every step's upload button. It lists stepModels through
     * uploadImgAdapter and has an image view, a background area and a send button, which init
     * wires to handlers.
     */
    private WhiteDialogWindow whiteDialogWindow;
    private UploadImgAdapter uploadImgAdapter;
    private MediatorPresenter mediatorPresenter;
    /**
     * Comma-terminated list of uploaded image URLs, for example "u1,u2," after two uploads. The
     * send handler removes the final comma before committing, and every upload button resets it to
     * empty when it opens the dialog.
     */
    String lableStr = "";
    private TextView print_id, btn_id, btn1_id, btn2_id, btn3_id, btn4_id, btn5_id, btn6_id, btn7_id, btn_id1;
    private TextView print1_id, print2_id, print3_id, print4_id, print5_id, print6_id, print7_id;
    private TextView txt_id, has_btn, see_id;
    private TextView txt_id1, has_btn1, see_id1;
    private TextView txt_id2, has1_btn, see1_id;
    private TextView txt_id3, has2_btn, see2_id;
    private TextView txt_id4, has3_btn, see3_id;
    private TextView txt_id5, has4_btn, see4_id;
    private TextView txt_id6, has5_btn, see5_id;
    private TextView txt_id7, has6_btn, see6_id;
    private TextView txt_id8, has7_btn, see7_id;
    private TextView question_content_tv1;
    private TextView question_content_tv2, question_content_tv3;
    private TextView question_content_tv4, question_content_tv5;
    private TextView question_content_tv6, question_content_tv7;
    private TextView question_content_tv8;
    private TextView question1_content_tv, question_og_tv;
    /**
     * Bitmap last decoded by insertImagesSync. setUplodImg pairs it with the URL the server
     * returns, so it must still hold the image whose upload is being answered.
     */
    private Bitmap bitmap;
    /**
     * Action selector shared by the handlers: "1" to "9" name the nine steps in row order and "10"
     * to "18" their read-only views. Tap handlers write it; jumps, seeHtml, shares and the upload
     * requests read it, so it always reflects the most recent tap.
     */
    private String type;
    private String shares;
    private BrilaVexAudioRelPlayer brilaVexAudioPlayer;
    /**
     * Thumbnails of the images uploaded in the current dialog session, shown by uploadImgAdapter.
     * The list is cleared when an upload button opens the dialog and is kept matched with lableStr
     * when entries are added or removed.
     */
    private List<StepModel> stepModels = new ArrayList<>();
    private View view;
    private RelativeLayout rv1_id;
    private RelativeLayout rv2_id;
    private RelativeLayout rv3_id;
    private RelativeLayout rv4_id;
    private RelativeLayout rv5_id;
    private RelativeLayout rv6_id;
    private RelativeLayout rv7_id;
    private RelativeLayout rv8_id;
    private RelativeLayout rv9_id;
    /**
     * Set true by hasBtn when the second step's status is 2 or 3, and false when it is 0 or 1.
     */
    boolean preTwo = false;
    private RelativeLayout scan_id;
    private RelativeLayout scan_id1;
    private RelativeLayout scan2_id;
    private RelativeLayout scan3_id;
    private RelativeLayout scan4_id;
    private RelativeLayout scan5_id;
    private RelativeLayout scan6_id;
    private RelativeLayout scan7_id;
    private RelativeLayout scan8_id;
    private boolean isck1 = false, isck2 = false, isck3 = false, isck4 = false, isck5 = false, isck6 = false, isck7 = false, isck8 = false, isck9 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediate_detel);
        // Read before init, because init requests the case with this id straight away.
        bbsid = getIntent().getStringExtra("bbsId");
        Log.e("--main--", bbsid+"话题id");
        init();
    }
    /**
     * 打开电话
     *
     * @param tell
     */
    public void openTell(final String tell) {
        // Requests call permission through the app's permission helper. Only a grant leads to the
        // confirmation dialog; a denial shows the denied-permission dialog, and no call is placed.
        rx.Observable<Boolean> grantObservable;
        grantObservable = PermissionsUtils.getCallPhoneGrant2(this);
        grantObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean grant) {
                if (grant) {
                    callHotLineDialog(tell);
                } else {
                    PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                }
            }
        });
    }
    /**
     * Labels for the popTurn list. The item handler branches on position: 0 forwards the case and
     * 1 calls presenter.setToOherk. Reordering this array changes which action each label
     * triggers.
     */
    private String[] tuens = {"转发", "其他"};
    /**
     * Square layout params for the floating sub-action buttons, sized in init from the
     * blue_sub_action_button_size dimension. init must run before intFloatBtn uses them.
     */
    private FrameLayout.LayoutParams blueParams;
    /**
     * 转发弹框
     *
     * @param parent
     */
    public void popTurn(View parent) {
        // Inflates a fresh list on every tap of the forward icon. The popup and its adapter are
        // rebuilt each time, and popupWindow always refers to the newest one.
        view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.group_list1, null);
        lv_group = ((ListView) view.findViewById(R.id.lvGroup));
        lv_group.setDivider(null);
        GroupAdapter adapter = new GroupAdapter((Context) this, tuens, R.layout.activity_spinners_mediate1);
        lv_group.setAdapter(adapter);
        // Popup is 100dp square, converted to pixels; on a screen density of 2 that is 200 by 200
        // pixels.
        popupWindow = new PopupWindow(view, ScreenUtils.dip2px(MediateDetelActivity.this, 100), ScreenUtils.dip2px(MediateDetelActivity.this, 100));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable is what lets PopupWindow close on outside taps on older
        // Android releases, together with the focusable and outside-touchable flags.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE));
        // Moves the popup left by half its width, so its centre lines up with the anchor's left
        // edge. With the 200-pixel example width the offset is -100, and the vertical offset of -4
        // raises it slightly.
        int xPos = -popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(parent, xPos, -4);
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwarding (position 0) requires a stored login with user type 96 and a
                // jurisdiction id equal to the case's. A logged-in user who does not qualify gets
                // a toast; a visitor without a login goes to LoginActivity.
                if (position == 0) {
                    if (userDao.exist()) {
                        if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                            Intent intent = new Intent(MediateDetelActivity.this, TurnActivity.class);
                            intent.putExtra("bbsId", Integer.parseInt(bbsid));//属于本法庭话题
                            startActivity(intent);
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "当前暂不支持您转发该话题!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                } else if (position == 1) {
                    // Position 1 needs only a stored login, with no type or jurisdiction check. It
                    // passes the user id, the case id as an int and the case's jurisdiction id to
                    // the presenter.
                    if (userDao.exist()) {
                        presenter.setToOherk(userDao.getId(), Integer.parseInt(bbsid), questionDetailBean.getBbs().judiciary.judId);
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
                // Runs after every item tap, including the refused and login cases, so the popup
                // never stays open.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable confirmation before dialing. The first button only closes the dialog;
     * the second closes it and then places the call to tell.
     */
    private void callHotLineDialog(final String tell) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setCancelable(false);
        dialog.titleTextSize(16);
        dialog.content("立即拨打该联系人电话")
                .btnText("取消", "拨打电话")
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // ACTION_CALL dials immediately, without the dialer's confirmation screen. This is
                // why the code needs CALL_PHONE and why it runs only from the explicit second
                // button.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + tell));
                // Checks CALL_PHONE again at the moment of dialing. If the permission is missing,
                // the method returns without starting ACTION_CALL, which would throw a
                // SecurityException without it.
                if (ActivityCompat.checkSelfPermission(MediateDetelActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Contact menu attached to actionButton. intFloatBtn replaces it on each case load for a
     * logged-in user, and the scroll listener and setList close it when it is open.
     */
    private FloatingActionMenu actionMenu;
    int blueSubActionButtonSize;
    /**
     * Content view of actionButton. The menu state listeners swap its image between the close and
     * phone drawables as the menu opens and closes.
     */
    private ImageView icon;

    /**
     * Builds the floating button, creates the DAOs and presenters, starts the first case load,
     * binds every view and wires the click handlers that do not depend on step status. The load is
     * asynchronous, so these handlers read questionDetailBean only when tapped.
     */
    public void init() {

        // Sub-action button size in pixels, from resources. blueParams, built from it here, is
        // used later when intFloatBtn builds sub-buttons.
        blueSubActionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        blueParams = new FrameLayout.LayoutParams(blueSubActionButtonSize, blueSubActionButtonSize);

        icon = new ImageView(this);
        // The floating button starts with the phone background and an empty icon view. intFloatBtn
        // attaches a new menu to it each time a case loads.
        actionButton = new FloatingActionButton.Builder(this)
                .setContentView(icon)
                .setBackgroundDrawable(R.drawable.butphone)
                .build();
        mScrollView = (ScrollView) findViewById(R.id.scrollview_sv);
        nsc_id = (NestedScrollView) findViewById(R.id.nsc_id);
        // While scrolling down, this listener hides the floating button and closes an open menu.
        // Any upward scroll shows the button again, and an unchanged position does neither.
        nsc_id.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                /*下滑动，菜单消失*/
                if (scrollY > oldScrollY) {
                    if (!SDCardUtil.isNullOrEmpty(actionButton)) {
                        actionButton.setVisibility(View.GONE);
                    }
                    if (!SDCardUtil.isNullOrEmpty(actionMenu) && actionMenu.isOpen()) {
                        actionMenu.close(true);
                    }
                }
                /*向上滑动*/
                if (scrollY < oldScrollY) {
                    if (!SDCardUtil.isNullOrEmpty(actionButton)) {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }

                /*判断位置*/
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                }


            }
        });
        // The DAOs and presenters are created before the first case request below, so the
        // callbacks that use userDao and presenter find them set when the response arrives.
        userBeanDao = new UserBeanDao(MediateDetelActivity.this);
        presenter = new QuestionDetailPresenter(this);
        userDao = new UserDao(MediateDetelActivity.this);
        dealTablePresenter = new DealTablePresenter(this);
        mediatorPresenter = new MediatorPresenter(MediateDetelActivity.this);
        agreeMediateBookPresenter = new AgreeMediateBookPresenter(MediateDetelActivity.this);
        mediatorSayPresenter = new MediatorSayPresenter(MediateDetelActivity.this);
        researchNotesPresenter = new ResearchNotesPresenter(MediateDetelActivity.this);
        // A logged-in user requests the case with their own id; a visitor sends the literal string
        // "null" as the user id. onRestart, setMessage and setCommit repeat this rule when they
        // reload.
        if (userDao.exist()) {
            presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
        } else {
            presenter.setList("null", Integer.parseInt(bbsid));
        }

        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        action_new_question_tv = (TextView) findViewById(R.id.action_new_question_tv);
        question_og_tv = (TextView) findViewById(R.id.question_og_tv);
        // The 注意事项 action in the toolbar is always shown here. Tapping it opens
        // spinnerPopupInfoWindow with the seethingtime string.
        action_new_question_tv.setVisibility(View.VISIBLE);
        action_new_question_tv.setText("注意事项");
        code_id = (TextView) findViewById(R.id.code_id);
        rv1_id = (RelativeLayout) findViewById(R.id.rv1_id);
        rv2_id = (RelativeLayout) findViewById(R.id.rv2_id);
        rv3_id = (RelativeLayout) findViewById(R.id.rv3_id);
        rv4_id = (RelativeLayout) findViewById(R.id.rv4_id);
        rv5_id = (RelativeLayout) findViewById(R.id.rv5_id);
        rv6_id = (RelativeLayout) findViewById(R.id.rv6_id);
        rv7_id = (RelativeLayout) findViewById(R.id.rv7_id);
        rv8_id = (RelativeLayout) findViewById(R.id.rv8_id);
        rv9_id = (RelativeLayout) findViewById(R.id.rv9_id);
        scan_id = (RelativeLayout) findViewById(R.id.scan_id);
        scan_id1 = (RelativeLayout) findViewById(R.id.scan_id1);
        scan2_id = (RelativeLayout) findViewById(R.id.scan2_id);
        scan3_id = (RelativeLayout) findViewById(R.id.scan3_id);
        scan4_id = (RelativeLayout) findViewById(R.id.scan4_id);
        scan5_id = (RelativeLayout) findViewById(R.id.scan5_id);
        scan6_id = (RelativeLayout) findViewById(R.id.scan6_id);
        scan7_id = (RelativeLayout) findViewById(R.id.scan7_id);
        scan8_id = (RelativeLayout) findViewById(R.id.scan8_id);
        title_id = (TextView) findViewById(R.id.title_id);
        question_mediate_tv = (TextView) findViewById(R.id.question_mediate_tv);
        question_addr_tv = (TextView) findViewById(R.id.question_addr_tv);
        question_time_tv = (TextView) findViewById(R.id.question_time_tv);
        info_id = (TextView) findViewById(R.id.info_id);
        trun_id = (ImageView) findViewById(R.id.turn_id);
        btn_id = (TextView) findViewById(R.id.btn_id);
        btn_id1 = (TextView) findViewById(R.id.btn_id1);
        btn1_id = (TextView) findViewById(R.id.btn1_id);
        btn2_id = (TextView) findViewById(R.id.btn2_id);
        btn3_id = (TextView) findViewById(R.id.btn3_id);
        btn4_id = (TextView) findViewById(R.id.btn4_id);
        btn5_id = (TextView) findViewById(R.id.btn5_id);
        btn6_id = (TextView) findViewById(R.id.btn6_id);
        btn7_id = (TextView) findViewById(R.id.btn7_id);
        print_id = (TextView) findViewById(R.id.print_id);
        print1_id = (TextView) findViewById(R.id.print1_id);
        print2_id = (TextView) findViewById(R.id.print2_id);
        print3_id = (TextView) findViewById(R.id.print3_id);
        print4_id = (TextView) findViewById(R.id.print4_id);
        print5_id = (TextView) findViewById(R.id.print5_id);
        print6_id = (TextView) findViewById(R.id.print6_id);
        print7_id = (TextView) findViewById(R.id.print7_id);

        // The RichEditor serves as a read-only HTML viewer: input is disabled, font and background
        // are fixed, and img.css is loaded from assets so embedded images follow that stylesheet.
        question_content_tv = (RichEditor) findViewById(R.id.question_content_tv);
        question_content_tv.setEditorFontSize(14);
        question_content_tv.setEditorFontColor(Color.BLACK);
        question_content_tv.setInputEnabled(false);
        question_content_tv.setBackgroundColor(getResources().getColor(R.color.backcolor));
        question_content_tv.setPadding(0, 0, 0, 0);
        question_content_tv.loadCSS("file:///android_asset/img.css");
        // Media player used for cases whose bbsType is not 0. setList shows either it or
        // question_content_tv, never both.
        brilaVexAudioPlayer = (BrilaVexAudioRelPlayer) findViewById(R.id.audio_player);
        question1_content_tv = (TextView) findViewById(R.id.question1_content_tv);
        question_content_tv1 = (TextView) findViewById(R.id.question_content_tv1);
        question_content_tv2 = (TextView) findViewById(R.id.question_content_tv2);
        question_content_tv3 = (TextView) findViewById(R.id.question_content_tv3);
        question_content_tv4 = (TextView) findViewById(R.id.question_content_tv4);
        question_content_tv5 = (TextView) findViewById(R.id.question_content_tv5);
        question_content_tv6 = (TextView) findViewById(R.id.question_content_tv6);
        question_content_tv7 = (TextView) findViewById(R.id.question_content_tv7);
        question_content_tv8 = (TextView) findViewById(R.id.question_content_tv8);
        has_btn = (TextView) findViewById(R.id.has_btn);
        has_btn1 = (TextView) findViewById(R.id.has_btn1);
        has1_btn = (TextView) findViewById(R.id.has1_btn);
        has2_btn = (TextView) findViewById(R.id.has2_btn);
        has3_btn = (TextView) findViewById(R.id.has3_btn);
        has4_btn = (TextView) findViewById(R.id.has4_btn);
        has5_btn = (TextView) findViewById(R.id.has5_btn);
        has6_btn = (TextView) findViewById(R.id.has6_btn);
        has7_btn = (TextView) findViewById(R.id.has7_btn);
        see_id = (TextView) findViewById(R.id.see_id);
        see_id1 = (TextView) findViewById(R.id.see_id1);
        see1_id = (TextView) findViewById(R.id.see1_id);
        see2_id = (TextView) findViewById(R.id.see2_id);
        see3_id = (TextView) findViewById(R.id.see3_id);
        see4_id = (TextView) findViewById(R.id.see4_id);
        see5_id = (TextView) findViewById(R.id.see5_id);
        see6_id = (TextView) findViewById(R.id.see6_id);
        see7_id = (TextView) findViewById(R.id.see7_id);
        txt_id = (TextView) findViewById(R.id.txt_id);
        txt_id1 = (TextView) findViewById(R.id.txt_id1);
        txt_id2 = (TextView) findViewById(R.id.txt_id2);
        txt_id3 = (TextView) findViewById(R.id.txt_id3);
        txt_id4 = (TextView) findViewById(R.id.txt_id4);
        txt_id5 = (TextView) findViewById(R.id.txt_id5);
        txt_id6 = (TextView) findViewById(R.id.txt_id6);
        txt_id7 = (TextView) findViewById(R.id.txt_id7);
        txt_id8 = (TextView) findViewById(R.id.txt_id8);
        // Labels for the nine step rows in workflow order. Row i (from 0) matches index i of the
        // status array built in setList and type value i+1.
        question1_content_tv.setText("受理登记表");
        question_content_tv1.setText("选定调解员");
        question_content_tv2.setText("同意调解认同书");
        question_content_tv3.setText("调解员声明");
        question_content_tv4.setText("调查记录");
        question_content_tv5.setText("调解记录");
        question_content_tv6.setText("调解协议书");
        question_content_tv7.setText("调解回访记录");
        question_content_tv8.setText("调解卷宗");
        // Built before the click bindings below, because one of them subscribes to this popup's
        // getInfo view.
        spinnerPopupInfoWindow = new SpinnerPopupInfoWindow.Builder(this).setInfo(getResources().getString(R.string.seethingtime)).build();

        // Every RxView click stream here uses throttleFirst of one second: only the first click in
        // any one-second window gets through, so a quick double tap triggers one action.
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        RxView.clicks(trun_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                popTurn(trun_id);
            }

        });
        RxView.clicks(action_new_question_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                spinnerPopupInfoWindow.showPopWindow(action_new_question_tv);
            }
        });
        // Tapping the popup's own info view closes it.
        RxView.clicks(spinnerPopupInfoWindow.getInfo()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                spinnerPopupInfoWindow.dismissPopWindow();
            }
        });
        // The adapter is given the stepModels list itself. Adds, removes and clears on stepModels
        // therefore show in the dialog after notifyDataSetChanged.
        uploadImgAdapter = new UploadImgAdapter(stepModels, MediateDetelActivity.this);
        // Closes an earlier upload dialog, if one exists, before a new one replaces the field.
        if (!SDCardUtil.isNullOrEmpty(whiteDialogWindow)) {
            whiteDialogWindow.dismissPopWindow();
        }
        // Builds dialog type 3 with wrap-content size, where outside taps do not close it. Its
        // image, background and send views get handlers below, so it must exist before those
        // subscriptions run.
        whiteDialogWindow = new WhiteDialogWindow.Builder(MediateDetelActivity.this).setmLayoutManager(null).setmAdapter(uploadImgAdapter).setmHeight(LinearLayout.LayoutParams.WRAP_CONTENT).setType(3).setmWidth(LinearLayout.LayoutParams.WRAP_CONTENT).setOutsideTouchable(false).build();
        // Upload button for step 1 (受理登记表). Only a type-96 user of the case's jurisdiction may use
        // it. The upload session is reset and type is set to "1", so the image and commit requests
        // that follow carry 1 as their type and flowType.
        RxView.clicks(btn_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                        stepModels.clear();
                        lableStr = "";
                        type = "1";

                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // Handles the remove icon on a thumbnail. The model is dropped, then lableStr is rebuilt
        // from each remaining model's description so it keeps its comma-terminated form; two
        // remaining models give "d1,d2,".
        uploadImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.close_id:
                        // The position comes from the adapter and indexes stepModels directly,
                        // because the adapter holds this same list.
                        stepModels.remove(position);
                        uploadImgAdapter.notifyDataSetChanged();
                        // When the last thumbnail is removed, lableStr becomes empty, and send
                        // refuses to commit until another upload succeeds.
                        if (stepModels.size() > 0) {
                            lableStr = "";
                            for (int i = 0; i < stepModels.size(); i++) {
                                lableStr = new StringBuilder(lableStr).append(stepModels.get(i).getDescription() + ",").toString();
                            }
                        } else {
                            lableStr = "";
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // Upload buttons btn1_id to btn7_id cover steps 3 to 9 and set type "3" to "9" in order.
        // They require a type-99 user whose uuid equals the case's processUid. Every one of them
        // anchors the dialog at btn_id, not at its own button.
        RxView.clicks(btn1_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    // The check calls equals on processUid, so the case's process uid must be
                    // non-null when this button is tapped.
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        stepModels.clear();
                        lableStr = "";
                        type = "3";
                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }

            }
        });

        // Same gate as the btn1_id handler; type "4" marks uploads for the 调解员声明 step.
        RxView.clicks(btn2_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        stepModels.clear();
                        lableStr = "";
                        type = "4";
                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // Same gate; type "5" marks uploads for the 调查记录 step.
        RxView.clicks(btn3_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        stepModels.clear();
                        lableStr = "";
                        type = "5";
                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // Same gate; type "6" marks uploads for the 调解记录 step.
        RxView.clicks(btn4_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        stepModels.clear();
                        lableStr = "";
                        type = "6";
                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // Same gate; type "7" marks uploads for the 调解协议书 step.
        RxView.clicks(btn5_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        stepModels.clear();
                        lableStr = "";
                        type = "7";
                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // Same gate; type "8" marks uploads for the 调解回访记录 step.
        RxView.clicks(btn6_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        stepModels.clear();
                        lableStr = "";
                        type = "8";
                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // Same gate; type "9" marks uploads for the 调解卷宗 step.
        RxView.clicks(btn7_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        stepModels.clear();
                        lableStr = "";
                        type = "9";
                        whiteDialogWindow.showPopWindow(btn_id);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // Commits the mediator choice for the case. Only a type-96 user of the case's jurisdiction
        // may do this. The params carry the case id as an int and the jurisdiction id as a number,
        // and they are built before the login check, so questionDetailBean must already be loaded.
        RxView.clicks(btn_id1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Map<String, Object> params = new HashMap<>();
                params.put("bbs_id", Integer.parseInt(bbsid));
                params.put("jud_id", questionDetailBean.getBbs().judiciary.judId);
                if (userDao.exist()) {
                    if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                        mediatorPresenter.commitMediator(userDao.getId(), params);
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }


            }
        });
        // The dialog's image view opens the photo picker. On Android 6.0 and later, camera
        // permission is requested first, because callGallery starts the picker with its camera
        // option enabled; older releases open the picker directly.
        RxView.clicks(whiteDialogWindow.getImage()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rx.Observable<Boolean> grantObservable;
                    grantObservable = PermissionsUtils.getCameraGrant(MediateDetelActivity.this);
                    grantObservable.subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(final Boolean grant) {
                            if (grant) {
                                callGallery();
                            } else {
                                PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                            }
                        }
                    });
                } else {
                    callGallery();
                }
            }
        });
        // Tapping the dialog's rv area only closes it. The uploaded list and lableStr stay as they
        // are until an upload button resets them.
        RxView.clicks(whiteDialogWindow.getRv()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                whiteDialogWindow.dismissPopWindow();
            }
        });
        // Send commits the uploaded URLs for the current step. Nothing is sent while lableStr is
        // empty, which means before any upload has succeeded in this session.
        RxView.clicks(whiteDialogWindow.getBtnSend()).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (TextUtils.isEmpty(lableStr)) {
                    Toast.makeText(MediateDetelActivity.this, "请选择上传的图片", Toast.LENGTH_SHORT).show();
                } else {
                    // Removes the trailing comma and every space. For "u1,u2," the length is 6 and
                    // len is 5, giving "u1,u2". The trimmed value replaces lableStr itself.
                    int len = lableStr.length() - 1;
                    lableStr = lableStr.substring(0, len).replace(" ", "");
                    Log.e("--main--", lableStr+"标签");
                    whiteDialogWindow.dismissPopWindow();
                    Map<String, Object> params = new HashMap<>();
                    // Unlike the mediator commit, bbs_id and jud_id are sent as strings here.
                    // flowType carries the type set by whichever upload button opened the dialog.
                    params.put("bbs_id", bbsid);
                    params.put("jud_id", questionDetailBean.getBbs().judiciary.judId + "");
                    params.put("imgUrl", lableStr);
                    params.put("flowType", type);
                    // No login check here: the dialog is only shown by upload buttons and
                    // setUplodImg, and both are reached only after a login was confirmed.
                    mediatorPresenter.commit(userDao.getId(), params);

                }
            }
        });
        // Print/share for step 1, with the same type-96 jurisdiction gate as its upload button.
        // type is set before the gate, so even a refused tap changes type to "1".
        RxView.clicks(print_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    type = "1";
                    if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                        // On Android 6.0 and later, shares runs only after
                        // PermissionsUtils.getMessage reports a grant; earlier releases share
                        // directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }


            }
        });
        // print1_id to print7_id follow the same pattern with type "3" to "9" and the type-99
        // processUid gate. shares then picks the matching title and print link.
        RxView.clicks(print1_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    type = "3";
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }
                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // type "4": shares the 调解员声明 print link.
        RxView.clicks(print2_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (userDao.exist()) {
                    type = "4";
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }


                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // type "5": shares the 调查记录 print link.
        RxView.clicks(print3_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    type = "5";
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }

                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // type "6": shares the 调解记录 print link.
        RxView.clicks(print4_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    type = "6";
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }

                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }


            }
        });
        // type "7": shares the 调解协议书 print link.
        RxView.clicks(print5_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    type = "7";
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }

                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // type "8": shares the 调解回访记录 print link.
        RxView.clicks(print6_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    type = "8";
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }

                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
        // type "9": shares the 调解卷宗 print link.
        RxView.clicks(print7_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (userDao.exist()) {
                    type = "9";
                    if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            rx.Observable<Boolean> grantObservable;
                            grantObservable = PermissionsUtils.getMessage(MediateDetelActivity.this);
                            grantObservable.subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean grant) {
                                    if (grant) {
                                        shares();
                                    } else {
                                        PermissionsUtils.showPermissionDeniedDialog(MediateDetelActivity.this, false);
                                    }
                                }
                            });
                        } else {
                            shares();
                        }

                    } else {
                        Toast.makeText(MediateDetelActivity.this, "你没有权限执行此操作！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Starts the photo picker for a single image, with camera and GIFs allowed. The result arrives
     * in onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    final void callGallery() {
        PhotoPicker.builder()
                .setShowCamera(true)
                .setShowGif(true)
                .setPhotoCount(1)
                .start(MediateDetelActivity.this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Only RESULT_OK with non-null data reaches the request-code switch; cancellations and other
     * result codes do nothing. Request code 1 is accepted and ignored, and only the picker's code
     * starts an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (data == null) {
                    return;
                }
                switch (requestCode) {
                    case 1:
                        break;
                    case PhotoPicker.REQUEST_CODE:
                        insertImagesSync(data);
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
            default:
                break;
        }

    }

    /**
     * Uploads each picked image: it is scaled to fit the screen size, encoded as base64 and posted
     * with the case id, jurisdiction id and current type. The reply comes to setUplodImg. Since
     * callGallery limits the picker to one photo, the loop runs once for a normal pick.
     */
    private void insertImagesSync(Intent data) {
        int width = ScreenUtils.getScreenWidth(MediateDetelActivity.this);
        int height = ScreenUtils.getScreenHeight(MediateDetelActivity.this);
        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        for (String imagePath : photos) {
            // Kept in the field rather than a local, so setUplodImg can build the thumbnail from
            // it when the reply comes back.
            bitmap = ImageUtils.getSmallBitmap(imagePath, width, height);
            String imgBase64 = ToBase64.bitmapToBase64(bitmap);
            // The login is checked for each image. A visitor without a stored login is sent to
            // LoginActivity instead of uploading.
            if (userDao.exist()) {
                Map<String, Object> params = new HashMap<>();
                params.put("bbs_id", bbsid);
                params.put("jud_id", questionDetailBean.getBbs().judiciary.judId + "");
                params.put("type", type);
                params.put("imgBase64", imgBase64);
                mediatorPresenter.commitImage(userDao.getId(), params);
            } else {
                startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reloads the case whenever the activity restarts from the stopped state, for example when a
     * step screen opened by jumps closes. Row statuses then reflect what was done there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (userDao.exist()) {
            presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
        } else {
            presenter.setList("null", Integer.parseInt(bbsid));
        }
    }

    /**
     * Presenter callback with the loaded case. It replaces questionDetailBean, which the handlers
     * read at tap time, renders the content and header, fills in a missing case number, and builds
     * the nine-entry status array that drives hasBtn and intFloatBtn.
     */
    @Override
    public void setList(QuestionDetailBean bbs) {
        isck1 = false;
        isck2 = false;
        isck3 = false;
        isck4 = false;
        isck5 = false;
        isck6 = false;
        isck7 = false;
        isck8 = false;
        isck9 = false;
        questionDetailBean = bbs;
        // bbsType 0 means bbsDetails is HTML, shown in the editor. Any other value treats
        // bbsDetails as media for the player, passed as both source and title.
        if (bbs.bbs.bbsType == 0) {
            brilaVexAudioPlayer.setVisibility(View.GONE);
            question_content_tv.setVisibility(View.VISIBLE);
            question_content_tv.setHtml(bbs.bbs.bbsDetails);
        } else {
            brilaVexAudioPlayer.setVisibility(View.VISIBLE);
            question_content_tv.setVisibility(View.GONE);
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            // Player width is the display width in pixels and height comes from the h dimension;
            // both ratio fields are set before setUp.
            int width = wm.getDefaultDisplay().getWidth();
            brilaVexAudioPlayer.widthRatio = width;
            brilaVexAudioPlayer.heightRatio = (int) getResources().getDimension(R.dimen.h);
            brilaVexAudioPlayer.setUp(bbs.bbs.bbsDetails, JCVideoPlayer.SCREEN_LAYOUT_LIST, bbs.bbs.bbsDetails);
        }
        title_id.setText(bbs.bbs.bbsTitle);
        // The forward icon appears only when processStatus is 4. intFloatBtn checks the same value
        // when choosing which menu entries to build.
        if (bbs.bbs.processStatus == 4) {
            trun_id.setVisibility(View.VISIBLE);
        } else {
            trun_id.setVisibility(View.GONE);
        }
        question_mediate_tv.setVisibility(View.VISIBLE);
        question_time_tv.setVisibility(View.VISIBLE);
        question_addr_tv.setVisibility(View.VISIBLE);
        question_og_tv.setVisibility(View.VISIBLE);
        // An empty value and the literal text "null" both show as 暂无, so the string "null" never
        // reaches the header.
        if (TextUtils.isEmpty(bbs.bbs.processTime) || "null".equals(bbs.bbs.processTime)) {
            question_time_tv.setText("受理时间：" + "暂无");
        } else {
            question_time_tv.setText("受理时间：" + bbs.bbs.processTime);
        }
        if (TextUtils.isEmpty(bbs.bbs.mediatorName) || "null".equals(bbs.bbs.mediatorName)) {
            question_mediate_tv.setText("调解员：" + "暂无");
        } else {
            question_mediate_tv.setText("调解员：" + bbs.bbs.mediatorName);
        }
        if (TextUtils.isEmpty(bbs.bbs.judiciary.judName) || "null".equals(bbs.bbs.judiciary.judName)) {
            question_og_tv.setText("所属机构：" + "暂无");
        } else {
            question_og_tv.setText("所属机构：" + bbs.bbs.judiciary.judName);
        }
        if (TextUtils.isEmpty(bbs.bbs.bbsArea) || "null".equals(bbs.bbs.bbsArea)) {
            question_addr_tv.setText("所属地区：" + "暂无");
        } else {
            question_addr_tv.setText("所属地区：" + bbs.bbs.bbsArea);
        }

        // Unlike the header fields, proNumber is overwritten in the bean itself. The archive links
        // built later in jumps and seeHtml therefore carry 暂无 when the case has no number.
        if (TextUtils.isEmpty(bbs.bbs.processType.proNumber) || "null".equals(bbs.bbs.processType.proNumber)) {
            bbs.bbs.processType.proNumber = "暂无";
        }
        code_id.setText("编号：" + bbs.bbs.processType.proNumber);
        tit.setText("案件详情");
        // Order matters: index i belongs to the row labelled by the i-th step title set in init
        // (受理登记表 first, 调解卷宗 last) and to type i+1. hasBtn acts on statuses 0 to 3; any other
        // value leaves that row as it was.
        int[] stadu = {bbs.bbs.processType.proAccStatus, bbs.bbs.processType.proMeditorStatus, bbs.bbs.processType.proAgrStatus, bbs.bbs.processType.proDecStatus, bbs.bbs.processType.proResStatus, bbs.bbs.processType.proMedStatus, bbs.bbs.processType.proPtcStatus, bbs.bbs.processType.proRetStatus, bbs.bbs.processType.proArcStatus};
        // Closes an open menu before intFloatBtn replaces actionMenu, while the old menu can still
        // be reached through the field.
        if (!SDCardUtil.isNullOrEmpty(actionMenu) && actionMenu.isOpen()) {
            actionMenu.close(true);
        }
        // hasBtn runs before intFloatBtn; both read the same array, and intFloatBtn also reads
        // questionDetailBean, which was set above.
        hasBtn(stadu);
        intFloatBtn(stadu);

    }

    /**
     * Set true by hasBtn when any step reports status 3. The status-0 row handlers check it and
     * show 该案件已终止 instead of the permission message when the previous step is not at status 2.
     */
    private boolean isHasStop = false;

    /**
     * Builds the contact menu for the stored user's type. Type 99 gets three entries. Type 96 and
     * every other type get two entries, or three when the second step's status is 2 and
     * processStatus is not 4; the third is the mediator phone. A visitor gets an empty menu whose
     * opening sends them to log in.
     */
    public void intFloatBtn(int[] stadu) {

        if (userDao.exist()) {
            if (userBeanDao.get().getType() == 99) {
                // One builder makes every sub-button, and each build() returns a new button with
                // the builder's current settings. The nosee buttons built first become content
                // views inside the outer buttons added to the menu, and blueParams set here also
                // applies to those later buttons.
                SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
                SubActionButton button1 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                SubActionButton button3 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                SubActionButton button4 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                // Three entries for type 99: buthelp wraps button1, butseeperson wraps button3 and
                // butorgnazition wraps button4. Attaching to actionButton makes taps on it open
                // and close the menu.
                actionMenu = new FloatingActionMenu.Builder(this)
                        .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.buthelp)).setContentView(button1).build())
                        .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                        .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butorgnazition)).setContentView(button4).build())
                        .attachTo(actionButton)
                        .build();
                // Shows butclose on the icon while the menu is open and butphone again after it
                // closes.
                actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu menu) {
                        icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.butclose));

                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu menu) {
                        icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.butphone));
                    }
                });
                // Each contact handler first closes the menu, then calls openTell with the stored
                // number, or toasts 暂无该联系人电话 when the number is empty. The isNullOrEmpty guard
                // skips everything if no case has loaded. button1 dials bbsUmobile.
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (TextUtils.isEmpty(questionDetailBean.bbs.bbsUmobile)) {
                                Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                            } else {
                                openTell(questionDetailBean.bbs.bbsUmobile);
                            }
                        }

                    }
                });
                // button4 dials the jurisdiction's judMobile.
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (TextUtils.isEmpty(questionDetailBean.bbs.judiciary.judMobile)) {
                                Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                            } else {
                                openTell(questionDetailBean.bbs.judiciary.judMobile);
                            }
                        }

                    }
                });
                // button3 dials bbsPmobile.
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (TextUtils.isEmpty(questionDetailBean.bbs.bbsPmobile)) {

                                Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                            } else {
                                openTell(questionDetailBean.bbs.bbsPmobile);
                            }
                        }

                    }
                });

            } else if (userBeanDao.get().getType() == 96) {
                // Type-96 branch. button2, for the mediator's phone, is built in every case but
                // added to the menu only under the stadu[1] == 2 branch below.
                SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
                SubActionButton button1 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                SubActionButton button2 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                SubActionButton button3 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                // Branch order matters: processStatus 4 is tested first, so a case at
                // processStatus 4 never shows the mediator entry, even when the second step is at
                // 2.
                if (questionDetailBean.bbs.processStatus == 4) {
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.buthelp)).setContentView(button1).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .attachTo(actionButton)
                            .build();
                } else if (stadu[0] == 2 && stadu[1] != 2) {
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.buthelp)).setContentView(button1).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .attachTo(actionButton)
                            .build();
                } else if (stadu[1] == 2) {
                    // Example: processStatus 2 with statuses [2, 2, ...] fails the first two tests
                    // and arrives here, giving the help, mediate and seeperson entries in that
                    // order.
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.buthelp)).setContentView(button1).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butmediate)).setContentView(button2).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .attachTo(actionButton)
                            .build();
                } else {
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.buthelp)).setContentView(button1).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .attachTo(actionButton)
                            .build();
                }
                // Same icon swap as in the type-99 branch.
                actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu menu) {
                        icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.butclose));

                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu menu) {
                        icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.butphone));

                    }
                });
                // button1 dials bbsUmobile after closing the menu.
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (TextUtils.isEmpty(questionDetailBean.bbs.bbsUmobile)) {
                                Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                            } else {
                                openTell(questionDetailBean.bbs.bbsUmobile);
                            }
                        }

                    }
                });
                // button2 dials mediatorMobile. It can only be tapped when the mediate entry was
                // added above.
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (TextUtils.isEmpty(questionDetailBean.bbs.mediatorMobile)) {

                                Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                            } else {
                                openTell(questionDetailBean.bbs.mediatorMobile);
                            }
                        }

                    }
                });
                // button3 dials bbsPmobile; it checks the loaded case twice before reading it.
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                                if (TextUtils.isEmpty(questionDetailBean.bbs.bbsPmobile)) {

                                    Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                                } else {
                                    openTell(questionDetailBean.bbs.bbsPmobile);
                                }
                            }
                        }

                    }
                });
            } else {

                // Branch for any user type other than 99 and 96. There is no help entry; seeperson
                // and butorgnazition are always present, and the mediator entry is added under the
                // same conditions as for type 96.
                SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
                SubActionButton button2 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                SubActionButton button4 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                SubActionButton button3 = itemBuilder.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.nosee)).setLayoutParams(blueParams).build();
                // processStatus 4 again takes precedence over the status array and gives the
                // two-entry menu.
                if (questionDetailBean.bbs.processStatus == 4) {
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butorgnazition)).setContentView(button4).build())
                            .attachTo(actionButton)
                            .build();
                } else if (stadu[0] == 2 && stadu[1] != 2) {
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butorgnazition)).setContentView(button4).build())
                            .attachTo(actionButton)
                            .build();
                } else if (stadu[1] == 2) {
                    // In this branch the mediator entry comes first, so these users see mediate,
                    // organisation, then seeperson when the second step is at 2.
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butmediate)).setContentView(button2).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butorgnazition)).setContentView(button4).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .attachTo(actionButton)
                            .build();
                } else {
                    actionMenu = new FloatingActionMenu.Builder(this)
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butseeperson)).setContentView(button3).build())
                            .addSubActionView(itemBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.butorgnazition)).setContentView(button4).build())
                            .attachTo(actionButton)
                            .build();
                }
                // Unlike the two branches above, this one sets the icon's image resource rather
                // than its background.
                actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu menu) {
                        icon.setImageResource(R.drawable.butclose);


                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu menu) {
                        icon.setImageResource(R.drawable.butphone);
                    }
                });
                // button2 dials mediatorMobile after closing the menu.
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (TextUtils.isEmpty(questionDetailBean.bbs.mediatorMobile)) {
                                Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                            } else {
                                openTell(questionDetailBean.bbs.mediatorMobile);
                            }
                        }

                    }
                });
                // button4 dials the jurisdiction's judMobile.
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (TextUtils.isEmpty(questionDetailBean.bbs.judiciary.judMobile)) {
                                Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                            } else {
                                openTell(questionDetailBean.bbs.judiciary.judMobile);
                            }
                        }

                    }
                });
                // button3 dials bbsPmobile.
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionMenu.close(true);
                        if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                            if (!SDCardUtil.isNullOrEmpty(questionDetailBean)) {
                                if (TextUtils.isEmpty(questionDetailBean.bbs.bbsPmobile)) {
                                    Toast.makeText(MediateDetelActivity.this, "暂无该联系人电话", Toast.LENGTH_SHORT).show();
                                } else {
                                    openTell(questionDetailBean.bbs.bbsPmobile);
                                }
                            }
                        }

                    }
                });
            }
        } else {
            // Visitor branch: a menu with no sub-actions is built in a local variable, so the
            // actionMenu field is not replaced. Opening this menu starts LoginActivity.
            FloatingActionMenu actionMenu = new FloatingActionMenu.Builder(this)
                    .attachTo(actionButton)
                    .build();
            actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                @Override
                public void onMenuOpened(FloatingActionMenu menu) {
                    startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                }

                @Override
                public void onMenuClosed(FloatingActionMenu menu) {

                }
            });
        }
    }

    /**
     * Sets up the nine step rows from stadu. Status 3 shows the 已终止 badge and sets isHasStop.
     * Status 2 shows the 已提交 badge and makes the row non-clickable. Status 0 shows txt and binds a
     * row tap that opens the step through jumps when the previous step is at 2 and the user
     * qualifies. Status 1 shows the scan panel to a qualifying user and a refusal toast to others,
     * and binds see to the read-only view.
     */
    public void hasBtn(final int[] stadu) {
        // First step at status 3: unlike later steps, the row stays clickable and its tap only
        // shows a toast saying the case is terminated.
        if (stadu[0] == 3) {
            isHasStop = true;
            has_btn.setVisibility(View.VISIBLE);
            txt_id.setVisibility(View.GONE);
            scan_id.setVisibility(View.GONE);
            rv1_id.setClickable(true);
            has_btn.setTextColor(getResources().getColor(R.color.havestop));
            has_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has_btn.setText("已终止");
            RxView.clicks(rv1_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (stadu[0] == 2) {
            // Status 2, submitted: txt and scan are hidden so only the badge shows, and row taps
            // are disabled.
            has_btn.setVisibility(View.VISIBLE);
            txt_id.setVisibility(View.GONE);
            scan_id.setVisibility(View.GONE);
            rv1_id.setClickable(false);
            has_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has_btn.setText("已提交");
        } else if (stadu[0] == 0) {
            // Status 0: the first step has no previous step to check. A type-96 user of the case's
            // jurisdiction goes straight to jumps with type "1", which opens the editable
            // acceptance form.
            rv1_id.setClickable(true);
            has_btn.setVisibility(View.GONE);
            txt_id.setVisibility(View.VISIBLE);
            scan_id.setVisibility(View.GONE);
            RxView.clicks(rv1_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "1";
                    if (userDao.exist()) {
                        if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                            jumps();
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }


                }
            });
        } else if (stadu[0] == 1) {
            // Status 1: a qualifying user sees the scan panel in place of txt, and the row itself
            // stops taking clicks. Everyone else gets txt and a row tap that toasts or leads to
            // login.
            has_btn.setVisibility(View.GONE);
            if (userDao.exist()) {
                if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                    rv1_id.setClickable(false);
                    scan_id.setVisibility(View.VISIBLE);
                    txt_id.setVisibility(View.GONE);
                } else {
                    rv1_id.setClickable(true);
                    scan_id.setVisibility(View.GONE);
                    txt_id.setVisibility(View.VISIBLE);
                    RxView.clicks(rv1_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            type = "1";
                            Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv1_id.setClickable(true);
                scan_id.setVisibility(View.GONE);
                txt_id.setVisibility(View.VISIBLE);
                RxView.clicks(rv1_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "1";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            // see_id sets type "10", which jumps passes on to seeHtml for the read-only step-1
            // form; it uses the same gate as editing.
            RxView.clicks(see_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "10";
                    if (userDao.exist()) {
                        if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                            jumps();
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        }
        // Second step, the mediator choice in rv2_id. Besides the badges it records preTwo. Its
        // tap handlers use the jurisdiction type-96 gate like step 1, but also require stadu[0] ==
        // 2.
        if (stadu[1] == 3) {
            isHasStop = true;
            rv2_id.setClickable(false);
            has_btn1.setVisibility(View.VISIBLE);
            txt_id1.setVisibility(View.GONE);
            scan_id1.setVisibility(View.GONE);
            preTwo = true;
            has_btn1.setTextColor(getResources().getColor(R.color.havestop));
            has_btn1.setBackgroundResource(R.drawable.mediate_styley_button);
            has_btn1.setText("已终止");
        } else if (stadu[1] == 2) {
            rv2_id.setClickable(false);
            has_btn1.setVisibility(View.VISIBLE);
            txt_id1.setVisibility(View.GONE);
            scan_id1.setVisibility(View.GONE);
            has_btn1.setTextColor(getResources().getColor(R.color.colorPrimary));
            has_btn1.setBackgroundResource(R.drawable.mark_style1_pressed);
            has_btn1.setText("已提交");
            preTwo = true;
        } else if (stadu[1] == 0) {
            rv2_id.setClickable(true);
            has_btn1.setVisibility(View.GONE);
            scan_id1.setVisibility(View.GONE);
            txt_id1.setVisibility(View.VISIBLE);
            preTwo = false;
            // Example: with stadu[0] = 2, stadu[1] = 0 and a qualifying type-96 user, type becomes
            // "2" and jumps opens ChooseMediateActivity. With stadu[0] = 0 the tap toasts 该案件已终止
            // if some step was at 3, and the permission message otherwise.
            RxView.clicks(rv2_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    type = "2";
                    if (userDao.exist()) {
                        if (stadu[0] == 2) {
                            if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        } else if (stadu[1] == 1) {
            preTwo = false;
            has_btn1.setVisibility(View.GONE);
            if (userDao.exist()) {
                if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                    rv2_id.setClickable(false);
                    scan_id1.setVisibility(View.VISIBLE);
                    txt_id1.setVisibility(View.GONE);
                } else {
                    rv2_id.setClickable(true);
                    scan_id1.setVisibility(View.GONE);
                    txt_id1.setVisibility(View.VISIBLE);
                    RxView.clicks(rv2_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            type = "2";
                            Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv2_id.setClickable(true);
                scan_id1.setVisibility(View.GONE);
                txt_id1.setVisibility(View.VISIBLE);
                RxView.clicks(rv2_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "2";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            // see_id1 uses type "11", which jumps handles itself by opening SeeMediatorActivity
            // instead of calling seeHtml.
            RxView.clicks(see_id1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "11";
                    if (userDao.exist()) {
                        if (stadu[0] == 2) {
                            if (userBeanDao.get().getUserJudId() == questionDetailBean.getBbs().judiciary.judId && userBeanDao.get().getType() == 96) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有话题所属司法机构可进行操作！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
        // Steps 3 to 9 repeat the pattern with rows rv3_id to rv9_id, badges has1_btn to has7_btn
        // and types "3" to "9". Their gate is a type-99 user whose uuid matches processUid, plus
        // the previous step at status 2.
        if (stadu[2] == 3) {
            isHasStop = true;
            rv3_id.setClickable(false);
            has1_btn.setVisibility(View.VISIBLE);
            txt_id2.setVisibility(View.GONE);
            scan2_id.setVisibility(View.GONE);
            has1_btn.setTextColor(getResources().getColor(R.color.havestop));
            has1_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has1_btn.setText("已终止");
        } else if (stadu[2] == 2) {
            rv3_id.setClickable(false);
            has1_btn.setVisibility(View.VISIBLE);
            txt_id2.setVisibility(View.GONE);
            scan2_id.setVisibility(View.GONE);
            has1_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has1_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has1_btn.setText("已提交");
        } else if (stadu[2] == 0) {
            rv3_id.setClickable(true);
            has1_btn.setVisibility(View.GONE);
            txt_id2.setVisibility(View.VISIBLE);
            scan2_id.setVisibility(View.GONE);
            // Example: with stadu = [2, 2, 0, ...], tapping rv3_id sets type "3". stadu[1] is 2,
            // so the matching type-99 user reaches jumps, which opens AgreeMediaBookActivity in
            // editable mode.
            RxView.clicks(rv3_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "3";
                    if (userDao.exist()) {

                        if (stadu[1] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        } else if (stadu[2] == 1) {
            has1_btn.setVisibility(View.GONE);
            if (userDao.exist()) {
                // Status 1: a type-99 user whose uuid matches processUid gets the scan panel;
                // everyone else gets txt and a row tap that toasts or leads to login.
                if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                    rv3_id.setClickable(false);
                    scan2_id.setVisibility(View.VISIBLE);
                    txt_id2.setVisibility(View.GONE);
                } else {
                    rv3_id.setClickable(true);
                    scan2_id.setVisibility(View.GONE);
                    txt_id2.setVisibility(View.VISIBLE);
                    RxView.clicks(rv3_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            type = "3";
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv3_id.setClickable(true);
                scan2_id.setVisibility(View.GONE);
                txt_id2.setVisibility(View.VISIBLE);
                RxView.clicks(rv3_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        type = "3";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            // see1_id sets type "12", which seeHtml opens as the read-only agreement view. Like
            // the edit handler, it tests the previous step, stadu[1].
            RxView.clicks(see1_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "12";
                    if (userDao.exist()) {
                        if (stadu[1] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
        // Fourth step (调解员声明): the previous step is stadu[2], the edit type is "4" and the
        // read-only type is "13".
        if (stadu[3] == 3) {
            isHasStop = true;
            rv4_id.setClickable(false);
            has2_btn.setVisibility(View.VISIBLE);
            txt_id3.setVisibility(View.GONE);
            scan3_id.setVisibility(View.GONE);
            has2_btn.setTextColor(getResources().getColor(R.color.havestop));
            has2_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has2_btn.setText("已终止");
        } else if (stadu[3] == 2) {
            rv4_id.setClickable(false);
            has2_btn.setVisibility(View.VISIBLE);
            txt_id3.setVisibility(View.GONE);
            scan3_id.setVisibility(View.GONE);
            has2_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has2_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has2_btn.setText("已提交");
        } else if (stadu[3] == 0) {
            rv4_id.setClickable(true);
            has2_btn.setVisibility(View.GONE);
            txt_id3.setVisibility(View.VISIBLE);
            scan3_id.setVisibility(View.GONE);
            // Example: with stadu[2] = 2 and the matching type-99 user, type "4" opens
            // MediatorSayActivity for editing. With stadu[2] not at 2, the user only gets a toast.
            RxView.clicks(rv4_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "4";
                    if (userDao.exist()) {
                        if (stadu[2] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        } else if (stadu[3] == 1) {
            has2_btn.setVisibility(View.GONE);
            if (userDao.exist()) {
                if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                    rv4_id.setClickable(false);
                    scan3_id.setVisibility(View.VISIBLE);
                    txt_id3.setVisibility(View.GONE);
                } else {
                    rv4_id.setClickable(true);
                    scan3_id.setVisibility(View.GONE);
                    txt_id3.setVisibility(View.VISIBLE);
                    RxView.clicks(rv4_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            type = "4";
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv4_id.setClickable(true);
                scan3_id.setVisibility(View.GONE);
                txt_id3.setVisibility(View.VISIBLE);
                RxView.clicks(rv4_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "4";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }

            // see2_id uses type "13", the read-only declaration opened through seeHtml.
            RxView.clicks(see2_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    type = "13";
                    if (userDao.exist()) {


                        if (stadu[2] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
        // Fifth step (调查记录): the previous step is stadu[3], with types "5" and "14".
        if (stadu[4] == 3) {
            isHasStop = true;
            rv5_id.setClickable(false);
            has3_btn.setVisibility(View.VISIBLE);
            txt_id4.setVisibility(View.GONE);
            scan4_id.setVisibility(View.GONE);
            has3_btn.setTextColor(getResources().getColor(R.color.havestop));
            has3_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has3_btn.setText("已终止");
        } else if (stadu[4] == 2) {
            rv5_id.setClickable(false);
            has3_btn.setVisibility(View.VISIBLE);
            txt_id4.setVisibility(View.GONE);
            scan4_id.setVisibility(View.GONE);
            has3_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has3_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has3_btn.setText("已提交");
        } else if (stadu[4] == 0) {
            rv5_id.setClickable(true);
            has3_btn.setVisibility(View.GONE);
            txt_id4.setVisibility(View.VISIBLE);
            scan4_id.setVisibility(View.GONE);
            // Type "5" opens ResearchNotesActivity for editing when stadu[3] is 2 and the user
            // matches processUid.
            RxView.clicks(rv5_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "5";
                    if (userDao.exist()) {
                        if (stadu[3] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        } else if (stadu[4] == 1) {
            if (userDao.exist()) {
                if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                    rv5_id.setClickable(false);
                    scan4_id.setVisibility(View.VISIBLE);
                    txt_id4.setVisibility(View.GONE);
                } else {
                    rv5_id.setClickable(true);
                    scan4_id.setVisibility(View.GONE);
                    txt_id4.setVisibility(View.VISIBLE);
                    RxView.clicks(rv5_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            type = "5";
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv5_id.setClickable(true);
                scan4_id.setVisibility(View.GONE);
                txt_id4.setVisibility(View.VISIBLE);
                RxView.clicks(rv5_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "5";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            // For status 1 the badge is hidden whoever is viewing, after the row and scan panel
            // are set up.
            has3_btn.setVisibility(View.GONE);
            RxView.clicks(see3_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    type = "14";
                    if (userDao.exist()) {


                        if (stadu[3] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
        // Sixth step (调解记录): the previous step is stadu[4], with types "6" and "15". Its edit and
        // view links both include the user id and bbsid.
        if (stadu[5] == 3) {
            isHasStop = true;
            rv6_id.setClickable(false);
            has4_btn.setVisibility(View.VISIBLE);
            txt_id5.setVisibility(View.GONE);
            scan5_id.setVisibility(View.GONE);
            has4_btn.setTextColor(getResources().getColor(R.color.havestop));
            has4_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has4_btn.setText("已终止");
        } else if (stadu[5] == 2) {
            rv6_id.setClickable(false);
            has4_btn.setVisibility(View.VISIBLE);
            txt_id5.setVisibility(View.GONE);
            scan5_id.setVisibility(View.GONE);
            has4_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has4_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has4_btn.setText("已提交");
        } else if (stadu[5] == 0) {
            rv6_id.setClickable(true);
            has4_btn.setVisibility(View.GONE);
            txt_id5.setVisibility(View.VISIBLE);
            scan5_id.setVisibility(View.GONE);
            // Type "6" opens MediateNoteActivity for editing when stadu[4] is 2 and the user
            // matches processUid.
            RxView.clicks(rv6_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "6";
                    if (userDao.exist()) {
                        if (stadu[4] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        } else if (stadu[5] == 1) {
            if (userDao.exist()) {
                if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                    rv6_id.setClickable(false);
                    scan5_id.setVisibility(View.VISIBLE);
                    txt_id5.setVisibility(View.GONE);
                } else {
                    rv6_id.setClickable(true);
                    scan5_id.setVisibility(View.GONE);
                    txt_id5.setVisibility(View.VISIBLE);
                    RxView.clicks(rv6_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            type = "6";
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv6_id.setClickable(true);
                scan5_id.setVisibility(View.GONE);
                txt_id5.setVisibility(View.VISIBLE);
                RxView.clicks(rv6_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "6";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            has4_btn.setVisibility(View.GONE);
            // see4_id uses type "15", the read-only mediation record opened through seeHtml.
            RxView.clicks(see4_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "15";
                    if (userDao.exist()) {
                        if (stadu[4] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
        // Seventh step (调解协议书): the previous step is stadu[5], with types "7" and "16".
        if (stadu[6] == 3) {
            isHasStop = true;
            rv7_id.setClickable(false);
            has5_btn.setVisibility(View.VISIBLE);
            scan6_id.setVisibility(View.GONE);
            txt_id6.setVisibility(View.GONE);
            has5_btn.setTextColor(getResources().getColor(R.color.havestop));
            has5_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has5_btn.setText("已终止");
        } else if (stadu[6] == 2) {
            rv7_id.setClickable(false);
            has5_btn.setVisibility(View.VISIBLE);
            scan6_id.setVisibility(View.GONE);
            txt_id6.setVisibility(View.GONE);
            has5_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has5_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has5_btn.setText("已提交");
        } else if (stadu[6] == 0) {
            rv7_id.setClickable(true);
            has5_btn.setVisibility(View.GONE);
            txt_id6.setVisibility(View.VISIBLE);
            scan6_id.setVisibility(View.GONE);
            // Type "7" opens MediateBookActivity for editing when stadu[5] is 2 and the user
            // matches processUid.
            RxView.clicks(rv7_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "7";
                    if (userDao.exist()) {
                        if (stadu[5] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }

                }
            });
        } else if (stadu[6] == 1) {
            if (userDao.exist()) {
                if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                    rv7_id.setClickable(false);
                    scan6_id.setVisibility(View.VISIBLE);
                    txt_id6.setVisibility(View.GONE);
                } else {
                    rv7_id.setClickable(true);
                    scan6_id.setVisibility(View.GONE);
                    txt_id6.setVisibility(View.VISIBLE);
                    RxView.clicks(rv7_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            type = "7";
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv7_id.setClickable(true);
                scan6_id.setVisibility(View.GONE);
                txt_id6.setVisibility(View.VISIBLE);
                RxView.clicks(rv7_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        type = "7";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            has5_btn.setVisibility(View.GONE);
            // see5_id uses type "16", the read-only agreement document opened through seeHtml.
            RxView.clicks(see5_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    type = "16";
                    if (userDao.exist()) {


                        if (stadu[5] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
        // Eighth step (调解回访记录): the previous step is stadu[6], with types "8" and "17".
        if (stadu[7] == 3) {
            isHasStop = true;
            rv8_id.setClickable(false);
            has6_btn.setVisibility(View.VISIBLE);
            txt_id7.setVisibility(View.GONE);
            scan7_id.setVisibility(View.GONE);
            has6_btn.setTextColor(getResources().getColor(R.color.havestop));
            has6_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has6_btn.setText("已终止");
        } else if (stadu[7] == 2) {
            rv8_id.setClickable(false);
            has6_btn.setVisibility(View.VISIBLE);
            txt_id7.setVisibility(View.GONE);
            scan7_id.setVisibility(View.GONE);
            has6_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has6_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has6_btn.setText("已提交");
        } else if (stadu[7] == 0) {
            rv8_id.setClickable(true);
            has6_btn.setVisibility(View.GONE);
            txt_id7.setVisibility(View.VISIBLE);
            scan7_id.setVisibility(View.GONE);
            // Type "8" opens MediateBackNoteActivity for editing when stadu[6] is 2 and the user
            // matches processUid.
            RxView.clicks(rv8_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "8";
                    if (userDao.exist()) {
                        if (stadu[6] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        } else if (stadu[7] == 1) {
            if (userDao.exist()) {
                if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                    rv8_id.setClickable(false);
                    scan7_id.setVisibility(View.VISIBLE);
                    txt_id7.setVisibility(View.GONE);
                } else {
                    rv8_id.setClickable(true);
                    scan7_id.setVisibility(View.GONE);
                    txt_id7.setVisibility(View.VISIBLE);
                    RxView.clicks(rv8_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            type = "8";
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv8_id.setClickable(true);
                scan7_id.setVisibility(View.GONE);
                txt_id7.setVisibility(View.VISIBLE);
                RxView.clicks(rv8_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "8";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            has6_btn.setVisibility(View.GONE);

            // see6_id uses type "17", the read-only return-visit record opened through seeHtml.
            RxView.clicks(see6_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    type = "17";
                    if (userDao.exist()) {


                        if (stadu[6] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
        // Ninth step (调解卷宗): the previous step is stadu[7], with types "9" and "18". Both archive
        // links add proNumber, which is 暂无 when the case has no number.
        if (stadu[8] == 3) {
            isHasStop = true;
            rv9_id.setClickable(false);
            has7_btn.setVisibility(View.VISIBLE);
            txt_id8.setVisibility(View.GONE);
            scan8_id.setVisibility(View.GONE);
            has7_btn.setTextColor(getResources().getColor(R.color.havestop));
            has7_btn.setBackgroundResource(R.drawable.mediate_styley_button);
            has7_btn.setText("已终止");
        } else if (stadu[8] == 2) {
            rv9_id.setClickable(false);
            has7_btn.setVisibility(View.VISIBLE);
            txt_id8.setVisibility(View.GONE);
            scan8_id.setVisibility(View.GONE);
            has7_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            has7_btn.setBackgroundResource(R.drawable.mark_style1_pressed);
            has7_btn.setText("已提交");
        } else if (stadu[8] == 0) {
            rv9_id.setClickable(true);
            has7_btn.setVisibility(View.GONE);
            txt_id8.setVisibility(View.VISIBLE);
            scan8_id.setVisibility(View.GONE);
            // Type "9" opens MediateFolderActivity for editing when stadu[7] is 2 and the user
            // matches processUid.
            RxView.clicks(rv9_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    type = "9";
                    if (userDao.exist()) {
                        if (stadu[7] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isHasStop) {
                                Toast.makeText(MediateDetelActivity.this, "该案件已终止！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });
        } else if (stadu[8] == 1) {
            if (userDao.exist()) {
                if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                    rv9_id.setClickable(false);
                    scan8_id.setVisibility(View.VISIBLE);
                    txt_id8.setVisibility(View.GONE);
                } else {
                    rv9_id.setClickable(true);
                    scan8_id.setVisibility(View.GONE);
                    txt_id8.setVisibility(View.VISIBLE);
                    RxView.clicks(rv9_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            type = "9";
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                rv9_id.setClickable(true);
                scan8_id.setVisibility(View.GONE);
                txt_id8.setVisibility(View.VISIBLE);
                RxView.clicks(rv9_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        type = "9";
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));

                    }
                });
            }
            has7_btn.setVisibility(View.GONE);
            // see7_id uses type "18", the read-only archive opened through seeHtml.
            RxView.clicks(see7_id).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    type = "18";
                    if (userDao.exist()) {


                        if (stadu[7] == 2) {
                            if (questionDetailBean.getBbs().processType.processUid.equals(userBeanDao.get().getUserUuid()) && userBeanDao.get().getType() == 99) {
                                jumps();
                            } else {
                                Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MediateDetelActivity.this, "只有司法所指定的调解员可操作！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        startActivity(new Intent(MediateDetelActivity.this, LoginActivity.class));
                    }
                }
            });

        }
    }

    /**
     * The comment and talk callbacks of the detail contract are left empty.
     */
    @Override
    public void setListComm(QustionCommBean bbs) {

    }

    @Override
    public void setListTalk(List<TalkBean.ListBean> bbs) {

    }

    /**
     * Both loading callbacks do nothing, so no progress indicator appears while a request is in
     * flight.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter messages are shown unchanged as short toasts.
     */
    @Override
    public void showMsg(String msg) {
        Toast.makeText(MediateDetelActivity.this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setMediatorSearch(MediatorBean bean) {

    }

    /**
     * Shows the server's message. On code 200 the case is reloaded with the same login or "null"
     * rule as init, so setList runs again and every row is refreshed.
     */
    @Override
    public void setMessage(ChooseMediatorBean bean) {
        Toast.makeText(MediateDetelActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
        if (bean.code == 200) {
            if (userDao.exist()) {
                presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
            } else {
                presenter.setList("null", Integer.parseInt(bbsid));
            }
        }
    }
    /**
     * Info popup for the 注意事项 action. It is built in init before its getInfo view is bound.
     */
    private SpinnerPopupInfoWindow spinnerPopupInfoWindow;
    @Override
    public void setMediator(SeeMediator bean) {

    }
    /**
     * Reply to one image upload. On code 200, the returned URL and the last decoded bitmap become
     * a new thumbnail, and the URL is appended to lableStr with a trailing comma, so "u1," becomes
     * "u1,u2,". The dialog is then dismissed and shown again at btn_id. Any other code only shows
     * the message.
     */
    @Override
    public void setUplodImg(UplodImg bean) {
        Toast.makeText(MediateDetelActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
        if (bean.code == 200) {
            StepModel stepModel = new StepModel(bean.getImgUrl(), bitmap);
            Log.e("--main--", bean.getImgUrl()+"图片地址");
            stepModels.add(stepModel);
            lableStr = new StringBuilder(lableStr).append(bean.getImgUrl() + ",").toString();
            uploadImgAdapter.notifyDataSetChanged();
            whiteDialogWindow.dismissPopWindow();
            whiteDialogWindow.showPopWindow(btn_id);
        }
    }

    /**
     * Reply to a commit. The message is shown, then the case is reloaded whatever the result code.
     */
    @Override
    public void setCommit(BaseBean bean) {
        Toast.makeText(MediateDetelActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
        if (userDao.exist()) {
            presenter.setList(userDao.getId(), Integer.parseInt(bbsid));
        } else {
            presenter.setList("null", Integer.parseInt(bbsid));
        }
    }
    /**
     * Opens the screen for the current type. Types "1" to "9" open each step's activity with the
     * type extra false and a weburl for that step. "10" and "12" to "18" go to seeHtml, "11" opens
     * SeeMediatorActivity, and unknown values do nothing.
     */
    public void jumps() {
        switch (type) {
            case "1":
                Intent intent = new Intent(MediateDetelActivity.this, DealTableActivity.class);
                intent.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent.putExtra("judId", questionDetailBean.getBbs().judiciary.judId);
                intent.putExtra("bbs_city", questionDetailBean.getBbs().bbsCity);
                intent.putExtra("weburl", "https://mediation.example/v1/flow/accept?types=android");
                intent.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent);
                break;
            // Step 2 opens ChooseMediateActivity with the jurisdiction id instead of a weburl.
            case "2":
                Intent intent1 = new Intent(MediateDetelActivity.this, ChooseMediateActivity.class);
                intent1.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent1.putExtra("judId", questionDetailBean.getBbs().judiciary.judId);
                intent1.putExtra("type", true);//true 选定调解员，false 更换调解员
                startActivity(intent1);
                break;
            case "3":
                Intent intent2 = new Intent(MediateDetelActivity.this, AgreeMediaBookActivity.class);
                intent2.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent2.putExtra("weburl", "https://mediation.example/v1/flow/agree?types=android");
                intent2.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent2);
                break;
            case "4":
                Intent intent3 = new Intent(MediateDetelActivity.this, MediatorSayActivity.class);
                intent3.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent3.putExtra("weburl", "https://mediation.example/v1/flow/declare?types=android");
                intent3.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent3);
                break;
            case "5":
                Intent intent4 = new Intent(MediateDetelActivity.this, ResearchNotesActivity.class);
                intent4.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent4.putExtra("weburl", "https://mediation.example/v1/flow/research?types=android");
                intent4.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent4);
                break;
            // Steps 6 and 9 put the user id and bbsid into the weburl path; the edit links of the
            // other steps are fixed per step.
            case "6":
                Intent intent6 = new Intent(MediateDetelActivity.this, MediateNoteActivity.class);
                intent6.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent6.putExtra("weburl", "https://mediation.example/v1/flow/mediation/" + userDao.getId() + "/" + bbsid + "?types=android");
                intent6.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent6);
                break;
            case "7":
                Intent intent7 = new Intent(MediateDetelActivity.this, MediateBookActivity.class);
                intent7.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent7.putExtra("weburl", "https://mediation.example/v1/flow/protocol?types=android");
                intent7.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent7);
                break;
            case "8":
                Intent intent8 = new Intent(MediateDetelActivity.this, MediateBackNoteActivity.class);
                intent8.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent8.putExtra("weburl", "https://mediation.example/v1/flow/return?types=android");
                intent8.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent8);
                break;
            case "9":
                Intent intent9 = new Intent(MediateDetelActivity.this, MediateFolderActivity.class);
                intent9.putExtra("bbs_id", Integer.parseInt(bbsid));
                // proNumber may already be 暂无 here, because setList wrote that value into the bean
                // when the case had no number.
                intent9.putExtra("weburl", "https://mediation.example/v1/flow/archive/" + userDao.getId() + "/" + bbsid + "?types=android&proNumber=" + questionDetailBean.bbs.processType.proNumber);
                intent9.putExtra("type", false);//false 代表可操作，true代表不可操作
                startActivity(intent9);
                break;
            // Read-only types go through seeHtml, which reads type again, so type must not change
            // between the two calls.
            case "10":
                seeHtml();

                break;
            case "11":
                Intent intent11 = new Intent(MediateDetelActivity.this, SeeMediatorActivity.class);
                intent11.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent11.putExtra("judId", questionDetailBean.getBbs().judiciary.judId);
                startActivity(intent11);

                break;
            case "12":
                seeHtml();

                break;
            case "13":
                seeHtml();
                break;
            case "14":
                seeHtml();

                break;
            case "15":
                seeHtml();

                break;
            case "16":
                seeHtml();

                break;
            case "17":
                seeHtml();

                break;
            case "18":
                seeHtml();

                break;
            default:
                break;
        }

    }

    /**
     * Only failures, meaning codes other than 200, are shown; a success shows nothing.
     */
    @Override
    public void setMsg1(OperateBean result) {
        if (result.code != 200) {
            Toast.makeText(MediateDetelActivity.this, result.msg, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the read-only version (type extra true) of steps 1 and 3 to 9. Each weburl includes
     * the user id and bbsid; step 1's also adds the jurisdiction id and step 9's the proNumber.
     * Type "11" is absent here because jumps handles it directly.
     */
    public void seeHtml() {
        switch (type) {
            case "10":
                Intent intent10 = new Intent(MediateDetelActivity.this, DealTableActivity.class);
                intent10.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent10.putExtra("judId", questionDetailBean.getBbs().judiciary.judId);
                intent10.putExtra("bbs_city", questionDetailBean.getBbs().bbsCity);
                intent10.putExtra("weburl", "https://mediation.example/v1/accept/" + userDao.getId() + "/" + bbsid + "/" + questionDetailBean.getBbs().judiciary.judId + "?types=android");
                intent10.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent10);
                break;
            case "12":
                Intent intent12 = new Intent(MediateDetelActivity.this, AgreeMediaBookActivity.class);
                intent12.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent12.putExtra("weburl", "https://mediation.example/v1/agree/" + userDao.getId() + "/" + bbsid + "?types=android");
                intent12.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent12);
                break;
            case "13":
                Intent intent13 = new Intent(MediateDetelActivity.this, MediatorSayActivity.class);
                intent13.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent13.putExtra("weburl", "https://mediation.example/v1/declare/" + userDao.getId() + "/" + bbsid + "?types=android");
                intent13.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent13);
                break;
            case "14":
                Intent intent14 = new Intent(MediateDetelActivity.this, ResearchNotesActivity.class);
                intent14.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent14.putExtra("weburl", "https://mediation.example/v1/research/" + userDao.getId() + "/" + bbsid + "?types=android");
                intent14.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent14);
                break;
            case "15":
                Intent intent15 = new Intent(MediateDetelActivity.this, MediateNoteActivity.class);
                intent15.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent15.putExtra("weburl", "https://mediation.example/v1/mediation/" + userDao.getId() + "/" + bbsid + "?types=android");
                intent15.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent15);
                break;
            case "16":
                Intent intent16 = new Intent(MediateDetelActivity.this, MediateBookActivity.class);
                intent16.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent16.putExtra("weburl", "https://mediation.example/v1/protocol/" + userDao.getId() + "/" + bbsid + "?types=android");
                intent16.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent16);
                break;
            case "17":
                Intent intent17 = new Intent(MediateDetelActivity.this, MediateBackNoteActivity.class);
                intent17.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent17.putExtra("weburl", "https://mediation.example/v1/return/" + userDao.getId() + "/" + bbsid + "?types=android");
                intent17.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent17);
                break;
            case "18":
                Intent intent18 = new Intent(MediateDetelActivity.this, MediateFolderActivity.class);
                intent18.putExtra("bbs_id", Integer.parseInt(bbsid));
                intent18.putExtra("weburl", "https://mediation.example/v1/archive/" + userDao.getId() + "/" + bbsid + "?types=android&proNumber=" + questionDetailBean.bbs.processType.proNumber);
                intent18.putExtra("type", true);//false 代表可操作，true代表不可操作
                startActivity(intent18);
                break;
            default:
                break;
        }

    }

    /**
     * setMsg and setMsg2 ignore their results.
     */
    @Override
    public void setMsg(BaseBean result) {

    }

    @Override
    public void setMsg2(OperateBean result) {

    }

    /**
     * Shares a print link for steps 1 and 3 to 9 through ShareUtils, using the step's title, a
     * link built from bbsid, a fixed instruction text and a fixed image. Type "2" and the
     * read-only types reach default and share nothing.
     */
    public void shares() {
        switch (type) {
            case "1":
                ShareUtils.toShare(this, null, true, "受理登记表", "https://mediation.example/v1/accept/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            case "3":
                ShareUtils.toShare(this, null, true, "同意调解认同书", "https://mediation.example/v1/agree/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            case "4":
                ShareUtils.toShare(this, null, true, "调解员声明", "https://mediation.example/v1/declare/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            case "5":
                ShareUtils.toShare(this, null, true, "调查记录", "https://mediation.example/v1/research/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            case "6":
                ShareUtils.toShare(this, null, true, "调解记录", "https://mediation.example/v1/mediation/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            case "7":
                ShareUtils.toShare(this, null, true, "调解协议书", "https://mediation.example/v1/protocol/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            case "8":
                ShareUtils.toShare(this, null, true, "调解回访记录", "https://mediation.example/v1/return/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            case "9":
                ShareUtils.toShare(this, null, true, "调解卷宗", "https://mediation.example/v1/archive/print/" + bbsid, "在浏览器中打开此链接，然后打印，进行相关签字、盖章。", "http://img.mediation.example/images/tiaojieyuan/teyao.png");
                break;
            default:
                break;
        }

    }
    /**
     * Created in init together with the other presenters.
     */
    private AgreeMediateBookPresenter agreeMediateBookPresenter;
    private MediatorSayPresenter mediatorSayPresenter;
    private ResearchNotesPresenter researchNotesPresenter;
    /**
     * showMsgZC and checkCollection are left empty.
     */
    @Override
    public void showMsgZC(QustionCommBean msg) {

    }

    @Override
    public void checkCollection(boolean is) {

    }

    /**
     * Closes the user DAO, detaches the detail presenter, clears both fields, then calls
     * RichText.recycle.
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

        RichText.recycle();
    }
}
