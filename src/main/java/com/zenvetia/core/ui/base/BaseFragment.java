/*
 * Fragment whose loading show and hide calls are forwarded to the host activity when it is a
 * BaseActivity.
 */
package com.zenvetia.core.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基础类
 */
public class BaseFragment extends Fragment {

    /**
     * 加载框由所在的 {@link BaseActivity} 显示
     */
    public void showLoading() {
        // With no host or another activity type, the instanceof test fails and nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
