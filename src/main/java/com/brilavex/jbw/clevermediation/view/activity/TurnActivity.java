/*
 * Screen where a signed-in user forwards an item, identified by the "bbsId" extra, to a judicial
 * office chosen from a three-level cascading list. TurnPresenter loads the tree and hands it back
 * through setList, which fills three ListViews, each showing the children of the row picked above
 * it. Row clicks store the picks in proItem, proItem1 and proItem2 and rebuild the lower lists.
 * The confirm button turns those picks into a parameter map for the presenter, whose reply comes
 * back through setResult(BaseBean). showLoading and hideLoading swap a loading layout with the
 * list container.
 */
package com.brilavex.jbw.clevermediation.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.adapter.ListAdapter;
import com.brilavex.jbw.clevermediation.adapter.ListAdapter1;
import com.brilavex.jbw.clevermediation.adapter.ListAdapter2;
import com.brilavex.jbw.clevermediation.base.TurnBase;
import com.brilavex.jbw.clevermediation.bean.TurnBean;
import com.brilavex.jbw.clevermediation.db.UserDao;
import com.brilavex.jbw.clevermediation.presenter.TurnPresenter;
import com.brilavex.jbw.clevermediation.utils.SDCardUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rxfamily.bean.BaseBean;
import rxfamily.view.BaseActivity;

public class TurnActivity extends BaseActivity implements TurnBase.IView {

