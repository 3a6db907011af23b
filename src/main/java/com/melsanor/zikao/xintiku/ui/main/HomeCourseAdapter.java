/*
 * RecyclerView adapter that shows a list of course JSON objects, inflating one data-bound card per
 * row. Each card gets its own HomeCourseItemCardViewModel, built from the row's index and JSON.
 * The list belongs to the caller. The adapter only reads from it and registers no change listener,
 * so changes appear only after the adapter is notified.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.utils.CollectionUtils;
import com.melsanor.zikao.xintiku.databinding.ItemHomevipCourseBinding;

import org.json.JSONObject;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {


    private ObservableArrayList<JSONObject> items;

    private LayoutInflater inflater;

    public HomeCourseAdapter(Context context, ObservableArrayList<JSONObject> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // isOne is true exactly when the list holds one item, and it is passed into the view
        // model's isOnly field.
        holder.bind(position,items.get(position),items.size()==1);
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(items)){
            return 0;
        }
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemHomevipCourseBinding.inflate(inflater,parent,false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemHomevipCourseBinding binding;

        private HomeCourseItemCardViewModel viewModel;

        public ViewHolder(ItemHomevipCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int index,JSONObject json,boolean isOne) {
            // A new view model is made on every bind, so a recycled holder never keeps the
            // previous row's state. executePendingBindings applies the values at once, so the row
            // is not drawn with stale data for a frame.
            viewModel = new HomeCourseItemCardViewModel(binding.getRoot().getContext(),index);
            viewModel.setJson(json);
            viewModel.isOnly.set(isOne);
            binding.setCourseCardViewModel(viewModel);
            binding.executePendingBindings();
        }

    }
}
