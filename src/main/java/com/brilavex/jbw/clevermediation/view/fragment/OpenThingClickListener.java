/*
 * Shows a popup with the nine steps of a topic's process and each step's status when a row's
 * open_thing child is tapped in the fragment's topic list. The tapped item comes from the
 * fragment's adapter, and its processType fields supply the statuses in a fixed order. The pairs
 * are built into a ProblemThingsGoAdapter shown in a SpinnerPopupWindow that is anchored on the
 * tapped view. Tapping the rv_id child of any popup row dismisses that popup.
 */
package com.brilavex.jbw.clevermediation.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.ProblemThingsGoAdapter;
import com.brilavex.jbw.clevermediation.bean.ThingsGoBean;
import com.brilavex.jbw.clevermediation.bean.UserTypeInfos;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.brilavex.jbw.clevermediation.utils.SpinnerPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragment so that, at click time, the item lookup goes through its adapter and the
 * popup uses its holding activity.
 */
class OpenThingClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final UserInfoTypeFragment fragment;

    OpenThingClickListener(UserInfoTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the fragment's adapter, so the item is the topic row that was tapped.
        UserTypeInfos.BbsListBean problemBean = fragment.userTypeInfoTalkAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.open_thing:
                // The clicked view itself has the id open_thing, so findViewById returns that same
                // view and the popup anchors on the tapped layout.
                RelativeLayout rv = (RelativeLayout) view.findViewById(R.id.open_thing);
                final String[] names = {"受理登记表", "选定调解员", "同意调解确认书", "调解员声明", "调查记录", "调解记录", "调解协议书", "调解回访记录", "调解卷宗"};
                List<ThingsGoBean> mData = new ArrayList<>();
                // When the helper reports processType as null or empty, every step is listed with
                // status 0.
                if (SDCardUtil.isNullOrEmpty(problemBean.processType)) {
                    mData.clear();
                    for (int i = 0; i < names.length; i++) {
                        ThingsGoBean thingsGoBean = new ThingsGoBean(names[i], 0);
                        mData.add(thingsGoBean);
                    }
                } else {
                    mData.clear();
                    // The fields must stay in the same order as names, because index i pairs
                    // names[i] with status[i]; the loop bound 9 equals both lengths.
                    int[] status = new int[]{problemBean.processType.proAccStatus, problemBean.processType.proMeditorStatus,
                            problemBean.processType.proAgrStatus, problemBean.processType.proDecStatus, problemBean.processType.proResStatus, problemBean.processType.proMedStatus, problemBean.processType.proPtcStatus, problemBean.processType.proRetStatus, problemBean.processType.proArcStatus};
                    for (int i = 0; i < 9; i++) {
                        ThingsGoBean thingsGoBean = new ThingsGoBean(names[i], status[i]);
                        mData.add(thingsGoBean);
                    }
                }
                ProblemThingsGoAdapter myWorkStepAdapter = new ProblemThingsGoAdapter(mData, fragment.getHoldingActivity(), R.layout.item_thingsgo_list);
                final SpinnerPopupWindow problemThingsGoPopupWindow = new SpinnerPopupWindow.Builder(fragment.getHoldingActivity()).setmLayoutManager(null).setmAdapter(myWorkStepAdapter)
                        .setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setmWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setOutsideTouchable(true).build();
                // The listener is set after build and reaches the popup through the final local
                // variable.
                myWorkStepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.rv_id:
                                problemThingsGoPopupWindow.dismissPopWindow();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Each tap builds a fresh adapter and popup and shows it against rv.
                problemThingsGoPopupWindow.showPopWindow(rv);
                break;
        }
    }
}
