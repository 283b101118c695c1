/*
 * Common base for the app's fragments, built on the Fragmentation library's SupportFragment. It
 * adds a helper that forwards to setFragmentResult.
 */
package com.calviren.elbevik.frament;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 旧版应用所有页面片段的基类（Fragmentation 的 SupportFragment）
 */
public class BaseFragment extends SupportFragment {

    /**
     * 设置返回给启动它的片段的结果，pop() 之后由对方的 onFragmentResult 收到
     */
    public void setFramgentResult(int resultCode, Bundle bundle) {
        setFragmentResult(resultCode, bundle);
    }
}
