/*
 * Builds this fragment's whole view in code, with no layout resource: one centered green TextView
 * that shows a fixed message.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/*
 * 未找到module对应页面时默认展示
 * */
public class HomeBlankFragment extends Fragment {

    /**
     * Nothing in this class reassigns this text, so every instance shows the same message.
     */
    private String message = "Module not found";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the host activity as the view's context, so the fragment must be attached when this
        // runs.
        TextView tv = new TextView(getActivity());
        tv.setText(this.message);
        // The single-argument setTextSize takes scaled pixels (sp), so 24 follows the user's font
        // scale.
        tv.setTextSize(24f);
        tv.setTextColor(Color.parseColor("#007f00"));
        tv.setGravity(Gravity.CENTER);

        // Binds with the TextView itself as the root view.
        ButterKnife.bind(this, tv);

        return tv;
    }
}
