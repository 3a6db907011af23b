/*
 * A bottom-anchored dialog holding one non-cyclic wheel of text items, five visible, from which
 * the user picks one. The adapter, starting item and listener come from the constructor. Done, or
 * a tap on the already-centred item, reports the chosen index to the listener and closes the
 * dialog, while Cancel only closes it.
 */
package com.zenvetia.core.ui.customView.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.wheelAdapter.TextWheelAdapter;
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelView;
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelClickListener;

public class OnePickerDialog extends Dialog {
    private Activity activity;

    public OnePickerDialog(Activity activity, final TextWheelAdapter adapter, int currentItem, final OnItemSelectedListener listener) {
        super(activity);
        this.activity = activity;
        // Window features must be requested before setContentView below, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        getWindow().setWindowAnimations(R.style.AnimBottom);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_one_picker, null);
        // Sizes the content to the full display width so the dialog spans the screen at the
        // bottom.
        int width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);

        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(5);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wheelView.addClickingListener(new WheelClickListener() {

            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // Tapping another item only scrolls it to the centre over 500 ms, and a second tap
                // on the centred item confirms it.
                if (itemIndex != wheelView.getCurrentItem()) {
                    wheelView.setCurrentItem(itemIndex, true, 500);
                } else {
                    if (listener != null) {
                        listener.onItemSelected(adapter, itemIndex);
                    }
                    dismiss();
                }
            }

        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = wheelView.getCurrentItem();
                // With an empty adapter no index is reported, but the dialog still closes.
                if (listener != null && adapter.getItemsCount() > 0) {
                    listener.onItemSelected(adapter, index);
                }
                dismiss();
            }
        });
        // Applied once the adapter is attached, so the wheel opens on this item.
        wheelView.setCurrentItem(currentItem);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TextWheelAdapter adapter, int position);
    }
}
