package com.zenvetia.core.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基础类
 */
public class BaseFragment extends Fragment {
}
