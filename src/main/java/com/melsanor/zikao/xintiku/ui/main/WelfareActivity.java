/*
 * Screen that lists welfare announcements. onCreate binds the views, sets the title and requests
 * the WELFARE announcement list for the current user. A null or empty reply shows the empty view.
 * Otherwise the JSON array is parsed into entities and a vertical list is built, with this
 * activity, which implements the adapter's click interface, passed to the adapter. onItemClick
 * routes by link type: 1 opens a forum post, 2 a forum section and 3 the web screen.
 */
package com.melsanor.zikao.xintiku.ui.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import com.zenvetia.core.greendao.entity.WelfareInfoEntity;
import com.zenvetia.core.device.ApiConstants;
import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.JsonArrayCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ui.web.ZenvetiaWebActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class WelfareActivity extends BaseActivity implements WelfareAdapter.WelfareItemClickListener {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.ll_activity_welfare_empty)
    View emptyView;

    private void setupList(List<WelfareInfoEntity> welfareInfoEntities) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets 10dp below it and only the first also gets 10dp above. The gap
                // between two items is therefore 10dp, not 20dp, and the list has 10dp at the top
                // and bottom.
                int paddingBetweenEachItem = (int) AppUtils.dpToPx(WelfareActivity.this, 10);
                outRect.bottom = paddingBetweenEachItem;
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = paddingBetweenEachItem;
                }
            }
        });
        WelfareAdapter adapter = new WelfareAdapter(this, welfareInfoEntities);
        list.setAdapter(adapter);
    }

    /**
     * The request sends app info plus the user id and the WELFARE announcement type. The callback
     * touches list and emptyView, so they must be bound before this call, which onCreate ensures.
     */
    private void loadWelfareInfo() {
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        builder.setResolvedUrl(ApiConstants.URL_ANNOUNCEMENT_LIST);
        builder.addAppInfo(this);
        builder.putObject("userId", AccountUtils.getUserId(this));
        builder.putObject("annType", "WELFARE");

        builder.build().execute( new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                // A missing or empty reply shows the empty view and never sets an adapter.
                if (response == null || response.length() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                List<WelfareInfoEntity> welfareInfoEntities = WelfareInfoEntity.parseJSONArray(response);
                setupList(welfareInfoEntities);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call,e,id);
            }
        });
    }

    private void setupTitle() {
        TextView title = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
        title.setText(getString(R.string.welfare_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welfare);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        list = findViewById(R.id.list);
        emptyView = findViewById(R.id.ll_activity_welfare_empty);
        setupTitle();
        // Loading comes last so the view fields and title are already set when the response
        // arrives.
        loadWelfareInfo();
    }

    @Override
    public void onItemClick(WelfareInfoEntity welfareInfoEntity) {
        try {

            Intent jumpIntent = null;
            // For types 1 and 2 the link address must be an integer id. A non-numeric address
            // makes parseInt throw, the surrounding catch takes it, and the tap does nothing.
            if (welfareInfoEntity.getLinkType() == 1) {
                    int detailID = Integer.parseInt(welfareInfoEntity.getLinkAddress());
                    ARouter.getInstance().build("/bbs/postdetail")
                        .withInt("postMasterId",detailID).navigation();
                return;
            } else if (welfareInfoEntity.getLinkType() == 2) {
                    int albumID = Integer.parseInt(welfareInfoEntity.getLinkAddress());
                    ARouter.getInstance().build("/bbs/section")
                        .withInt("albumId",albumID)
                        .withInt("childAlbumId",0)
                        .navigation();
                return;
            } else if (welfareInfoEntity.getLinkType() == 3) {
                // Type 3 treats the address as a web link and builds the intent with the WELFARE
                // token type.
                jumpIntent =
                        ZenvetiaWebActivity.createWithTokenType(this,
                                welfareInfoEntity.getLinkAddress(), "WELFARE");
            }

            // Any other link type leaves the intent null, and the tap is ignored.
            if (jumpIntent == null) {
                return;
            }

            startActivity(jumpIntent);
        } catch (Exception e) {

        }
    }
}
