/*
 * Binds a list of MyWelfareEntity into RecyclerView rows showing a name, a description and a state
 * icon. An entity with state 1 is active: dark text, the welfare icon and a click that logs a
 * "click_card" event and calls the listener. Any other state is shown as expired, greyed with the
 * "over" icon and no click. For active rows the type code chooses the callback: "FREE_LESSON"
 * shows the learn label and calls onFreeLessonClick, while every other code hides it and calls
 * onItemClick. Both callbacks receive the entity's activities_rel_id.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.MyWelfareEntity;
import com.zenvetia.core.utils.Analytics;
import com.melsanor.zikao.xintiku.R;

import java.util.List;

/**
 * 我的福利列表的适配器
 */

public class MyWelfareListAdapter extends RecyclerView.Adapter<MyWelfareListAdapter.ViewHolder> {
    /**
     * Kept as the reference passed in, not a copy, so the caller must notify the adapter after
     * changing it; a null list makes getItemCount throw.
     */
    private List<MyWelfareEntity> entities;
    private LayoutInflater inflater;
    private Context context;

    public MyWelfareListAdapter(Context mContext, List<MyWelfareEntity> entityList) {
        this.context = mContext;
        this.entities = entityList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyWelfareEntity entity = entities.get(position);
        // The entity id is used only as the analytics value, while relId is what the listener
        // receives.
        final int id = entity.getId();
        String activities_name = entity.getActivities_name();    //活动名称
        String activities_description = entity.getActivities_description();   //活动描述
        int state = entity.getState();                           //是否有效
        String activities_type_code = entity.getActivities_type_code();       //活动类型code
        final int relId = entity.getActivities_rel_id();                 //关联id

        //设置icon颜色
        if (state == 1) {
            holder.ivIcon.setImageResource(R.drawable.welfare_icon);
            holder.tvTitle.setTextColor(Color.parseColor("#323232"));
            holder.tvContent.setTextColor(Color.parseColor("#666666"));

            // The type code is compared with equals on the constant, so a null code falls through
            // to the plain item branch.
            if ("FREE_LESSON".equals(activities_type_code)) {
                holder.tvLearn.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.trackEvent(context, "click_card", "Welfarepage", id);
                        // The listener is read when the click happens, so one set after binding
                        // still receives clicks, and with none set the click only logs the event.
                        if (listener != null) {
                            listener.onFreeLessonClick(relId);
                        }
                    }
                });
            } else {
                holder.tvLearn.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.trackEvent(context, "click_card", "Welfarepage", id);
                        if (listener != null) {
                            listener.onItemClick(relId);
                        }
                    }
                });
            }
        } else {
            // Holders are recycled, so expired rows must reset every view an active row may have
            // changed: the learn label, the icon and the click listener. Otherwise an old active
            // row's click would survive.
            holder.tvLearn.setVisibility(View.GONE);
            holder.ivIcon.setImageResource(R.drawable.icon_over);
            holder.itemView.setOnClickListener(null);
            holder.tvTitle.setTextColor(Color.parseColor("#888888"));
            holder.tvContent.setTextColor(Color.parseColor("#888888"));
        }

        //设置活动名称和描述
        holder.tvTitle.setText(activities_name);
        holder.tvContent.setText(activities_description);
        
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item's root view are not
        // applied.
        View itemView = inflater.inflate(R.layout.welfare_list_item, null);
        return new ViewHolder(itemView);
    }

    //自定义holder
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_learn)
        TextView tvLearn;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the fields first, then the findViewById calls assign the same
            // views again.
            ButterKnife.bind(this,itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvLearn = itemView.findViewById(R.id.tv_learn);
        }
    }

    /**
     * Both methods receive activities_rel_id, not the entity id; the parameter named id carries
     * that relation id as well.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);

        void onFreeLessonClick(int relId);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
