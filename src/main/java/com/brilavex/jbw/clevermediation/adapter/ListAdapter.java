package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;

import com.brilavex.jbw.clevermediation.bean.TurnBean;

import java.util.List;

/**
 * First-level list of the forward picker (TurnActivity); the picked row is highlighted.
 */
public class ListAdapter extends JudListAdapter<TurnBean.ListBean> {

    /**
     * selectedPosition is the row drawn highlighted at first; setSelectedPosition moves it later.
     */
    public ListAdapter(Context context, List<TurnBean.ListBean> list, int selectedPosition) {
        super(context, list, selectedPosition);
    }

    @Override
    String judName(TurnBean.ListBean item) {
        return item.judName;
    }
}
