/*
 * Shows the user's coin records in a pull-to-refresh list, fetched page by page from a paginated
 * JSON POST. The first page is requested when the view is created and each pull-up asks for the
 * next one until pageCount is reached. Each response goes through parseResponse, which takes
 * pageNum and pageCount from the server, appends the records and drops any with a zero amount. The
 * first page of a successful response is cached with JsonCache. When a first-page request fails,
 * the cached copy is loaded asynchronously and parsed the same way.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.core.greendao.daoutils.ScoreRecordEntityUtil;
import com.zenvetia.core.greendao.entity.ScoreRecordEntity;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.JsonCache;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenvetiaCoinFragment extends Fragment {
    /**
     * Set in onAttach only when the host is ZenvetiaAmountRecordActivity; it is the context for
     * inflation, colours, toasts and the user id, so any other host leaves it null.
     */
    private ZenvetiaAmountRecordActivity activity;
    private CoinRecordAdapter adapter;

    /**
     * Reads the fragment's records field directly, so appendRecords only needs
     * notifyDataSetChanged.
     */
    class CoinRecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int position) {
            return records == null ? null : records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                // Standard convertView reuse: a new row stores its holder as the tag, and reused
                // rows read it back.
                convertView = LayoutInflater.from(activity).inflate(R.layout.coin_left_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // These shared-layout parts are hidden on every bind, including on reused rows.
            holder.progressLayout.setVisibility(View.GONE);
            holder.imageArrow.setVisibility(View.GONE);

            ScoreRecordEntity record = records.get(position);

            holder.textSignIn.setText(record.getRuleName());
            int zenvetiaAmount = record.getZenvetiaAmount();
            // An amount of −5 shows as "-5" in the checked colour; 10 shows as "+10" in yellow.
            // Zero never reaches here because appendRecords removes it.
            if (zenvetiaAmount < 0) {
                holder.textIncreasedCoin.setText("" + zenvetiaAmount);
                holder.textIncreasedCoin.setTextColor(ContextCompat.getColor(activity, R.color.sign_in_button_color_checked));
            } else {
                holder.textIncreasedCoin.setText("+" + zenvetiaAmount);
                holder.textIncreasedCoin.setTextColor(ContextCompat.getColor(activity, R.color.course_recommendlist_item_yellow));
            }

            // Only the part before the first "T" of createTime is shown; a time with no "T" is
            // shown whole.
            String[] split = record.getCreateTime().split("T");
            if (split[0] != null) {
                holder.textRemark.setText(split[0]);
            }

            return convertView;
        }
    }

    class ViewHolder {
        @BindView(R.id.progressLayout)
        View progressLayout;
        @BindView(R.id.imageArrow)
        View imageArrow;
        @BindView(R.id.signin)
        TextView textSignIn;
        @BindView(R.id.increasedCoin)
        TextView textIncreasedCoin;
        @BindView(R.id.remark)
        TextView textRemark;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            progressLayout = convertView.findViewById(R.id.progressLayout);
            imageArrow = convertView.findViewById(R.id.imageArrow);
            textSignIn = convertView.findViewById(R.id.signin);
            textIncreasedCoin = convertView.findViewById(R.id.increasedCoin);
            textRemark = convertView.findViewById(R.id.remark);
        }
    }

    @BindView(R.id.member_center_pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    /**
     * Records build up across pages; the pull-down handler is empty, so the shown code never
     * clears this list.
     */
    private ArrayList<ScoreRecordEntity> records = new ArrayList<>();
    /**
     * The last page number loaded: 0 before any load, raised before each request and then
     * overwritten by the server's pageNum.
     */
    private int pageNum = 0;
    private int pageSize = 20;
    private int pageCount = 0;
    /**
     * Set by the cache callback and read right after loadAsync in onError, where it decides
     * whether pageNum is rolled back; it is then reset to false.
     */
    boolean loadedFromCache;

    private void initPullToRefresh() {
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With pageCount 3: pageNum 0, 1 or 2 requests the next page; at 3 the user gets
                // the "no more records" toast and the spinner stops.
                if (pageNum == 0 || pageNum < pageCount) {
                    requestRecords();
                } else {
                    ToastUtils.showToast(activity, "没有更多记录了");
                    stopRefreshing();
                }
            }
        });
    }



    /**
     * Rescans the whole accumulated list on each append, removing entries through the iterator so
     * the scan stays valid.
     */
    private void removeZeroAmountRecords() {
        Iterator<ScoreRecordEntity> iterator = records.iterator();
        while(iterator.hasNext()) {
            if (iterator.next().getZenvetiaAmount() == 0) {
                iterator.remove();
            }
        }
    }

    private void initAdapter() {
        adapter = new CoinRecordAdapter();
        mPullRefreshListView.setAdapter(adapter);
    }

    private void stopRefreshing() {
        if (mPullRefreshListView.isRefreshing()) {
            mPullRefreshListView.onRefreshComplete();
        }
    }

    public void requestRecords() {
        String userId = AccountUtils.getUserId(activity);
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_um/score_system/getScoreRecordListWithPagination");
        builder.putObject("userId", userId);
        // Pre-increment: the first call sends page 1, and the error paths step pageNum back down.
        builder.putInt("pageNum", ++pageNum);
        builder.putInt("pageSize", pageSize);
        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopRefreshing();
                ToastUtils.showToast(activity, activity.getString(R.string.network_unavailable));
                // The cache is tried only when the first page failed, since only page 1 is ever
                // saved.
                if (pageNum == 1) {
                    JsonCache.loadAsync(activity, "mobile_um/score_system/getScoreRecordListWithPagination", new JsonCache.JsonCacheCallback() {
                        @Override
                        public void onLoaded(JSONObject json) {
                             if (json != null && json.length() > 0) {
                                 loadedFromCache = true;
                                 parseResponse(json);
                             }
                        }
                    });
                }
                if (!loadedFromCache) {
                    pageNum--;
                }
                loadedFromCache = false;
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                stopRefreshing();
                try {
                    // An "rs" other than 1, or a null response, rolls pageNum back so the next
                    // pull-up asks for the same page again.
                    if (response == null || response.getInt("rs") != 1) {
                        pageNum--;
                        return;
                    }

                    // Only page 1 is cached, saved under the request path as the key.
                    if (pageNum == 1 && response.length() > 0) {
                       JsonCache.save(activity, "mobile_um/score_system/getScoreRecordListWithPagination", response);
                    }

                    parseResponse(response);

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ZenvetiaAmountRecordActivity) {
            activity = (ZenvetiaAmountRecordActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the root view are not applied.
        View rootView = inflater.inflate(R.layout.coin_record, null);
        ButterKnife.bind(this, rootView);
        // ButterKnife already filled this field; the lookup assigns the same view again before the
        // listeners and adapter are attached.
        mPullRefreshListView = rootView.findViewById(R.id.member_center_pull_refresh_list);
        initPullToRefresh();
        initAdapter();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the list and adapter already exist when a response arrives.
        requestRecords();
    }

    /**
     * Zero-amount records are removed after the append, so the adapter never shows a zero entry.
     */
    private void appendRecords(ArrayList<ScoreRecordEntity> newList) {
        records.addAll(newList);
        removeZeroAmountRecords();
        adapter.notifyDataSetChanged();
    }

    /**
     * The server's pageNum and pageCount replace the local values, so pagination follows the
     * response, cached or live. A missing key stops parsing and appends nothing.
     */
    private void parseResponse(JSONObject response) {
        try{
            JSONObject resultMessage = response.getJSONObject("resultMessage");
            pageNum = resultMessage.getInt("pageNum");
            pageCount = resultMessage.getInt("pageCount");
            ArrayList<ScoreRecordEntity> list = ScoreRecordEntityUtil.parseFromJsonArray(resultMessage.getJSONArray("recordList"));
            appendRecords(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
