/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): the fragment side of
 * the small fragment stack of SupportActivity. start() adds the new fragment over this one in the
 * same container (on the back stack), pop() removes the top one; startForResult/setFragmentResult
 * deliver the result to onFragmentResult of the fragment that started it, once it is popped.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment {

    int mContainerId;
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;
    private boolean mHasResult;

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
        if (mContainerId == 0 && getId() != 0) {
            mContainerId = getId();
        }
    }

    public void start(SupportFragment toFragment) {
        toFragment.mContainerId = containerId();
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
                .hide(this)
                .add(toFragment.mContainerId, toFragment, toFragment.getClass().getName())
                .addToBackStack(toFragment.getClass().getName())
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
        mHasResult = true;
    }

    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Called with the new arguments when this fragment is started again while on the stack. */
    protected void onNewBundle(Bundle args) {
    }

    /** Takes the top fragment of this fragment's stack off; the one below shows again. */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        SupportFragment top = topOf(fm);
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        if (top != null && top.mResultTarget != null) {
            top.mResultTarget.onFragmentResult(top.mRequestCode,
                    top.mHasResult ? top.mResultCode : 0, top.mResultData);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return findIn(getFragmentManager(), fragmentClass);
    }

    int containerId() {
        if (mContainerId != 0) {
            return mContainerId;
        }
        return getId();
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T findIn(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
