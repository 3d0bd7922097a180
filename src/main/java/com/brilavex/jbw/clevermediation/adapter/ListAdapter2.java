/*
 * Reuses JudListAdapter's row building and highlighting for town entries; only the name lookup is
 * specific to this level.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.brilavex.jbw.clevermediation.bean.TurnBean;

import java.util.List;

/**
 * Third-level list of the forward picker (TurnActivity); the picked row is highlighted.
 */
public class ListAdapter2 extends JudListAdapter<TurnBean.ListBean.CountysListBean.TownsListBean> {

    public ListAdapter2(Context context, List<TurnBean.ListBean.CountysListBean.TownsListBean> list, int selectedPosition) {
        super(context, list, selectedPosition);
    }

    @Override
    String judName(TurnBean.ListBean.CountysListBean.TownsListBean item) {
        // getView shows this name in the row, so a null judName shows an empty row.
        return item.judName;
    }
}
