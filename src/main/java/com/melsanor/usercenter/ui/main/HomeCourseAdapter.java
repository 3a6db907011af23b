/*
 * Turns a list of course JSON records into RecyclerView rows, one card per record. Each bind
 * builds a new card view model from the row position and its record, and tells it whether it is
 * the only row so it can center itself. The public mList and inflater fields must be set before
 * the adapter is attached, because counting and inflating read them directly.
 */
package com.melsanor.usercenter.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.utils.CollectionUtils;
import com.melsanor.usercenter.databinding.ItemHomevipCourseBinding;

import org.json.JSONObject;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {
    public ObservableArrayList<JSONObject> mList;
    public LayoutInflater inflater;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The last argument is true only when the list holds exactly one record; the view model
        // then centers the card instead of using the normal left margin.
        holder.bind(position, mList.get(position), mList.size() == 1);
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so RecyclerView never calls onBindViewHolder for it.
        if (CollectionUtils.isEmpty(mList)) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(ItemHomevipCourseBinding.inflate(inflater, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 需要绑定数据的布局实例
        public ItemHomevipCourseBinding binding;
        public HomeCourseItemCardViewModel viewModel;

        public ViewHolder(ItemHomevipCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position, JSONObject json, boolean isOnly) {
            // A fresh view model on every bind picks its palette from the current position, not
            // from whatever row this recycled holder showed before.
            viewModel = new HomeCourseItemCardViewModel(binding.getRoot().getContext(), position);
            viewModel.setJson(json);
            viewModel.isOnly.set(isOnly);
            this.binding.setViewModel(viewModel);
            // Applies the bound values now, so a recycled row does not briefly show the previous
            // record.
            this.binding.executePendingBindings();
        }
    }
}
