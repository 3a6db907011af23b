/*
 * Custom LinearLayout that inflates a titled product grid into itself and reports taps to a
 * GoodsClickListener. refreshGoods shows at most six products and reveals a "more" row when the
 * list is longer. Product taps and "more" taps both go through notifyGoodsClick, which tags them
 * with sectionIndex. It picks the callback by goodsType: "SHEQU_CARD" sections get onGoodsClick,
 * all others get onGoodsItemClick.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvetia.core.greendao.entity.ProductListEntity;
import com.zenvetia.core.ui.customView.NonScrollableGridView;
import com.melsanor.zikao.xintiku.R;

import java.util.List;

public class GoodsLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GoodsListAdapter goodsAdapter;
    private LinearLayout moreLayout;
    private TextView tagView;

    private Context context;
    private String goodsTitle;
    private String goodsType;
    private List<ProductListEntity> goodsList;
    private NonScrollableGridView goodsGridView;

    /**
     * Sent back unchanged in every callback so the listener can tell which section was tapped.
     */
    private int sectionIndex;
    private GoodsClickListener goodsListener;

    public GoodsLayout(Context context) {
        super(context);
        initWithContext(context);
    }

    public GoodsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public GoodsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }

    /**
     * context must be stored before initViews, because inflation and the adapter use it.
     */
    private void initWithContext(Context context) {
        this.context = context;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        moreLayout.setOnClickListener(this);
        goodsGridView.setOnItemClickListener(this);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout, so the lookups below search this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.goods_list, this);
        tagView = (TextView) rootView.findViewById(R.id.tv_goods_tag);
        moreLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_more);
        goodsGridView = (NonScrollableGridView) rootView.findViewById(R.id.gv_goods_list);

        if (goodsList != null) {
            refreshGoods();
        }
    }

    private void refreshGoods() {
        tagView.setText(goodsTitle);
        // With 9 products, the adapter gets the first 6 through subList and "more" is shown. With
        // 6 or fewer, it gets the whole list and "more" is hidden.
        if (goodsList.size() > 6) {
            moreLayout.setVisibility(View.VISIBLE);
            goodsAdapter = new GoodsListAdapter(context, goodsType, goodsList.subList(0, 6));
        } else {
            goodsAdapter = new GoodsListAdapter(context, goodsType, goodsList);
            moreLayout.setVisibility(View.GONE);
        }

        goodsGridView.setAdapter(goodsAdapter);
    }

    @Override
    public void onClick(View v) {
        // The only View click wired here is the "more" row, reported as prodId -1 with no entity.
        notifyGoodsClick(-1, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions index goodsList directly; the adapter never holds more than the first six
        // items, so they line up.
        ProductListEntity entity = goodsList.get(position);
        notifyGoodsClick(entity.getProdId(), entity);
    }

    private void notifyGoodsClick(int prodId, ProductListEntity entity) {
        // 如果是社区卡商品，传入prodId
        if ("SHEQU_CARD".equals(goodsType)) {
            // With no listener set, taps are ignored.
            if (goodsListener != null) {
                goodsListener.onGoodsClick(sectionIndex, prodId);
            }
        } else {
            if (goodsListener != null) {
                goodsListener.onGoodsItemClick(sectionIndex, prodId, goodsType, entity);
            }
        }
    }

    public void setGoodsListener(GoodsClickListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    /**
     * Callbacks for the two section kinds chosen in notifyGoodsClick.
     */
    public interface GoodsClickListener {
        void onGoodsClick(int sectionIndex, int prodId);

        void onGoodsItemClick(int sectionIndex, int prodId, String goodsType, ProductListEntity entity);
    }
}
