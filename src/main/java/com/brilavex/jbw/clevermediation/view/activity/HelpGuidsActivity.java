/*
 * Shows four help images as a banner that changes only by swiping, loaded through
 * GlideImageLoader, and closes the screen when any image is tapped.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rxfamily.view.BaseActivity;

//帮助引导页
public class HelpGuidsActivity extends BaseActivity{
    public Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_guids);
        initBanner();
    }

    public void initBanner() {
        // The list is filled from this array in order, so pages run help1 to help4; the loop bound
        // of 4 must match the array's length or the loop throws.
        Integer[] images = {R.mipmap.help1,R.mipmap.help2,R.mipmap.help3,R.mipmap.help4};
        List<Integer> intsImg = new ArrayList<>();
        for (int i=0;i<4;i++){
            intsImg.add(images[i]);
        }
        banner = (Banner) findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式（无指示器）
        banner.setBannerStyle(0);
        //设置图片集合
        banner.setImages(intsImg);
        // With autoplay off, pages change only when the user swipes.
        banner.isAutoPlay(false);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setClickable(true);
        // A tap on any page, whatever its position, closes the guide.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                finish();
            }
        });
    }

}
