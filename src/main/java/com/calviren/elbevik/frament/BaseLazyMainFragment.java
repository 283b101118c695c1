/*
 * Defers a fragment's data loading until it is first visible. Both onActivityCreated, when the
 * fragment is not hidden, and onHiddenChanged, when it is shown while attached, call lazyInit. The
 * mInited flag makes initLazyView run only once per fragment instance, passing the state saved in
 * onActivityCreated.
 */
package com.calviren.elbevik.frament;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载的片段：第一次显示出来时才调用 initLazyView 加载数据
 */
public abstract class BaseLazyMainFragment extends BaseFragment {

    private boolean mInited;
    private Bundle mSavedInstanceState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        if (!isHidden()) {
            lazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isAdded()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!mInited) {
            mInited = true;
            initLazyView(mSavedInstanceState);
        }
    }

    protected abstract void initLazyView(@Nullable Bundle savedInstanceState);
}
