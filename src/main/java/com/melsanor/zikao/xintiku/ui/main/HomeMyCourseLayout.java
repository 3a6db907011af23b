/*
 * Deprecated frame layout whose one query returns the horizontal position of the tabs view held in
 * its layout binding.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.widget.FrameLayout;

import com.melsanor.zikao.xintiku.databinding.LayoutHomeCourseBinding;

@Deprecated
public class HomeMyCourseLayout extends FrameLayout {
    private LayoutHomeCourseBinding binding;

    public float getTabsX() {
        return binding.tabsLayout.getX();
    }

    protected HomeMyCourseLayout() {
        super(null);
    }
}
