/*
 * Base adapter for WheelView rows: subclasses give the count and each item's text, and getItem
 * inflates itemResource or reuses the convert view and puts the text in it.
 */
package com.zenvetia.core.ui.customView.wheelAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器：条目布局为一个 TextView，文字由 {@link #getItemText(int)} 给出
 */
public abstract class TextWheelAdapter {

    protected Context context;
    protected int itemResource;

    public TextWheelAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResource = itemResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null, which WheelView skips when drawing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // Text is set only when the row root is a TextView; null text shows as empty.
        if (view instanceof TextView) {
            CharSequence text = getItemText(index);
            ((TextView) view).setText(text == null ? "" : text);
        }
        return view;
    }
}
