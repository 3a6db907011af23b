/*
 * Binds a list of welfare entities into RecyclerView rows that show subject, description, date
 * range and an ended marker. Row taps are forwarded to the context passed in, which the
 * constructor casts to the click-listener interface. The list is kept by reference, and its size
 * drives the item count.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.greendao.entity.WelfareInfoEntity;
import com.melsanor.zikao.xintiku.R;

import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<WelfareAdapter.ViewHolder> {
    private Context context;
    private List<WelfareInfoEntity> items;
    private WelfareItemClickListener listener;

    public WelfareAdapter(Context context, List<WelfareInfoEntity> items) {
        this.context = context;
        this.items = items;
        // The context must implement WelfareItemClickListener, otherwise this cast throws
        // ClassCastException at construction.
        this.listener = (WelfareItemClickListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(WelfareAdapter.ViewHolder holder, int position) {
        final WelfareInfoEntity entity = items.get(position);
        String title = entity.getAnnSubject();
        String content = entity.getAnnDescription();
        // Both times must be non-null, because formatTimeRange calls split on them directly.
        String time = formatTimeRange(entity.getStartTime(), entity.getEndTime());
        int status = entity.getStatus();

        holder.titleView.setText(title);
        holder.contentView.setText(content);
        holder.timeView.setText(time);
        // Status 0 shows the ended icon and any other value hides it. Both branches set visibility
        // because recycled holders keep their last state.
        if (status == 0) {
            holder.overIcon.setVisibility(View.VISIBLE);
        } else {
            holder.overIcon.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so that it captures this position's entity
        // rather than one from an earlier binding.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public WelfareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.welfare_item, null);
        return new WelfareAdapter.ViewHolder(view);
    }

    /**
     * Keeps only the text before the first whitespace of each value and swaps every hyphen for a
     * dot, so "yyyy-MM-dd HH:mm" pairs become "yyyy.MM.dd-yyyy.MM.dd".
     */
    private String formatTimeRange(String start, String end) {
        String startDate = start.split("\\s")[0];
        String endDate = end.split("\\s")[0];
        start = startDate.replace("-", ".");
        end = endDate.replace("-", ".");
        return start + "-" + end;
    }

    public interface WelfareItemClickListener {
        public void onItemClick(WelfareInfoEntity welfareInfoEntity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
        ImageView overIcon;
        View rootView;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            titleView = (TextView) v.findViewById(R.id.title);
            contentView = (TextView) v.findViewById(R.id.content);
            timeView = (TextView) v.findViewById(R.id.tv_welfare_time);
            overIcon = (ImageView) v.findViewById(R.id.iv_welfare_over);
        }
    }
}
