/*
 * Adapter that places header views before and footer views after the rows a subclass supplies
 * through the underscore methods. View types encode which header or footer a row is, so
 * onCreateViewHolder can wrap the stored view directly, while every content row gets view type 0.
 * Content positions passed to the subclass are shifted to start at 0.
 */
package com.zenvetia.core.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部、尾部的 RecyclerView 适配器，内容行交给子类的三个抽象方法处理。
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types occupy [MIN_VALUE, MIN_VALUE + headers) and footer types [MIN_VALUE / 2,
     * MIN_VALUE / 2 + footers), both kept apart from content type 0.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public abstract int _getItemCount();

    public abstract RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void _onBindViewHolder(VH holder, int position);

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + _getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER_BASE + position;
        }
        int contentPosition = position - getHeaderCount();
        if (contentPosition < _getItemCount()) {
            return 0;
        }
        // With 2 headers, 5 items and 1 footer, position 7 gives contentPosition 5, so footer 0
        // and type MIN_VALUE / 2.
        return TYPE_FOOTER_BASE + contentPosition - _getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + getHeaderCount()) {
            return new FixedViewHolder(headers.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + getFooterCount()) {
            return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER_BASE));
        }
        return _onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as stored, so binding does nothing for them.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Any other holder came from _onCreateViewHolder and is assumed to be VH; position 2 with
        // one header binds content row 1.
        _onBindViewHolder((VH) holder, position - getHeaderCount());
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
