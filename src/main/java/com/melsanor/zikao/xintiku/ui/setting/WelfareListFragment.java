/*
 * Deprecated fragment that lists the signed-in user's welfare records. When its view is created,
 * it posts the user id to the record endpoint, parses the "activities" array into entities and
 * only then sets up the RecyclerView with its layout manager, spacing and adapter. Taps reported
 * by the adapter are routed through ARouter, to a post detail page or to a free-course page, each
 * keyed by an integer id. Request and parse failures are only logged or passed to the base
 * callback, so on failure the list stays empty.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.entity.MyWelfareEntity;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.melsanor.zikao.xintiku.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the adapter's click listener, so both callbacks below receive plain integer
 * ids.
 */
@Deprecated
public class WelfareListFragment extends Fragment implements MyWelfareListAdapter.OnItemClickListener {

    /**
     * Set in onAttach and used as the context for the request, the layout manager, dp conversion
     * and the adapter.
     */
    private MyWelfareActivity activity;

    @BindView(R.id.mList)
    RecyclerView mList;

    /**
     * The id from the adapter is passed to the course screen under the "courseId" extra.
     */
    @Override
    public void onFreeLessonClick(int activityId) {
        ARouter.getInstance().build("/course/homefreecourseactivity").withInt("courseId", activityId).navigation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyWelfareActivity) {
            activity = (MyWelfareActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welfare_list, container, false);
        ButterKnife.bind(this, rootView);
        mList = rootView.findViewById(R.id.mList);
        // Sends the request while the view is being built; the RecyclerView gets no layout manager
        // or adapter until a successful response arrives.
        loadWelfareRecords();
        return rootView;
    }

    private void loadWelfareRecords() {

        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl("mobile_uc/welfare/getWelfareRecord");
        builder.putObject("userId", AccountUtils.getUserIdInt(activity));
        builder.build().execute(new JsonObjectCallback() {


            @Override
            public void onResponse(JSONObject response, int id) {

                // A null response leaves the RecyclerView unconfigured, so nothing is displayed.
                if (response == null) return;
                try {
                    // If the "activities" key is missing or not an array, a JSONException is
                    // thrown and only its stack trace is printed, so no list is shown.
                    JSONArray array = response.getJSONArray("activities");
                    List<MyWelfareEntity> list = MyWelfareEntity.parseJSONArray(array);
                    showWelfareList(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only defers to the base callback, so this fragment shows no error of its own.
                super.onError(call, e, id);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MyWelfareActivity) activity;
    }

    /**
     * Layout manager, decoration and adapter are all set here, after the data exists, rather than
     * in onCreateView.
     */
    private void showWelfareList(List<MyWelfareEntity> list) {
        mList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets 10dp below it, and only adapter position 0 also gets 10dp above
                // it, so the gaps between items stay at 10dp.
                outRect.bottom = (int) AppUtils.dpToPx(activity, 10.0F);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) AppUtils.dpToPx(activity, 10.0F);
                }
            }
        });
        MyWelfareListAdapter adapter = new MyWelfareListAdapter(activity, list);
        adapter.setOnItemClickListener(this);
        mList.setAdapter(adapter);
    }


    /**
     * 前往帖子
     */
    @Override
    public void onItemClick(int postMasterId) {
        // The id is passed under the same "postMasterId" extra name that the post detail route
        // reads.
        ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId", postMasterId).navigation();
    }

}
