/*
 * Lists an organization's members with their real name, a specialty line rendered as HTML in a
 * read-only RichEditor, the avatar and a user-type badge. Each bind sets the editor's height, font
 * size, color, padding and CSS before loading its HTML.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.bean.OrgnizationInfoBean;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class OrgnaztionUseAdapter extends BaseQuickAdapter<OrgnizationInfoBean.ListBean, BaseViewHolder> {
    public OrgnaztionUseAdapter(List data) {
        super(R.layout.layers_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgnizationInfoBean.ListBean item) {
        helper.setText(R.id.tv_userName,"姓名："+item.userRealname);
        // The editor is made read-only and styled before setHtml runs, so the content appears with
        // these settings.
        RichEditor richEditor = helper.getView(R.id.tv_user_comment);
        richEditor.setEditorHeight(20);
        richEditor.setEditorFontSize(15);
        richEditor.setEditorFontColor(Color.BLACK);
        //禁止编辑
        richEditor.setInputEnabled(false);
        // 四周的补齐
        richEditor.setPadding(5,0, 0, 10);
        //显示图片的样式
        richEditor.loadCSS("file:///android_asset/img.css");
        // userGoodtype is inserted into HTML, so any markup in it is rendered by the editor rather
        // than shown as plain text.
        richEditor.setHtml("擅长处理类型：" + item.userGoodtype);
        //头像展示
        Glide.with(mContext).load(item.userHeadimgurl)
                .error(R.mipmap.head_icon)
                .crossFade()
                .into((ImageView)helper.getView(R.id.user_favicon));
        ImageView imageView=helper.getView(R.id.jb);
        // Badge mapping: 2 is hidden, 6 uses layericon, 7 and 99 use yellow, 98 uses red, and 97
        // uses blue. 96 is not listed here and falls to the last branch, which hides the badge.
        if (item.userType == 2) {
            imageView.setVisibility(View.INVISIBLE);
        } else if (item.userType == 6) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.layericon);
        } else if (item.userType == 7) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
        } else if (item.userType == 99) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.yellow);
        } else if (item.userType == 98) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.red);
        } else if (item.userType == 97) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.blue);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
