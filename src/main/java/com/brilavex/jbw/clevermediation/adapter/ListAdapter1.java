package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.brilavex.jbw.clevermediation.bean.TurnBean;

import java.util.List;

/**
 * Second-level list of the forward picker (TurnActivity); the picked row is highlighted.
 */
public class ListAdapter1 extends JudListAdapter<TurnBean.ListBean.CountysListBean> {

    /**
     * selectedPosition is this level's own highlighted row, kept apart from the first level's.
     */
    public ListAdapter1(Context context, List<TurnBean.ListBean.CountysListBean> list, int selectedPosition) {
        super(context, list, selectedPosition);
    }

    @Override
    String judName(TurnBean.ListBean.CountysListBean item) {
        return item.judName;
    }
}
