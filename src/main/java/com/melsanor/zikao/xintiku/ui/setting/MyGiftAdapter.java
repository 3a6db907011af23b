/*
 * Binds gift records to list rows, colouring and labelling each row by its status string and
 * showing only the sections that status calls for. Rows reuse a ViewHolder kept as the view's tag,
 * and its constructor looks up each child view by id. The owner can replace the data with
 * setGifts, which triggers a redraw. It can also register one GiftActionListener to receive taps
 * on the complement-address link of unconfirmed gifts and on the copy control of shipped gifts.
 * Taps do nothing while no listener is set.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.MyGiftEntity;
import com.zenvetia.core.utils.SpaceFormatUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ResourceIds;

import java.util.List;

public class MyGiftAdapter extends BaseAdapter {

    private List<MyGiftEntity> gifts;
    private LayoutInflater inflater;
    /**
     * Optional callback that stays null until setListener is called. The click handlers read this
     * field at tap time, so a listener set after rows are bound still receives their clicks.
     */
    private GiftActionListener listener;

    /**
     * The activity is used only to obtain the inflater; the listener is not taken here and must be
     * supplied through setListener.
     */
    public MyGiftAdapter(MyGiftActivity context, List<MyGiftEntity> gifts) {
        this.gifts = gifts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts == null ? null : gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_gift_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These values are captured in final locals so the anonymous click listeners below can use
        // them. Each listener closes over this row's entity and express number, not over the
        // position.
        final MyGiftEntity entity = gifts.get(position);
        final String giftName = entity.getGiftName();
        final String giftState = entity.getStatus();
        String giftStateName = entity.getStatusName();
        String courseName = entity.getPackageName();
        String courseNumber = entity.getSerialNo();
        String giftAddress = entity.getFullAddress();
        String expressCompany = entity.getSendDeliveryCompany();
        final String expressNumber = entity.getSendDeliveryNumber();

        viewHolder.tvGiftName.setText(giftName);
        // Confirmed and unconfirmed states use #ce0000, frozen and cancelled use #888888, and
        // every other state, including null, uses #323232. The displayed text comes from
        // statusName, not from the state code.
        if ("confirmed".equals(giftState) || "unconfirmed".equals(giftState)) {
            viewHolder.tvGiftState.setTextColor(Color.parseColor("#ce0000"));
        } else if ("frozen".equals(giftState) || "cancelled".equals(giftState)) {
            viewHolder.tvGiftState.setTextColor(Color.parseColor("#888888"));
        } else {
            viewHolder.tvGiftState.setTextColor(Color.parseColor("#323232"));
        }
        viewHolder.tvGiftState.setText(giftStateName);
        viewHolder.tvCourseName.setText(courseName);
        viewHolder.tvCourseNumber.setText(SpaceFormatUtils.formatWithSpaces(courseNumber));

        // An unconfirmed gift shows the complement-address link instead of the address line. A new
        // click listener is set on every bind, so a recycled row reports its current entity.
        if ("unconfirmed".equals(giftState)) {
            viewHolder.llGiftAddress.setVisibility(View.GONE);
            viewHolder.tvComplementAddress.setVisibility(View.VISIBLE);
            viewHolder.tvComplementAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onGiftClick(entity);
                }
            });
        } else {
            viewHolder.llGiftAddress.setVisibility(View.VISIBLE);
            viewHolder.tvComplementAddress.setVisibility(View.GONE);
            viewHolder.tvGiftAddress.setText(giftAddress);
        }

        // The whole address block is hidden only when the gift is not unconfirmed and has no
        // address. For example, send_out with an empty address hides it, while unconfirmed with an
        // empty address keeps it so the link stays visible.
        if (!"unconfirmed".equals(giftState) && TextUtils.isEmpty(giftAddress)) {
            viewHolder.rlAddress.setVisibility(View.GONE);
        } else {
            viewHolder.rlAddress.setVisibility(View.VISIBLE);
        }

        // The courier name and tracking number appear only for send_out; every other state hides
        // both rows.
        if ("send_out".equals(giftState)) {
            viewHolder.llExpressCompany.setVisibility(View.VISIBLE);
            viewHolder.llExpressNum.setVisibility(View.VISIBLE);
            viewHolder.tvExpressCompany.setText(expressCompany);
            viewHolder.tvExpressNum.setText(SpaceFormatUtils.formatWithSpaces(expressNumber));
            viewHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCopyClick(expressNumber);
                }
            });
        } else {
            viewHolder.llExpressCompany.setVisibility(View.GONE);
            viewHolder.llExpressNum.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the list reference and asks the attached list to redraw; passing null makes
     * getCount report zero.
     */
    public void setGifts(List<MyGiftEntity> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public void setListener(GiftActionListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        TextView tvGiftName;
        TextView tvGiftState;
        TextView tvCourseName;
        TextView tvCourseNumber;
        LinearLayout llGiftAddress;
        TextView tvGiftAddress;
        TextView tvComplementAddress;
        RelativeLayout rlAddress;
        TextView tvExpressCompany;
        LinearLayout llExpressCompany;
        TextView tvExpressNum;
        TextView tvCopy;
        LinearLayout llExpressNum;

        /**
         * After ButterKnife.bind, each field is assigned again by findViewById with a ResourceIds
         * constant, so these lookups decide the final values.
         */
        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            tvGiftName = rootView.findViewById(ResourceIds.tv_gift_name);
            tvGiftState = rootView.findViewById(ResourceIds.tv_gift_state);
            tvCourseName = rootView.findViewById(ResourceIds.tv_course_name);
            tvCourseNumber = rootView.findViewById(ResourceIds.tv_course_number);
            llGiftAddress = rootView.findViewById(ResourceIds.ll_gift_address);
            tvGiftAddress = rootView.findViewById(ResourceIds.tv_gift_address);
            tvComplementAddress = rootView.findViewById(ResourceIds.tv_complement_address);
            rlAddress = rootView.findViewById(ResourceIds.rl_address);
            tvExpressCompany = rootView.findViewById(ResourceIds.tv_express_company);
            llExpressCompany = rootView.findViewById(ResourceIds.ll_express_company);
            tvExpressNum = rootView.findViewById(ResourceIds.tv_express_number);
            tvCopy = rootView.findViewById(ResourceIds.tv_copy_express_number);
            llExpressNum = rootView.findViewById(ResourceIds.ll_express_number);
        }
    }

    /**
     * Implemented by the owner to handle row actions. onGiftClick receives the whole unconfirmed
     * gift, and onCopyClick receives the express number straight from the entity, not the text
     * passed through SpaceFormatUtils.
     */
    public interface GiftActionListener {
        void onGiftClick(MyGiftEntity entity);

        void onCopyClick(String expressNumber);
    }
}