    private LinearLayout lv_id;
    private RelativeLayout loadingLayout;
    private ListView lv_continent;
    private ListView lv_country;
    private ListView lv_province;
    private ListAdapter mProvinceAdapter;
    private ListAdapter1 mCityAdapter;
    private ListAdapter2 mDistrictAdapter;
    /**
     * Data currently shown in the first, second and third list; replaced whenever a higher level
     * is clicked or setList runs.
     */
    private List<TurnBean.ListBean> continentValues = new ArrayList<>();
    private List<TurnBean.ListBean.CountysListBean> countryValues = new ArrayList<>();
    private List<TurnBean.ListBean.CountysListBean.TownsListBean> provinceValues = new ArrayList<>();
    /**
     * Read by showLoading to choose between showing the spinner and showing the lists.
     */
    private boolean isMoreLoad = false;
    private TextView tit;
    private TextView back;
    private TurnPresenter turnPresenter;
    private int bbsid;
    private TextView privince_id;
    /**
     * "1515" while the top toggle is on and "" while it is off; the confirm handler uses it only
     * to decide whether anything is selected.
     */
    private String prinvinceId;
    /**
     * Current pick at each level, null until a row is clicked; a click on a higher level resets
     * the lower picks to null.
     */
    private TurnBean.ListBean proItem;
    private TurnBean.ListBean.CountysListBean proItem1;
    private TurnBean.ListBean.CountysListBean.TownsListBean proItem2;
    private UserDao userDao;
    private TextView sureBtn;
    private boolean isClickPrinvince = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn);
        init();
    }

    public void init() {
        lv_id = (LinearLayout) findViewById(R.id.lv_id);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // Falls back to 0 when the launching intent carries no "bbsId".
        bbsid = getIntent().getIntExtra("bbsId", 0);
        tit = (TextView) findViewById(R.id.info);
        back = (TextView) findViewById(R.id.back_id);
        privince_id = (TextView) findViewById(R.id.privince_id);
        sureBtn = (TextView) findViewById(R.id.action_new_question_tv);
        tit.setText("转发");
        sureBtn.setVisibility(View.VISIBLE);
        sureBtn.setText("确定");
        // throttleFirst keeps only the first tap in each one-second window, so a double tap does
        // not run finish twice.
        RxView.clicks(back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
        privince_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the toggle, so an even number of taps leaves it off and clears
                // prinvinceId.
                isClickPrinvince = !isClickPrinvince;
                if (isClickPrinvince) {
                    prinvinceId = "1515";
                } else {
                    prinvinceId = "";
                }
            }
        });
        // The one-second throttle also stops a fast double tap from sending the forward request
        // twice.
        RxView.clicks(sureBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // userDao is assigned later in init, but taps can only arrive after init
                        // returns, so it is set by the time this runs.
                        if (userDao.exist()) {
                            // The request needs at least one of the four: the top toggle on or any
                            // of the three list picks made.
                            if (TextUtils.isEmpty(prinvinceId) && SDCardUtil.isNullOrEmpty(proItem) && SDCardUtil.isNullOrEmpty(proItem1) && SDCardUtil.isNullOrEmpty(proItem2)) {
                                Toast.makeText(TurnActivity.this, "请选择您要转发的司法所", Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("bbs_id", bbsid);
                                // bbs_judpro is always "1515" whatever the toggle state; the
                                // toggle only affects the check above. Levels with no pick are
                                // sent as "". Example: with the toggle off and only a county
                                // picked from the preset second list, the map holds bbs_judcity
                                // "", bbs_judcounty set to that county's judId, and bbs_judtown
                                // "".
                                params.put("bbs_judpro", "1515");
                                if (!SDCardUtil.isNullOrEmpty(proItem)) {
                                    params.put("bbs_judcity", proItem.judId);
                                } else {
                                    params.put("bbs_judcity", "");
                                }
                                if (!SDCardUtil.isNullOrEmpty(proItem1)) {
                                    params.put("bbs_judcounty", proItem1.judId);
                                } else {
                                    params.put("bbs_judcounty", "");
                                }
                                if (!SDCardUtil.isNullOrEmpty(proItem2)) {
                                    params.put("bbs_judtown", proItem2.judId);
                                } else {
                                    params.put("bbs_judtown", "");
                                }
                                turnPresenter.setResult(userDao.getId(), params);
                            }
                        } else {
                            // A user who is not logged in is sent to LoginActivity and no request
                            // is made.
                            startActivity(LoginActivity.class);
                        }
                    }
                });
        lv_continent = (ListView) this.findViewById(R.id.lv_continent);
        lv_country = (ListView) this.findViewById(R.id.lv_country);
        lv_province = (ListView) this.findViewById(R.id.lv_province);
        userDao = new UserDao(this);
        turnPresenter = new TurnPresenter(this);
        // Starts loading the tree; the lists stay empty until the presenter calls setList.
        turnPresenter.setList();
        initOnItemClick();
    }

    private void initOnItemClick() {
        lv_continent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the selected position and then invalidating the list redraws the rows
                // with the new highlight.
                mProvinceAdapter.setSelectedPosition(position);
                mProvinceAdapter.notifyDataSetInvalidated();
                proItem = (TurnBean.ListBean) mProvinceAdapter.getItem(position);
                // Choosing a first-level item rebuilds both lower lists and shows the first
                // child's towns, as setList does; picks under another branch are dropped.
                proItem1 = null;
                proItem2 = null;
                countryValues = proItem.countysList;
                // A selected position of -1 means no row is highlighted in the new list.
                mCityAdapter = new ListAdapter1(TurnActivity.this, countryValues, -1);
                mCityAdapter.notifyDataSetChanged();
                lv_country.setAdapter(mCityAdapter);
                // This expects the picked item to have at least one county; with an empty
                // countysList, get(0) throws IndexOutOfBoundsException.
                provinceValues = proItem.countysList.get(0).townsList;
                mDistrictAdapter = new ListAdapter2(TurnActivity.this, provinceValues, -1);
                mDistrictAdapter.notifyDataSetChanged();
                lv_province.setAdapter(mDistrictAdapter);
            }
        });
        lv_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCityAdapter.setSelectedPosition(position);
                mCityAdapter.notifyDataSetInvalidated();
                proItem1 = (TurnBean.ListBean.CountysListBean) mCityAdapter.getItem(position);
                // Only the third list is rebuilt; a town picked under another county is dropped.
                proItem2 = null;
                // Swapping in a new adapter also clears the town highlight, which matches proItem2
                // being reset.
                provinceValues = proItem1.townsList;
                mDistrictAdapter = new ListAdapter2(TurnActivity.this, provinceValues, -1);
                mDistrictAdapter.notifyDataSetChanged();
                lv_province.setAdapter(mDistrictAdapter);
            }
        });
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDistrictAdapter.setSelectedPosition(position);
                mDistrictAdapter.notifyDataSetInvalidated();
                // A town click only records the pick; it changes no other list.
                proItem2 = (TurnBean.ListBean.CountysListBean.TownsListBean) mDistrictAdapter.getItem(position);
            }
        });
    }

    @Override
    public void setList(TurnBean baseBean) {
        // The whole response becomes the first list. The second and third lists are preset to the
        // first item's counties and that county's towns, so all three are filled before any click
        // while no pick is made. This expects a non-empty list with a first county, because get(0)
        // is called on both.
        continentValues = baseBean.getList();
        // 添加适配器
        mProvinceAdapter = new ListAdapter(this, continentValues, -1);
        lv_continent.setAdapter(mProvinceAdapter);
        countryValues = baseBean.getList().get(0).countysList;
        mCityAdapter = new ListAdapter1(this, countryValues, -1);
        lv_country.setAdapter(mCityAdapter);
        provinceValues = baseBean.getList().get(0).countysList.get(0).townsList;
        mDistrictAdapter = new ListAdapter2(TurnActivity.this, provinceValues, -1);
        lv_province.setAdapter(mDistrictAdapter);
    }

    @Override
    public void setResult(BaseBean baseBean) {
        // The server message is shown whatever the outcome.
        Toast.makeText(this, baseBean.msg, Toast.LENGTH_SHORT).show();
        // Only code 200 closes the screen; any other code keeps it open with the picks intact so
        // the user can try again.
        if (baseBean.code == 200) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // When isMoreLoad is set, this call shows the lists instead of the spinner and clears the
        // flag, so the next call shows the spinner again.
        if (isMoreLoad) {
            loadingLayout.setVisibility(View.GONE);
            lv_id.setVisibility(View.VISIBLE);
            isMoreLoad = false;
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            lv_id.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        lv_id.setVisibility(View.VISIBLE);
    }

    /**
     * Messages from the presenter are ignored here.
     */
    @Override
    public void showMsg(String msg) {

    }
}
