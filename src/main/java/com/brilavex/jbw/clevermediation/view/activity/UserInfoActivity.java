/*
 * Profile screen for another user, built from intent extras: avatar URL, name, a caption, a uuid
 * and a numeric user type. The user type chooses a badge image and whether the caption shows. The
 * uuid goes to three UserInfoTypeFragment pages in a ViewPager driven by a NavigationTabStrip,
 * whose titles match the pages in order.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.MainFragmentAdapter;
import com.brilavex.jbw.clevermediation.utils.StatusBarUtils;
import com.brilavex.jbw.clevermediation.view.fragment.UserInfoTypeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rxfamily.view.BaseActivity;
import rxfamily.view.BaseFragment;

public class UserInfoActivity extends BaseActivity {

    private NavigationTabStrip mTopNavigationTabStrip;
    private ViewPager mViewPager;
    private ArrayList<BaseFragment> fragmentList;
    private UserInfoTypeFragment fragment_1;
    private UserInfoTypeFragment fragment_2;
    private UserInfoTypeFragment fragment_3;
    private MainFragmentAdapter mAdpter;
    /**
     * Tab titles, matched by index to the order of the fragments in fragmentList.
     */
    private String[] title = {"个人简介", "发表话题", "回复话题"};
    private CircleImageView circleImageView;
    private TextView name;
    private TextView rz;
    private ImageView imageView;
    private LinearLayout bg;
    private TextView back;
    private String head;
    private String nameFrom;
    private String comment;
    private String userUuid;
    private int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimary);
        initView();
    }

    private void initView() {
        head = getIntent().getStringExtra("head");
        nameFrom = getIntent().getStringExtra("name");
        comment = getIntent().getStringExtra("comment");
        userUuid = getIntent().getStringExtra("userUuid");
        // A missing "userType" extra becomes 0 and falls through to the last branch below, which
        // hides the badge and the caption.
        userType = getIntent().getIntExtra("userType", 0);
        bg = (LinearLayout) findViewById(R.id.bg);
        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.mediator_tab);
        mViewPager = (ViewPager) findViewById(R.id.content_vp);
        fragmentList = new ArrayList<>();
        // The three pages get the same uuid and differ only in the first two arguments: (0,0),
        // (1,0) and (1,1).
        fragment_1 = UserInfoTypeFragment.newInstance(0, 0, userUuid);
        fragment_2 = UserInfoTypeFragment.newInstance(1, 0, userUuid);
        fragment_3 = UserInfoTypeFragment.newInstance(1, 1, userUuid);
        circleImageView = (CircleImageView) findViewById(R.id.user_favicon);
        imageView = (ImageView) findViewById(R.id.jb);
        name = (TextView) findViewById(R.id.name_id);
        back = (TextView) findViewById(R.id.back_id);
        rz = (TextView) findViewById(R.id.question_author_from);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Type 2 is handled like an unknown type. INVISIBLE keeps the badge's space in the layout,
        // while GONE removes the caption's space.
        if (userType == 2) {
            imageView.setVisibility(View.INVISIBLE);
            rz.setVisibility(View.GONE);
        } else if (userType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.layericon);
            rz.setVisibility(View.VISIBLE);
        } else if (userType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            rz.setVisibility(View.VISIBLE);
        } else if (userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            rz.setVisibility(View.VISIBLE);
        } else if (userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            rz.setVisibility(View.VISIBLE);
        } else if (userType == 97) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            rz.setVisibility(View.VISIBLE);
        } else if (userType == 96) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            rz.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            rz.setVisibility(View.GONE);
        }
        // The caption text is set even when the caption is hidden.
        rz.setText(comment);
        // Glide loads the avatar URL asynchronously and shows head_icon if the load fails.
        Glide.with(this)
                .load(head)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into(circleImageView);
        name.setText(nameFrom);
        // The add order must match the title array, or tabs would show the wrong page's title.
        fragmentList.add(fragment_1);
        fragmentList.add(fragment_2);
        fragmentList.add(fragment_3);
        mAdpter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdpter);
        // The pager is attached with index 1 and the index is set to 1 again after the titles, so
        // the screen opens on the second page, "发表话题", not the first.
        mTopNavigationTabStrip.setViewPager(mViewPager, 1);
        mTopNavigationTabStrip.setTitles(title);
        mTopNavigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        mTopNavigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        mTopNavigationTabStrip.setTabIndex(1, true);
    }
}
