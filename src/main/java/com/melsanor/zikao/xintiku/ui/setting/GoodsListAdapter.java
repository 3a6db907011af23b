/*
 * Renders product rows for a ListView from the list handed to the constructor, reusing each row's
 * child views through a ViewHolder stored in the row's tag. Every row gets its image and name; the
 * rest depends on the page name that AccountUtils.getFromPage returns for the context. On the coin
 * page, the row shows prices and a sold-out mark. On the my-goods page, it shows a count or usage
 * status chosen by goodsType. Any other page value leaves the status and price views as the
 * inflated or recycled view had them.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.entity.ProductListEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ResourceIds;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private Context context;
    private String goodsType;
    private LayoutInflater inflater;
    private List<ProductListEntity> goodsList;

    public GoodsListAdapter(Context context, String goodsType, List<ProductListEntity> goodsList) {
        this.context = context;
        this.goodsType = goodsType;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no views.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; an index beyond the list's size still throws from
        // List.get.
        return goodsList == null ? null : goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goods_list_item, null);
            viewHolder = new ViewHolder(convertView);
            // The tag holds the holder, so recycled rows skip the six view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // No null check is needed here: getView is only asked for positions below getCount, which
        // is zero for a null list.
        ProductListEntity entity = goodsList.get(position);
        viewHolder.ivPicture.setImageURI(Uri.parse(entity.getProdImage()));
        viewHolder.tvName.setText(entity.getProdName());

        // The page is read again for every row rather than once per adapter.
        String fromPage = AccountUtils.getFromPage(context);
        boolean isZenvetiaCoinPage = "zenvetia_coin_page".equals(fromPage);
        boolean isMyGoodsPage = "my_goods_page".equals(fromPage);
        if (isZenvetiaCoinPage) {
            bindZenvetiaCoinPrice(viewHolder, entity);
        } else if (isMyGoodsPage) {
            bindMyGoodsStatus(viewHolder, entity);
        }
        return convertView;
    }

    /**
     * 绑定“我的商品”页的规格信息
     */
    private void bindMyGoodsStatus(ViewHolder viewHolder, ProductListEntity entity) {
        // Owned goods show no price, so the whole price row is hidden.
        viewHolder.llPrice.setVisibility(View.GONE);
        int count = entity.getCount();
        int isUse = entity.getIsUse();

        // For example, a count of 3 shows "x3", while a count of 1 or 0 hides the badge.
        if (!"SHEQU_CARD".equals(goodsType)) {
            if (count > 1) {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("x" + count);
            } else {
                viewHolder.tvStatus.setVisibility(View.GONE);
            }
        } else {
            // 正在使用：isUse==1
            // 已过期：isUse==2
            if (isUse == 1) {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("正在使用");
            } else if (isUse == 2) {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("已过期");
            } else {
                viewHolder.tvStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定“星际币”页的价格
     */
    private void bindZenvetiaCoinPrice(ViewHolder viewHolder, ProductListEntity entity) {
        String prodFee = entity.getProdFee();
        // A non-empty fee becomes the current price, and prodPrice is shown struck through with a
        // space on each side. A null or empty fee leaves prodPrice as the only price.
        if (!TextUtils.isEmpty(prodFee)) {
            viewHolder.tvNowPrice.setText(prodFee);
            viewHolder.tvOriPrice.setVisibility(View.VISIBLE);
            viewHolder.tvOriPrice.setText(" " + entity.getProdPrice() + " ");
            viewHolder.tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        } else {
            // The original-price view is hidden explicitly because a recycled row may have shown
            // it.
            viewHolder.tvOriPrice.setVisibility(View.GONE);
            viewHolder.tvNowPrice.setText(String.valueOf(entity.getProdPrice()));
        }

        // 显示商品状态
        if (entity.getIsSellOut() == 1) {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已售完");
        } else {
            viewHolder.tvStatus.setVisibility(View.GONE);
        }
    }

    class ViewHolder {
        TextView tvName;
        SimpleDraweeView ivPicture;
        TextView tvStatus;
        LinearLayout llPrice;
        TextView tvNowPrice;
        TextView tvOriPrice;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            tvName = rootView.findViewById(ResourceIds.tv_goods_name);
            ivPicture = rootView.findViewById(ResourceIds.iv_goods_picture);
            tvStatus = rootView.findViewById(ResourceIds.tv_goods_status);
            llPrice = rootView.findViewById(ResourceIds.ll_price);
            tvNowPrice = rootView.findViewById(ResourceIds.tv_now_price);
            tvOriPrice = rootView.findViewById(ResourceIds.tv_original_price);
        }
    }
}
