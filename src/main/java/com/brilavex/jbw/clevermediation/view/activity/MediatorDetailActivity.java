/*
 * Shows one mediator's profile from a MediatorBean.ListBean passed in the launching intent under
 * "info". It fills the header (avatar, name, a badge and a comment line chosen by user type) and
 * builds a four-page ViewPager of MediatorTypeFragment instances, all keyed on the same userUuid
 * and userRemark and linked to a NavigationTabStrip. onCreate must set the content view and read
 * listBean before init runs, because init looks up every view by id and reads listBean throughout.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MainFragmentAdapter;
import com.brilavex.jbw.clevermediation.bean.MediatorBean;
import com.brilavex.jbw.clevermediation.utils.StatusBarUtils;
import com.brilavex.jbw.clevermediation.view.fragment.MediatorTypeFragment;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;
import rxfamily.view.BaseFragment;

public class MediatorDetailActivity extends BaseActivity {

    private int userType;
    private String comment;
    private CircleImageView circleImageView;
    private TextView back,tit,name,age,sex;
    private ImageView imageView;
    /**
     * Set once in onCreate and read without a null check in init, so the intent must carry a
     * serializable "info" extra of this type.
     */
    private MediatorBean.ListBean listBean;
    private String[] title = {"个人信息", "调解案件", "求助解答","发表话题"};
    private NavigationTabStrip mTopNavigationTabStrip;
    private ViewPager mViewPager;
    private MainFragmentAdapter mAdpter;
    private ArrayList<BaseFragment> fragmentList;
    /**
     * Named by creation order, not tab position: fragment_1, fragment_3, fragment_4 and fragment_2
     * fill pages 0 to 3 in that order.
     */
    private MediatorTypeFragment fragment_1,fragment_2,fragment_3,fragment_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediator_detail);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimary);
        // If the intent has no extras at all, getExtras() returns null and this line throws; if
        // the "info" key alone is missing, listBean stays null and init fails at its first read.
        listBean= (MediatorBean.ListBean) getIntent().getExtras().getSerializable("info");
        init();
    }

    public void init(){
        tit= (TextView) findViewById(R.id.info);
        back= (TextView) findViewById(R.id.back_id);
        tit.setText("调解员详情");
        // throttleFirst passes only the first click in each one-second window, so a double tap on
        // back calls finish() once.
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        userType=listBean.userType;
        comment=listBean.userComment;
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.mediator_tab);
        mViewPager = (ViewPager)findViewById(R.id.content_vp);
        fragmentList = new ArrayList<>();
        // The four fragments differ only in the second and fourth arguments, e.g. the page under
        // the first title gets (3, 0) and the page under the last title gets (1, 1).
        fragment_1=MediatorTypeFragment.newInstance(listBean.userUuid,3,listBean.userRemark,0);
        fragment_2=MediatorTypeFragment.newInstance(listBean.userUuid,1,listBean.userRemark,1);
        fragment_3=MediatorTypeFragment.newInstance(listBean.userUuid,0,listBean.userRemark,0);
        fragment_4=MediatorTypeFragment.newInstance(listBean.userUuid,1,listBean.userRemark,0);
        circleImageView= (CircleImageView) findViewById(R.id.user_favicon);
        imageView= (ImageView) findViewById(R.id.jb);
        name= (TextView) findViewById(R.id.name_id);
        age= (TextView) findViewById(R.id.age_id);
        sex= (TextView) findViewById(R.id.sex_id);
        back= (TextView) findViewById(R.id.back_id);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Log.e("--main--",listBean.userType+"mt1");
        // badge colour depends on the mediator's user type
        if(userType==2){
            // Type 2 shows no badge: INVISIBLE keeps the badge's space while GONE removes the
            // comment line from the layout. Types 6, 7 and 99 get yellow, 98 red, 97 and 96 blue,
            // and each of those shows the comment line; any other type leaves both views as the
            // layout declares them.
            imageView.setVisibility(View.INVISIBLE);
            sex.setVisibility(View.GONE);
        }else if(userType==6){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            sex.setVisibility(View.VISIBLE);
        }else if(userType==7){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            sex.setVisibility(View.VISIBLE);
        }else if(userType==99){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            sex.setVisibility(View.VISIBLE);
        }else if(userType==98){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            sex.setVisibility(View.VISIBLE);
        }else if(userType==97){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            sex.setVisibility(View.VISIBLE);
        }else if(userType==96){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            sex.setVisibility(View.VISIBLE);
        }
        // The comment text is set for every type, including type 2 where the view is gone.
        sex.setText(comment);
        // Loads the avatar URL into the round image view, showing the head_icon mipmap if loading
        // fails.
        Glide.with(this)
                .load(listBean.userHeadimgurl)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into(circleImageView);
        name.setText(listBean.userRealname);
        fragmentList.add(fragment_1);
        fragmentList.add(fragment_3);
        fragmentList.add(fragment_4);
        fragmentList.add(fragment_2);

        // The adapter keeps list order, so page i is fragmentList.get(i) and sits under title[i];
        // the four titles match the four fragments.
        mAdpter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdpter);

        // Both calls use index 1, so the screen opens on the second page, the fragment built with
        // arguments (0, 0).
        mTopNavigationTabStrip.setViewPager(mViewPager, 1);
        mTopNavigationTabStrip.setTitles(title);
        mTopNavigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        mTopNavigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        mTopNavigationTabStrip.setTabIndex(1, true);

    }
}
