/*
 * Stand-in for the maker's unpublished rxfamily base library: the fragments' base. onCreateView
 * inflates getLayoutId() and hands the view to initView; the holding activity stays in mActivity
 * from onAttach on.
 */
package rxfamily.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    public FragmentActivity getHoldingActivity() {
        return mActivity;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }
}
