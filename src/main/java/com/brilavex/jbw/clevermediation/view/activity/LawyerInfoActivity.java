/*
 * Shows a profile header from intent extras, with the avatar, the name, a comment line and a badge
 * icon chosen by userType. Below the header, four tabs are paged by a ViewPager. Each tab is a
 * LayersInfoTypeFragment built from two int flags and the user's uuid. The tab strip is bound to
 * the pager and opens on the second tab.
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
import com.brilavex.jbw.clevermediation.view.fragment.LayersInfoTypeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rxfamily.view.BaseActivity;
import rxfamily.view.BaseFragment;

public class LawyerInfoActivity extends BaseActivity {
    private CircleImageView circleImageView;
    private ImageView imageView;
    private TextView name,back,rz;
    private String head,nameFrom,comment;
    private int userType;
    private ViewPager mViewPager;
    private MainFragmentAdapter mAdpter;
    private ArrayList<BaseFragment> fragmentList;
    private LinearLayout bg;
    private String userUuid;

    private LayersInfoTypeFragment fragment_1, fragment_2, fragment_3, fragment_4;
    private NavigationTabStrip mTopNavigationTabStrip;
    /**
     * The titles follow the order in which fragment_1 to fragment_4 are added to fragmentList.
     */
    private String[] title = {"个人信息", "求助解答", "经典案例", "发表话题"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_info);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimary);
        initView();
    }

    private void initView() {
        head=getIntent().getStringExtra("head");
        nameFrom=getIntent().getStringExtra("name");
        userUuid=getIntent().getStringExtra("userUuid");
        comment=getIntent().getStringExtra("comment");
        // userType is 0 when the extra is missing, and 0 matches no branch below, so the badge and
        // the comment line keep their layout defaults.
        userType=getIntent().getIntExtra("userType",0);

        bg=(LinearLayout)findViewById(R.id.bg);

        mTopNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.mediator_tab);
        mViewPager = (ViewPager) findViewById(R.id.content_vp);
        fragmentList = new ArrayList<>();
        // Each tab gets a different pair of flags, in tab order: (0,0), (1,1), (0,1), (1,0). All
        // four get the same user uuid.
        fragment_1 = LayersInfoTypeFragment.newInstance(0, 0,userUuid);
        fragment_2 = LayersInfoTypeFragment.newInstance(1, 1,userUuid);
        fragment_3 = LayersInfoTypeFragment.newInstance(0, 1,userUuid);
        fragment_4 = LayersInfoTypeFragment.newInstance(1, 0,userUuid);

        circleImageView=(CircleImageView)findViewById(R.id.user_favicon);
        imageView=(ImageView)findViewById(R.id.jb);
        name=(TextView)findViewById(R.id.name_id);
        rz=(TextView)findViewById(R.id.question_author_from);
        back=(TextView)findViewById(R.id.back_id);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Type 2 hides the badge but keeps its space (INVISIBLE) and removes the comment line
        // (GONE). Type 6 gets the lawyer icon, 7 and 99 yellow, 98 red, and 97 and 96 blue. Any
        // other type leaves both views as the layout set them.
        if (userType==2){
            imageView.setVisibility(View.INVISIBLE);
            rz.setVisibility(View.GONE);
        }else if (userType==6){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.layericon);
            rz.setVisibility(View.VISIBLE);
        }else if (userType==7){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            rz.setVisibility(View.VISIBLE);
        }else if (userType==99){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
            rz.setVisibility(View.VISIBLE);
        }else if (userType==98){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
            rz.setVisibility(View.VISIBLE);
        }
        else if (userType==97){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            rz.setVisibility(View.VISIBLE);
        }else if (userType==96){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
            rz.setVisibility(View.VISIBLE);
        }
        // The comment text is set in every case, even when the line is hidden.
        rz.setText(comment);
        // Loads the avatar from the head URL and falls back to head_icon if loading fails.
        Glide.with(this).load(head).error(R.mipmap.head_icon).crossFade().into(circleImageView);
        name.setText(nameFrom);
        fragmentList.add(fragment_1);
        fragmentList.add(fragment_2);
        fragmentList.add(fragment_3);
        fragmentList.add(fragment_4);
        mAdpter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdpter);
        // Both this index and setTabIndex(1, true) select the second tab, "求助解答", not the first.
        mTopNavigationTabStrip.setViewPager(mViewPager, 1);
        mTopNavigationTabStrip.setTitles(title);

        mTopNavigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        mTopNavigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        mTopNavigationTabStrip.setTabIndex(1, true);
    }
}
