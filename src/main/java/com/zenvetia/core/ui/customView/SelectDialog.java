/*
 * Bottom-anchored, full-width dialog that shows strings as tappable text rows, where each row
 * calls its own listener and passes the dialog so the caller can dismiss it. The constructor only
 * stores the lists. Rows are built in onCreate, once the data-binding layout exists, by pairing
 * items and listeners by index. The confirm listener is attached to the cancel view.
 */
package com.zenvetia.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zenvetia.core.R;
import com.zenvetia.core.databinding.DialogSelectBinding;
import com.zenvetia.core.utils.AppUtils;

import java.util.List;

public class SelectDialog extends Dialog {
    private Context context;
    private DialogSelectBinding binding;
    private List<String> items;
    private List<ItemClickListener> itemListeners;
    private View.OnClickListener confirmListener;

    public interface ItemClickListener {
        void onItemClick(SelectDialog dialog);
    }

    /**
     * Builds no rows, and leaves the cancel view without a listener, unless both lists are
     * non-empty and of equal size; e.g. three labels with only two listeners show no rows at all.
     */
    private void refreshItems() {
        if (items == null || items.isEmpty()) return;
        if (itemListeners == null || itemListeners.isEmpty()) return;
        if (items.size() != itemListeners.size()) return;

        // Clears any earlier rows so that a repeated call does not append duplicates.
        binding.layoutItems.removeAllViews();

        int size = items.size();
        for (int i = 0; i < size; i++) {
            View view = createItemView(items.get(i), itemListeners.get(i));
            binding.layoutItems.addView(view);
        }

        if (confirmListener != null) {
            binding.tvCancel.setOnClickListener(confirmListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be created and set before refreshItems runs, because refreshItems adds
        // its rows into binding.layoutItems.
        binding = DialogSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.setDialogView(this);


        Window window = getWindow();
        // Bottom gravity plus a MATCH_PARENT width pin the dialog to the bottom edge across the
        // whole window width.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        super.onCreate(savedInstanceState);
        refreshItems();
    }


    private View createItemView(String item, ItemClickListener listener) {
        // Rows are created in code rather than inflated, so their vertical padding is converted
        // from dp here, and the click handler passes the dialog, not the row view.
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        tv.setLayoutParams(lp);
        tv.setPadding(0, (int) AppUtils.dpToPx(context, 10), 0, (int) AppUtils.dpToPx(context, 10));
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_actionbar_title, null));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(SelectDialog.this);
            }
        });
        return tv;
    }

    public SelectDialog(Context context, List<String> items, List<ItemClickListener> itemListeners, View.OnClickListener confirmListener) {
        super(context);
        this.context = context;
        this.items = items;
        this.itemListeners = itemListeners;
        this.confirmListener = confirmListener;
    }

    protected SelectDialog() {
        super(null);
    }
}
