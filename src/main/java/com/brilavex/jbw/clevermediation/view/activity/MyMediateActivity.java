/*
 * Lists the user's mediations in five tabs, one MyMediateFragment per status title, held in a
 * ViewPager that the NavigationTabStrip drives and opening on the first tab.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MainFragmentAdapter;
import com.brilavex.jbw.clevermediation.view.fragment.MyMediateFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.view.BaseActivity;
import rxfamily.view.BaseFragment;

public class MyMediateActivity extends BaseActivity {

    private NavigationTabStrip mTopNavigationTabStrip;
    private ViewPager mViewPager;
    private MainFragmentAdapter mAdpter;
    private ArrayList<BaseFragment> fragmentList;
    private TextView back,tit;
    /**
     * Each fragment gets an int passed to MyMediateFragment.newInstance, and that int does not
     * always equal its tab position.
     */
    private MyMediateFragment fragment_0,fragment_1,fragment_2,fragment_3,fragment_4;
    private String[] title = {"未受理", "受理中", "已终止","已调解","其他"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mediate);
        init();
    }

    public void init(){
        tit=(TextView)findViewById(R.id.info);
        back=(TextView)findViewById(R.id.back_id);
        tit.setText("全部调解");
        // throttleFirst lets through only the first tap per second, so repeated taps on back
        // finish once.
        RxView.clicks(back).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.nts_top);
        mViewPager = (ViewPager)findViewById(R.id.content_vp);
        fragmentList = new ArrayList<>();
        fragment_0 = MyMediateFragment.newInstance(0);
        fragment_1 = MyMediateFragment.newInstance(1);
        // Page 2 (third title) is built with 3 and page 3 (fourth title) with 2; pages 0, 1 and 4
        // use their own index.
        fragment_2 = MyMediateFragment.newInstance(3);
        fragment_3 = MyMediateFragment.newInstance(2);
        fragment_4 = MyMediateFragment.newInstance(4);
        // Insertion order fixes page order and must line up with title, five entries each.
        fragmentList.add(fragment_0);
        fragmentList.add(fragment_1);
        fragmentList.add(fragment_2);
        fragmentList.add(fragment_3);
        fragmentList.add(fragment_4);
        mAdpter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdpter);

        // Index 0 in both setViewPager and setTabIndex opens the screen on the first tab.
        mTopNavigationTabStrip.setViewPager(mViewPager, 0);
        mTopNavigationTabStrip.setTitles(title);
        mTopNavigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        mTopNavigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        mTopNavigationTabStrip.setTabIndex(0, true);
    }

}
