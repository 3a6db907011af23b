/*
 * Shows the rules for earning and spending coins, fetched for the current user once the view
 * exists. handleRuleList turns the "resultMessage" array into ScoreRuleEntity objects in ruleList,
 * keeps only the first sign-in rule (renamed and marked as an operation), and then attaches a
 * fresh inner Adapter. The Adapter reads the shared ruleList directly and, for each row, shows the
 * amount and progress or a fixed label, an arrow for rules that open a screen, and a click handler
 * chosen by substring matches on the rule code. The clickable flag is read at bind time and
 * decides whether rows get a click handler; course-list navigation is debounced through
 * lastClickTime.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenvetia.core.AppRouter;
import com.zenvetia.core.BbsRouter;
import com.zenvetia.core.greendao.entity.ScoreRuleEntity;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Analytics;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZenvetiaCoinObtainFragment extends Fragment {

    private static final String TAG = ZenvetiaCoinObtainFragment.class.getSimpleName();
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Set only when the host is a ZenvetiaAmountRecordActivity; the code in this class uses it as
     * a context without a null check.
     */
    private ZenvetiaAmountRecordActivity activity;
    /**
     * Time in milliseconds of the last accepted course-list open; it starts at 0, so the first tap
     * always passes.
     */
    private long lastClickTime;
    /**
     * Shared by handleRuleList, which clears and refills it, and by the Adapter, which reads it by
     * position without making a copy.
     */
    private List<ScoreRuleEntity> ruleList = new ArrayList<>();
    /**
     * Checked in bindClickListener when a row is bound, so a change only affects rows bound after
     * it.
     */
    private boolean clickable = true;

    private void loadScoreRules() {

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_um/score_system/getScoreRuleList.action");
        // Unlike the welfare endpoints, this request sends the getUserId value rather than the int
        // variant.
        builder.putObject("userId", AccountUtils.getUserId(activity));

        builder.build().execute(new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error and a non-1 rs both show the same network toast.
                showNetworkError(0);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                try {
                    // rs is read as an int; if it is missing or not numeric, getInt throws and the
                    // exception is only printed, with no toast.
                    int code = response.getInt("rs");
                    if (code == 1) {
                        handleRuleList(response);
                    } else {
                        showNetworkError(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ignores taps less than 1000 ms apart: a tap at 5000 is accepted, one at 5800 is dropped (800
     * < 1000), and one at 6100 is accepted, since only accepted taps update lastClickTime.
     */
    private void openCourseList() {
        long currTime = System.currentTimeMillis();
        if (currTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = currTime;

        ARouter.getInstance().build("/course/courselistactivity").navigation();
    }

    /**
     * A new Adapter is attached on each successful parse; it holds no data of its own and reads
     * ruleList.
     */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        Adapter adapter = new Adapter();
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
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
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied.
        View rootView = inflater.inflate(R.layout.coin_obtain, null);
        ButterKnife.bind(this, rootView);
        list = rootView.findViewById(R.id.list);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts here, after onCreateView has assigned list, so the RecyclerView
        // exists when handleRuleList runs.
        loadScoreRules();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    private void handleRuleList(JSONObject response) {
        try {
            // On success the rules array arrives under "resultMessage", the same key that carries
            // a text message in the welfare endpoints.
            JSONArray ruleArray = response.getJSONArray("resultMessage");
            ruleList.clear();
            boolean hasSignInRule = false;
            for (int index = 0; index < ruleArray.length(); index++) {
                JSONObject ruleJson = ruleArray.getJSONObject(index);
                if (ruleJson != null) {
                    // Each element is turned back into a string and mapped by Gson, one rule at a
                    // time.
                    ScoreRuleEntity scoreRuleEntity = new Gson().fromJson(ruleJson.toString(), ScoreRuleEntity.class);
                    String ruleCode = scoreRuleEntity.getRuleCode();
                    // Matches "SIGN_" anywhere in the code. For SIGN_A, OTHER, SIGN_B the result
                    // is the renamed SIGN_A followed by OTHER; SIGN_B is skipped.
                    if (ruleCode != null && ruleCode.contains("SIGN_")) {
                        if (!hasSignInRule) {
                            scoreRuleEntity.setRuleName("签到");
                            // Setting "YES" sends this entry down the adapter's non-"NO" branch,
                            // so it shows the fixed label with no amount or progress.
                            scoreRuleEntity.setIsOperation("YES");
                            hasSignInRule = true;
                        } else {
                            continue;
                        }
                    }
                    ruleList.add(scoreRuleEntity);
                }
            }

            // Runs only when the whole loop succeeds; any exception skips it, leaving the previous
            // adapter (or none) in place.
            setupRecyclerView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast is posted to the host's UI thread; resultCode plays no part in it.
     */
    private void showNetworkError(int resultCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(activity, "网络连接错误");
            }
        });
    }

    class Adapter extends RecyclerView.Adapter<Adapter.HolderView> {

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so the RecyclerView then shows no rows.
            return ruleList == null ? 0 : ruleList.size();
        }

        @Override
        public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.coin_left_item, parent, false);
            return new HolderView(view);
        }

        @Override
        public void onBindViewHolder(HolderView holder, int position) {
            bindRule(holder, position);
        }

        private void bindRule(HolderView holder, int position) {

            // Returns early if the list is empty, leaving the holder with its old contents.
            if (ruleList.size() == 0) return;
            ScoreRuleEntity scoreRule = ruleList.get(position);
            if (scoreRule == null) return;

            String ruleName = scoreRule.getRuleName();
            holder.nameText.setText(ruleName);
            holder.remarkText.setText(scoreRule.getZenvetiaAmountRemark());

            int currentCount = scoreRule.getCurrentCount();
            int maxCount = scoreRule.getMaxCount();

            // Only "NO" shows an amount and progress; any other value, including the "YES" set for
            // sign-in or a null, shows the fixed label and hides the icon and progress.
            if ("NO".equals(scoreRule.getIsOperation())) {
                float zenvetiaAmount = scoreRule.getZenvetiaAmount();
                // The int cast truncates toward zero: -1.5 is shown as "-1" in one color, and 2.7
                // as "+2" in the other.
                if (zenvetiaAmount < 0) {
                    holder.coinText.setText(String.valueOf((int) zenvetiaAmount));
                    holder.coinText.setTextColor(ContextCompat.getColor(activity, R.color.sign_in_button_color_checked));
                } else {
                    holder.coinText.setText("+" + (int) zenvetiaAmount);
                    holder.coinText.setTextColor(ContextCompat.getColor(activity, R.color.course_recommendlist_item_yellow));
                }
                holder.coinIcon.setVisibility(View.VISIBLE);

                // Progress views depend on maxCount: 0 hides both, 1 shows only done/not-done
                // text, and anything else shows the bar and a count.
                if (maxCount == 0) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.GONE);
                } else if (maxCount == 1) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.VISIBLE);
                    if (currentCount == 0) {
                        holder.progressText.setText("未完成");
                    } else {
                        holder.progressText.setText("已完成");
                    }
                } else {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressText.setVisibility(View.VISIBLE);
                    // With a bar max of 100, currentCount 3 and maxCount 5, percent is 0.6 and
                    // progress is 60, shown as "3/5".
                    int maxProgress = holder.progressBar.getMax();
                    float percent = currentCount * 1.0f / maxCount;
                    int progress = (int) (maxProgress * percent);
                    holder.progressBar.setProgress(progress);
                    // Clamps only the text: with 7 of 5 the label reads "5/5", while the bar gets
                    // 140, which ProgressBar limits to its max.
                    currentCount = currentCount > maxCount ? maxCount : currentCount;
                    holder.progressText.setText(currentCount + "/" + maxCount);
                }

            } else {
                holder.coinText.setText("阶梯积分");
                holder.coinText.setTextColor(ContextCompat.getColor(activity, R.color.colorControlBarTabNormal));
                holder.coinIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
            }

            //绑定 item 点击事件
            String ruleCode = scoreRule.getRuleCode() == null ? "" : scoreRule.getRuleCode();
            // ruleCode is never null at this point (a null code becomes ""), so every contains
            // check here and in the listener fails for a rule with no code.
            bindClickListener(holder, ruleCode, scoreRule.getId());

            // The arrow marks codes whose click opens a screen; SHEQU_SEND_REPLY_POST and
            // SHEQU_SHARE only record a stat, so they get no arrow. INVISIBLE keeps the arrow's
            // space so row layouts line up.
            if (ruleCode.contains("SIGN_") ||
                    ruleCode.contains("SHEQU_SEND_MAIN_POST") ||
                    ruleCode.contains("SHEQU_TAKE_SOFA") ||
                    ruleCode.contains("TIKU_QUESTION") ||
                    ruleCode.contains("PORTAL_SET_SIGN") ||
                    ruleCode.contains("PORTAL_UPLOAD_HEADIMG") ||
                    ruleCode.contains("COURSE_SCORE") ||
                    ruleCode.contains("SHEQU_LIKED") ||
                    ruleCode.contains("COURSE_LIVE") ||
                    ruleCode.contains("COURSE_REPLAY")
            ) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.INVISIBLE);
            }
        }

        private void bindClickListener(HolderView holder, String ruleCode, int entityId) {
            // When clickable is false, no listener is set, so a recycled holder keeps whatever
            // listener it already had.
            if (!clickable) return;

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entityId is the rule's own id, logged with each tap before the routing
                    // below.
                    Analytics.trackEvent(activity, "getamount", "getamountpage", entityId);

                    // Branches are checked in order and the first substring match wins, so a code
                    // containing several of these substrings takes the earliest one.
                    if (ruleCode.contains("SIGN_")) {
                        try {
                            // A missing sign-in screen throws ActivityNotFoundException, which is
                            // logged under TAG rather than crashing the tap.
                            AppRouter.openSignCard();
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "ActivityNotFoundException : " + e);
                        }
                    } else if (ruleCode.contains("SHEQU_SEND_MAIN_POST")) {
                        BbsRouter.openSendPost(activity);
                        StatService.trackCustomEvent(activity, "amount_sendpost");
                    } else if (ruleCode.contains("SHEQU_SEND_REPLY_POST")) {
                        StatService.trackCustomEvent(activity, "amount_replypost");
                    } else if (ruleCode.contains("SHEQU_SHARE")) {
                        StatService.trackCustomEvent(activity, "amount_share");
                    } else if (ruleCode.contains("COURSE_SCORE")) {
                        // The course-related branches go through openCourseList, so they share its
                        // one-second debounce.
                        StatService.trackCustomEvent(activity, "amount_coursescore");
                        openCourseList();
                    } else if (ruleCode.contains("TIKU_QUESTION")) {
                        StatService.trackCustomEvent(activity, "amount_tiku");
                        AppRouter.openQuestionBank();
                    } else if (ruleCode.contains("PORTAL_UPLOAD_HEADIMG")) {
                        StatService.trackCustomEvent(activity, "amount_upload_headimg");
                        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
                    } else if (ruleCode.contains("PORTAL_SET_SIGN")) {
                        StatService.trackCustomEvent(activity, "amount_set_sign");
                        ARouter.getInstance().build("/bbs/personalsettingactivity").navigation();
                    } else if (ruleCode.contains("SHEQU_TAKE_SOFA")) {
                        ARouter.getInstance().build("/bbs/robsofa").navigation();
                    } else if (ruleCode.contains("SHEQU_LIKED")) {
                        ARouter.getInstance().build("/message/LikeMeActivity").navigation();
                    } else if (ruleCode.contains("COURSE_LIVE")) {
                        openCourseList();
                    } else if (ruleCode.contains("COURSE_REPLAY")) {
                        openCourseList();
                    }
                }
            });
        }

        public class HolderView extends RecyclerView.ViewHolder {

            View rootView;

            TextView nameText;

            TextView remarkText;

            TextView coinText;

            ImageView coinIcon;

            ProgressBar progressBar;

            TextView progressText;

            View arrowView;

            /**
             * Looks up each row's child views once, when the holder is created, so bindRule can
             * reuse them on every rebind.
             */
            public HolderView(View itemView) {
                super(itemView);
                rootView = itemView;
                nameText = (TextView) itemView.findViewById(R.id.signin);
                remarkText = (TextView) itemView.findViewById(R.id.remark);
                coinText = (TextView) itemView.findViewById(R.id.increasedCoin);
                coinIcon = (ImageView) itemView.findViewById(R.id.coinIcon);
                progressBar = (ProgressBar) itemView.findViewById(R.id.scaleProgress);
                progressText = (TextView) itemView.findViewById(R.id.scaleText);
                arrowView = itemView.findViewById(R.id.imageArrow);
            }
        }
    }
}
