/*
 * Builds an organization detail screen from Intent extras: avatar, name, a badge chosen by
 * userType and the comment text. Four OrgnazitionTypeFragment pages are each created with the
 * passed userUuid and their own pair of numbers. They sit in a ViewPager under a
 * NavigationTabStrip, and the screen opens on the second tab.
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
import com.brilavex.jbw.clevermediation.view.fragment.OrgnazitionTypeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rxfamily.view.BaseActivity;
import rxfamily.view.BaseFragment;

/**
 * Description:机构详情页
 */
public class OrganizationDtelActivity extends BaseActivity {
    private NavigationTabStrip mTopNavigationTabStrip;
    private ViewPager mViewPager;
    private MainFragmentAdapter mAdpter;
    private ArrayList<BaseFragment> fragmentList;
    /**
     * Named fragment_1 to fragment_4 but added to the pager in the order 1, 3, 4, 2, and the tab
     * titles follow that pager order.
     */
    private OrgnazitionTypeFragment fragment_1, fragment_2, fragment_3, fragment_4;
    private ImageView imageView;
    private TextView back, name, rz;
    private CircleImageView circleImageView;
    private String head, nameFrom, userUuid, comment;
    private int userType;
    //标题
    private String[] title = new String[]{"机构信息", "求助解答", "机构成员", "发表话题"};
    private LinearLayout bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_dtel);
        //沉浸式状态栏
        StatusBarUtils.setWindowStatusBarColor(OrganizationDtelActivity.this, R.color.colorPrimary);
        initView();
    }

    private void initView() {
        head = getIntent().getStringExtra("head");
        nameFrom = getIntent().getStringExtra("name");
        userUuid = getIntent().getStringExtra("userUuid");
        comment = getIntent().getStringExtra("comment");
        // A missing extra gives 0 here and null for the strings above. 0 matches no branch below,
        // so the badge and rz keep whatever visibility the layout gives them.
        userType = getIntent().getIntExtra("userType", 0);
        bg = findViewById(R.id.bg);
        mTopNavigationTabStrip = findViewById(R.id.mediator_tab);
        mViewPager = findViewById(R.id.content_vp);
        fragmentList = new ArrayList<>();
        fragment_1 = OrgnazitionTypeFragment.newInstance(0, 0, userUuid);
        fragment_3 = OrgnazitionTypeFragment.newInstance(1, 1, userUuid);
        fragment_4 = OrgnazitionTypeFragment.newInstance(2, 0, userUuid);
        fragment_2 = OrgnazitionTypeFragment.newInstance(1, 0, userUuid);
        circleImageView = findViewById(R.id.user_favicon);
        imageView = findViewById(R.id.jb);
        name = findViewById(R.id.name_id);
        rz = findViewById(R.id.question_author_from);
        back = findViewById(R.id.back_id);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // userType 2 hides the badge but keeps its space (INVISIBLE) and removes rz entirely. 6,
        // 7, 99, 98, 97 and 96 show rz and a badge image, with 7 and 99 sharing one image and 97
        // and 96 another. Any other value changes neither view.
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
        }
        // The comment text is set even when rz was hidden above.
        rz.setText(comment);

        // Falls back to head_icon when loading the head image fails.
        Glide.with(OrganizationDtelActivity.this)
                .load(head)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into(circleImageView);
        name.setText(nameFrom);
        fragmentList.add(fragment_1);
        fragmentList.add(fragment_3);
        fragmentList.add(fragment_4);
        fragmentList.add(fragment_2);
        //设置适配器
        mAdpter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdpter);
        // Binds the strip to the pager with tab 1 selected, and setTabIndex below selects it
        // again, so the screen starts on the second page.
        mTopNavigationTabStrip.setViewPager(mViewPager, 1);
        mTopNavigationTabStrip.setTitles(title);
        mTopNavigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        mTopNavigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        mTopNavigationTabStrip.setTabIndex(1, true);
    }
}
