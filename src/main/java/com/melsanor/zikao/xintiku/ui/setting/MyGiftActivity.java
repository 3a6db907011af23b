/*
 * Lists the user's gifts and lets them open a gift to fill in a delivery address or copy text to
 * the clipboard. GiftAddressPresenter does the loading and calls back into this activity. onResume
 * asks it to reload each time, so the list is refreshed after returning from the address screen.
 * An empty or null result, or an error, shows the empty view.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.MyGiftEntity;
import com.zenvetia.core.greendao.entity.Province;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ResourceIds;
import com.melsanor.zikao.xintiku.ui.main.FillUpAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends BaseActivity implements MyGiftAdapter.GiftActionListener, GiftAddressPresenter.GiftCallback {

    ListView lvGift;
    /**
     * Replaced by the loaded list on each load and handed to the adapter through setGifts.
     */
    private List<MyGiftEntity> gifts = new ArrayList<>();
    private MyGiftAdapter giftAdapter;
    LinearLayout llEmptyView;
    private GiftAddressPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_gift);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // These views are looked up through ResourceIds after ButterKnife.bind.
        lvGift = findViewById(ResourceIds.my_gift_listView);
        llEmptyView = findViewById(ResourceIds.my_gift_empty_view);
        initTitle();
        initList();
        initData();
    }

    private void initData() {
        // Created in onCreate, which always runs before onResume, so loadGiftList has a presenter
        // to call.
        presenter = new GiftAddressPresenter(this);
        presenter.setCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadGiftList();
    }

    private void initList() {
        giftAdapter = new MyGiftAdapter(this, gifts);
        lvGift.setAdapter(giftAdapter);
        giftAdapter.setListener(this);
    }

    private void initTitle() {
        TextView titleView = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
        titleView.setText(getString(R.string.my_gift_title));
    }

    @Override
    public void onGiftClick(MyGiftEntity entity) {
        // Null entities are ignored. The entity travels as the "giftInfo" extra, so MyGiftEntity
        // must be Parcelable or Serializable for putExtra to accept it.
        if (entity == null) return;
        Intent intent = new Intent(this, FillUpAddressActivity.class);
        intent.putExtra("giftInfo", entity);
        startActivity(intent);
    }

    @Override
    public void onGiftListLoaded(List<MyGiftEntity> myGiftEntityList) {
        // The empty view is shown for a null or empty list and hidden otherwise; showEmptyView
        // never hides it.
        if (myGiftEntityList == null || myGiftEntityList.size() == 0) {
            showEmptyView();
        } else {
            llEmptyView.setVisibility(View.GONE);
        }
        gifts.clear();
        // A null result becomes a fresh empty list, so the adapter always receives a non-null
        // list.
        gifts = myGiftEntityList != null ? myGiftEntityList : new ArrayList<MyGiftEntity>();
        giftAdapter.setGifts(gifts);
    }

    @Override
    public void onProvincesLoaded(List<Province> provinces) {
    }

    @Override
    public void onSaveSucceeded() {
    }

    @Override
    public void onError(String msg) {
        // Errors only show the empty view; the adapter keeps whatever rows it already had.
        showEmptyView();
    }

    @Override
    public void onCopyClick(String content) {
        //获取剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is labeled "text" and replaces the clipboard's current primary clip.
        cmb.setPrimaryClip(ClipData.newPlainText("text", content)); //将内容放入剪贴板中
        ToastUtils.showToast(this, getString(R.string.my_gift_copy_success_toast));
    }

    public void showEmptyView() {
        llEmptyView.setVisibility(View.VISIBLE);
    }
}
