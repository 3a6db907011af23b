/*
 * Starts each user-service screen with Robolectric against a backend whose state the tests seed
 * and inspect: welfare codes and announcements, gifts and their addresses, the shipping address,
 * the coin ledger and coin rules, protocol signing and the debug host switcher. Each test logs in
 * a new user after clearing the cached preference store and account, so no state carries over from
 * an earlier login. A local await polls the main looper against a fixed deadline, because much of
 * the work crosses background threads. Rejections are checked through toast text and unchanged
 * request counts, and saved data through both the backend's records and a fresh screen.
 */
package com.melsanor.zikao.xintiku.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.ResourceIds;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.homepage.ProtocolConfirmActivity;
import com.melsanor.zikao.xintiku.ui.homepage.ZenvetiaProtocolActivity;
import com.melsanor.zikao.xintiku.ui.main.FillUpAddressActivity;
import com.melsanor.zikao.xintiku.ui.main.WelfareActivity;
import com.melsanor.zikao.xintiku.ui.setting.goods.MyGoodsAddressActivity;
import com.melsanor.zikao.xintiku.ui.setting.test.TestAddressActivity;
import com.melsanor.zikao.xintiku.ui.web.ZenvetiaWebActivity;
import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.PreferenceStore;
import com.zenvetia.core.utils.RegionData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Welfare, gifts, shipping address, coins, protocol signing and the host switcher, each started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class UserServicesTest extends BackendTest {
    /**
     * Backend record of the user logged in for the current test.
     */
    private BackendState.User user;

    @Before
    public void logIn() throws Exception {
        user = logInNewUser();
    }

    private static BackendState.User logInNewUser() throws Exception {
        // Clearing the cached PreferenceStore and account auth makes the next login start from
        // empty local state instead of the previous user's.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(AccountUtils.class, "cachedUserAuth", null);
        // Phone numbers are 139 followed by the user count zero-padded to eight digits, for
        // example 13900000004 with 4 users, so each login makes a new user.
        return login(String.format("139%08d", backend.state().users().size()));
    }

    /** Runs the main looper until the condition holds; fails if it never does. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10000 ms, advancing the main looper 100 ms per round so delayed tasks
        // fire.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The short sleep gives background network threads time to post their results.
            Thread.sleep(10);
        }
        // A final idle runs whatever the satisfied condition's work posted, such as view updates.
        ShadowLooper.idleMainLooper();
    }

    private static int calls(String route) {
        // Number of requests the backend has recorded to this route; tests compare it before and
        // after an action.
        return backend.state().callsTo(route).size();
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string when no toast has been shown; otherwise it reads the text from
        // the custom toast layout's tv_tips view.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(com.zenvetia.core.R.id.tv_tips)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row a RecyclerView's adapter binds at the position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds a new holder off-screen, so the row gets the adapter's listeners
        // without needing the list to lay out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments are read as key and value pairs; a later duplicate key replaces the earlier
        // one, and an odd count fails on the missing value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static MyWelfareActivity enterWelfareCode(String code) throws Exception {
        MyWelfareActivity activity = Robolectric.buildActivity(MyWelfareActivity.class).setup().get();
        // The code form may be added after setup, so the test waits until its field exists.
        await(() -> activity.findViewById(R.id.etCode) != null);
        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
        // Returns right after the click; callers wait for the toast or list themselves.
        activity.findViewById(R.id.btnReceive).performClick();
        return activity;
    }

    // ---------------------------------------------------------------- welfare

    @Test
    public void welfareCodeIsRedeemedAndTheWelfareListed() throws Exception {
        backend.state().addWelfareCode("520131", "免费公开课：中国近现代史纲要", "FREE_LESSON", 88);
        MyWelfareActivity activity = enterWelfareCode("520131");
        // Redeeming replaces the code form with a list once the list's adapter is set.
        await(() -> activity.findViewById(R.id.mList) != null && ((RecyclerView) activity.findViewById(R.id.mList)).getAdapter() != null);
        View item = row(activity.findViewById(R.id.mList), 0);
        assertEquals("免费公开课：中国近现代史纲要", text(item, R.id.tv_title));
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_learn).getVisibility());
        // The backend removes a code once it is redeemed, so it cannot be used twice.
        assertFalse(backend.state().welfareCodes().containsKey("520131"));
        assertEquals(1, user.welfare.size());
        // a later visit goes straight to the list
        MyWelfareActivity again = Robolectric.buildActivity(MyWelfareActivity.class).setup().get();
        // With welfare already on record, a new screen opens the fragment tagged showList instead
        // of the code form.
        await(() -> again.getFragmentManager().findFragmentByTag("showList") != null);
    }

    @Test
    public void welfareCodeMustHaveSixDigitsAndIsUsedOnlyOnce() throws Exception {
        backend.state().addWelfareCode("660001", "社区精华帖", "POST", 7);
        int submits = calls("mobile_uc/welfare/addWelfareRecord");
        // Five digits are rejected locally with a toast, and no redeem request is sent.
        enterWelfareCode("66000");
        await(() -> lastToast().equals("福利码为6位数字"));
        assertEquals(submits, calls("mobile_uc/welfare/addWelfareRecord"));
        enterWelfareCode("660001");
        await(() -> user.welfare.size() == 1);
        // A second user tries the code the first user already redeemed.
        BackendState.User other = logInNewUser();
        MyWelfareActivity second = enterWelfareCode("660001");
        await(() -> lastToast().equals("福利码无效或已被使用"));
        assertTrue(other.welfare.isEmpty());
        // After the rejection the code form, tagged code, stays on screen.
        assertTrue(second.getFragmentManager().findFragmentByTag("code") != null);
    }

    @Test
    public void welfareAnnouncementsAreListedAndOpenTheirPage() throws Exception {
        backend.state().announcements().clear();
        // An announcement whose link address points at the backend's welfare page, used to check
        // the page that the row opens.
        backend.state().announcements().add(map("annSubject", "春季报考福利", "annDescription", "报考即送真题", "startTime", "2025-03-01 00:00:00",
                "endTime", "2025-04-30 00:00:00", "status", 1, "linkType", 3, "linkAddress", backend.rootUrl() + "h5/welfare"));
        WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        View item = row(list, 0);
        item.performClick();
        // Clicking a row starts the web screen with the announcement's link and the WELFARE token
        // type.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZenvetiaWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.rootUrl() + "h5/welfare", web.getStringExtra("url"));
        assertEquals("WELFARE", web.getStringExtra("tokenType"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_activity_welfare_empty).getVisibility());
    }

    @Test
    public void noWelfareAnnouncementShowsTheEmptyView() throws Exception {
        backend.state().announcements().clear();
        WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        // With no announcements, the empty view is shown and the list never gets an adapter.
        await(() -> activity.findViewById(R.id.ll_activity_welfare_empty).getVisibility() == View.VISIBLE);
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter());
    }

    // ---------------------------------------------------------------- gifts and addresses

    @Test
    public void giftAddressIsFilledAndShownInTheGiftList() throws Exception {
        Map<String, Object> gift = backend.state().addGift(user, "自考教材一套", "汉语言文学本科");
        ActivityController<MyGiftActivity> gifts = Robolectric.buildActivity(MyGiftActivity.class).setup();
        ListView list = gifts.get().findViewById(ResourceIds.my_gift_listView);
        // Waits until the gift list has loaded the one seeded gift.
        await(() -> list.getAdapter().getCount() == 1);
        // The row is built through the adapter, and its fill-address link is clicked.
        list.getAdapter().getView(0, null, list).findViewById(ResourceIds.tv_complement_address).performClick();
        Intent fill = shadowOf(gifts.get()).getNextStartedActivity();
        // The form is started with the intent the gift list sent, so it receives the gift from it.
        FillUpAddressActivity form = Robolectric.buildActivity(FillUpAddressActivity.class, fill).setup().get();
        assertEquals("自考教材一套", text(form, ResourceIds.tv_gift_name));
        await(() -> {  // the area picker opens once the provinces are in, a province's cities once they are in
            // Each round clicks the area field again, since the province list may still be loading
            // and the dialog may not open yet.
            form.findViewById(ResourceIds.et_area).performClick();
            AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
            if (provinces == null) return false;
            shadowOf(provinces).clickOnItem(RegionData.provinceNames.indexOf("广东省"));
            // The province click counts as handled only once a new city dialog has replaced the
            // province dialog.
            return ShadowAlertDialog.getLatestAlertDialog() != provinces;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);  // 深圳市
        ((EditText) form.findViewById(ResourceIds.et_receive_name)).setText("张三");
        ((EditText) form.findViewById(ResourceIds.et_Address)).setText("南山区科技园1栋");
        form.findViewById(ResourceIds.confirmBtn).performClick();
        // A successful save shows the form's own confirmation layout instead of a toast.
        await(() -> form.findViewById(R.id.dialogLayout).getVisibility() == View.VISIBLE);
        assertEquals(form.getString(R.string.fill_up_address_saved), text(form, ResourceIds.textDialogTips));
        // The gift map is the backend's record, so its status shows the server accepted the
        // address.
        assertEquals("confirmed", gift.get("status"));
        form.findViewById(ResourceIds.dialogBtn).performClick();
        assertTrue(form.isFinishing());
        // Pausing and resuming the gift list makes it reload, so the confirmed address appears.
        gifts.pause().resume();
        await(() -> list.getAdapter().getView(0, null, list).findViewById(ResourceIds.tv_complement_address).getVisibility() == View.GONE);
        // The shown address joins province, city and street, then a space and the receiver's name.
        assertTrue(text(list.getAdapter().getView(0, null, list), ResourceIds.tv_gift_address).startsWith("广东省深圳市南山区科技园1栋 张三"));
    }

    @Test
    public void trackingNumberOfASentGiftIsCopied() throws Exception {
        Map<String, Object> gift = backend.state().addGift(user, "真题试卷", "会计学本科");
        // A gift marked as sent with a tracking number shows the copy button for that number.
        gift.put("status", "send_out");
        gift.put("sendDeliveryNumber", "SF1234567890");
        MyGiftActivity activity = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        ListView list = activity.findViewById(ResourceIds.my_gift_listView);
        await(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(ResourceIds.tv_copy_express_number).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shippingAddressIsSavedAndReadBack() throws Exception {
        MyGoodsAddressActivity activity = Robolectric.buildActivity(MyGoodsAddressActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.name);
        // The form is prefilled from the server before editing, so the test waits for the name to
        // load.
        await(() -> name.getText().length() > 0);
        // The phone field is prefilled with the user's mobile number.
        assertEquals(user.mobile, ((EditText) activity.findViewById(R.id.phone)).getText().toString());
        name.setText("李四");
        activity.findViewById(R.id.province).performClick();
        // The region dialog's content holds a single RecyclerView used for both provinces and
        // cities.
        RecyclerView regions = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        row(regions, RegionData.provinceNames.indexOf("广东省")).performClick();
        // After a province is picked, the same list shows that province's cities, and row 0 is the
        // first city.
        row(regions, 0).performClick();  // 广州市
        ((EditText) activity.findViewById(R.id.address)).setText("天河区体育西路100号");
        // The header's right text saves the form, and the screen finishes after a successful save.
        activity.findViewById(R.id.headerRightText).performClick();
        await(activity::isFinishing);
        assertEquals("广州市", user.goodsAddress.get("cityName"));
        MyGoodsAddressActivity again = Robolectric.buildActivity(MyGoodsAddressActivity.class).setup().get();
        // A fresh screen reads every field back from the server.
        await(() -> text(again, R.id.city).equals("广州市"));
        assertEquals("李四", text(again, R.id.name));
        assertEquals("广东省", text(again, R.id.province));
        assertEquals("天河区体育西路100号", text(again, R.id.address));
    }

    @Test
    public void addressFormsRequireEveryField() throws Exception {
        // Sums the save requests of both address forms, so the final check shows that none of the
        // rejected saves reached the server.
        int saves = calls("mobile_uc/my_gift/saveGiftAddress.action") + calls("mobile_uc/goods_address/saveDefaultAddress.action");
        // The gift intent is built directly from the backend's gift map parsed into MyGiftEntity,
        // instead of coming from the gift list.
        Intent fill = new Intent(app(), FillUpAddressActivity.class).putExtra("giftInfo",
                com.zenvetia.core.greendao.entity.MyGiftEntity.parseJSONObject(new JSONObject(new Gson().toJson(backend.state().addGift(user, "笔记本", "法学本科")))));
        FillUpAddressActivity form = Robolectric.buildActivity(FillUpAddressActivity.class, fill).setup().get();
        form.findViewById(ResourceIds.confirmBtn).performClick();
        // With every field empty, the first check is the receiver's name.
        await(() -> lastToast().equals("收货人姓名不能为空"));
        ((EditText) form.findViewById(ResourceIds.et_receive_name)).setText("王五");
        ((EditText) form.findViewById(ResourceIds.et_Address)).setText("长安街1号");
        form.findViewById(ResourceIds.confirmBtn).performClick();
        // With the name and street filled but no area chosen, the area check fails next.
        await(() -> lastToast().equals("请选择所在地区"));
        MyGoodsAddressActivity goods = Robolectric.buildActivity(MyGoodsAddressActivity.class).setup().get();
        // The shipping form is left as loaded, with its name prefilled but no province.
        await(() -> text(goods, R.id.name).length() > 0);
        goods.findViewById(R.id.headerRightText).performClick();
        await(() -> lastToast().equals("省份不能为空"));
        assertEquals(saves, calls("mobile_uc/my_gift/saveGiftAddress.action") + calls("mobile_uc/goods_address/saveDefaultAddress.action"));
    }

    // ---------------------------------------------------------------- coins

    private static Intent coins(int flag) {
        // record_flag picks the screen's mode: 1 shows the income and spending ledger and 2 shows
        // the ways to earn coins.
        return new Intent(app(), ZenvetiaAmountRecordActivity.class).putExtra("record_flag", flag);
    }

    @Test
    public void coinLedgerPagesThroughTheRecords() throws Exception {
        // Seeds 25 records worth 1 to 25 coins, which is more than one page.
        for (int i = 1; i <= 25; i++) backend.state().addCoinRecord(user, "TIKU_QUESTION", "做题", i);
        ZenvetiaAmountRecordActivity activity = Robolectric.buildActivity(ZenvetiaAmountRecordActivity.class, coins(1)).setup().get();
        assertEquals("收支记录", text(activity, R.id.actionbarTitle));
        PullToRefreshListView ledger = activity.findViewById(R.id.member_center_pull_refresh_list);
        ListView list = ledger.getRefreshableView();
        // The first page holds 20 records, newest first, so the top row shows +25.
        await(() -> list.getAdapter().getCount() == 20);
        assertEquals("+25", text(list.getAdapter().getView(0, null, list), R.id.increasedCoin));
        ledger.setRefreshing();
        // The second load adds the remaining 5, so the list holds 25 and the last row shows +1,
        // the oldest record.
        await(() -> list.getAdapter().getCount() == 25);
        assertEquals("+1", text(list.getAdapter().getView(24, null, list), R.id.increasedCoin));
        int pages = calls("mobile_um/score_system/getScoreRecordListWithPagination");
        ledger.setRefreshing();
        // Once every record is loaded, another pull sends no request and only toasts that there
        // are no more records.
        await(() -> lastToast().equals("没有更多记录了"));
        assertEquals(pages, calls("mobile_um/score_system/getScoreRecordListWithPagination"));
    }

    @Test
    public void coinLedgerShowsTheCachedFirstPageWhenOffline() throws Exception {
        backend.state().addCoinRecord(user, "SIGN_DAY", "签到", 5);
        // The first online visit loads and caches the first page.
        ZenvetiaAmountRecordActivity online = Robolectric.buildActivity(ZenvetiaAmountRecordActivity.class, coins(1)).setup().get();
        ListView first = ((PullToRefreshListView) online.findViewById(R.id.member_center_pull_refresh_list)).getRefreshableView();
        await(() -> first.getAdapter().getCount() == 1);
        // Port 1 on the loopback address refuses connections, so the next screen's request fails.
        ApiConfig.setUsercenterHost("http://127.0.0.1:1/api/");  // nothing listens there
        try {
            ZenvetiaAmountRecordActivity offline = Robolectric.buildActivity(ZenvetiaAmountRecordActivity.class, coins(1)).setup().get();
            ListView list = ((PullToRefreshListView) offline.findViewById(R.id.member_center_pull_refresh_list)).getRefreshableView();
            // The offline screen still shows the one cached record.
            await(() -> list.getAdapter().getCount() == 1);
            assertEquals("签到", text(list.getAdapter().getView(0, null, list), R.id.signin));
        } finally {
            // The host is reset in finally so later tests reach the backend even if this one
            // fails.
            ApiConfig.setUsercenterHost(null);
        }
    }

    @Test
    public void coinRulesShowTheUsersProgress() throws Exception {
        // Three question records count toward the daily question rule.
        for (int i = 0; i < 3; i++) backend.state().addCoinRecord(user, "TIKU_QUESTION", "做题", 1);
        ZenvetiaAmountRecordActivity activity = Robolectric.buildActivity(ZenvetiaAmountRecordActivity.class, coins(2)).setup().get();
        assertEquals("获取方式", text(activity, R.id.actionbarTitle));
        await(() -> ((RecyclerView) activity.findViewById(R.id.list)).getAdapter() != null);
        View sign = row(activity.findViewById(R.id.list), 0), questions = row(activity.findViewById(R.id.list), 1);
        View avatar = row(activity.findViewById(R.id.list), 2);
        assertEquals("签到", text(sign, R.id.signin));
        assertEquals("阶梯积分", text(sign, R.id.increasedCoin));
        assertEquals("做题", text(questions, R.id.signin));
        // Progress shows records done out of the rule's limit, here 3 of 10.
        assertEquals("3/10", text(questions, R.id.scaleText));
        assertEquals("+1", text(questions, R.id.increasedCoin));
        // The avatar rule has no record, so it shows as not done.
        assertEquals("未完成", text(avatar, R.id.scaleText));
    }

    // ---------------------------------------------------------------- misc screens

    @Test
    public void vipCourseScreenShowsItsTitleAndGoesBack() {
        MyVipCourseActivity activity = Robolectric.buildActivity(MyVipCourseActivity.class).setup().get();
        assertEquals("我的课程", text(activity, R.id.tv_title));
        activity.findViewById(R.id.actionbarButtonBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signCardCalendarLaysOutThreeThenFourDays() {
        Activity activity = Robolectric.buildActivity(MyVipCourseActivity.class).setup().get();
        SignCardCalendarView calendar = new SignCardCalendarView(activity);
        // Seven equal 58 by 58 children fill a week.
        for (int i = 0; i < 7; i++) calendar.addView(new View(activity), new ViewGroup.LayoutParams(58, 58));
        calendar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        calendar.layout(0, 0, 480, calendar.getMeasuredHeight());
        // The first three children sit on the top row.
        assertEquals(0, calendar.getChildAt(2).getTop());
        assertTrue(calendar.getChildAt(3).getTop() > 0);
        // The last four children share the second row.
        assertEquals(calendar.getChildAt(3).getTop(), calendar.getChildAt(6).getTop());
        // The first child starts further right than the fourth, so the three-day row begins inset
        // from the four-day row.
        assertTrue(calendar.getChildAt(0).getLeft() > calendar.getChildAt(3).getLeft());
    }

    // ---------------------------------------------------------------- protocol

    @Test
    public void studyProtocolIsConfirmedAndSigned() throws Exception {
        backend.state().addProtocolOrder(user, "汉语言文学本科");
        ZenvetiaProtocolActivity protocols = Robolectric.buildActivity(ZenvetiaProtocolActivity.class).setup().get();
        // Waits until both the pending orders and the certificate types have loaded.
        await(() -> text(protocols, R.id.protocol_tv_sign_orders).contains("汉语言文学本科") && text(protocols, R.id.protocol_tv_cert_types).contains("身份证"));
        // The backend's orders and certificate types are parsed into entities, the form the
        // confirm screen receives.
        ArrayList<ProtocolOrderEntity> orders = new ArrayList<>(ProtocolOrderEntity.parseJsonArray(new JSONArray(new Gson().toJson(user.signOrders))));
        ProtocolLicenseTypeEntity idCard = ProtocolLicenseTypeEntity.parseJsonArray(new JSONArray(new Gson().toJson(backend.state().certTypes()))).get(0);
        Intent confirm = ProtocolConfirmActivity.createIntent(app(), orders, "赵六", user.mobile, idCard, "110101199001011234",
                110000, "北京市", 110100, "北京市", "zhao@example.com", "2025年4月");
        ProtocolConfirmActivity activity = Robolectric.buildActivity(ProtocolConfirmActivity.class, confirm).setup().get();
        assertEquals("身份证", text(activity, R.id.activity_protocol_confirm_tv_licensetype));
        // Confirming sends the signing request, and the screen finishes with RESULT_OK.
        activity.findViewById(R.id.activity_protocol_confirm_btn_confirm).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Signing moves the order out of the user's pending orders.
        assertTrue(user.signOrders.isEmpty());
        assertEquals("110101199001011234", user.protocolInfo.get("certNo"));
        ZenvetiaProtocolActivity after = Robolectric.buildActivity(ZenvetiaProtocolActivity.class).setup().get();
        // A new protocol screen lists the order as completed and shows the signer's details.
        await(() -> text(after, R.id.protocol_tv_complete_orders).contains("汉语言文学本科"));
        assertTrue(text(after, R.id.protocol_tv_info).contains("赵六"));
    }

    @Test
    public void backFromProtocolConfirmationCancelsWithoutSigning() {
        int signs = calls("mobile_uc/my_protocol/signProtocol.action");
        ProtocolConfirmActivity activity = Robolectric.buildActivity(ProtocolConfirmActivity.class,
                ProtocolConfirmActivity.createIntent(app(), new ArrayList<>(), "赵六", user.mobile, new ProtocolLicenseTypeEntity(), "1",
                        0, "", 0, "", "", null)).setup().get();
        // With no period given, the period row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_protocol_confirm_tv_period).getVisibility());
        activity.findViewById(R.id.activity_protocol_confirm_btn_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Going back sends no signing request.
        assertEquals(signs, calls("mobile_uc/my_protocol/signProtocol.action"));
    }

    // ---------------------------------------------------------------- host switcher

    @Test
    public void hostSwitchKeepsTheChosenHostAndLogsOut() {
        TestAddressActivity activity = Robolectric.buildActivity(TestAddressActivity.class).setup().get();
        ListView hosts = activity.findViewById(R.id.lv_address_uCenter);
        // The first host is checked initially and is the backend the tests use.
        assertTrue(hosts.isItemChecked(0));
        assertEquals(backend.baseUrl(), ApiConfig.USERCENTER_DEBUG_HOSTS[0]);
        // Selecting index 1 picks the second debug host before saving.
        hosts.performItemClick(hosts.getAdapter().getView(1, null, hosts), 1, 1);
        activity.findViewById(R.id.toolbar_tv_save).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        try {
            assertEquals(ApiConfig.USERCENTER_DEBUG_HOSTS[1], ApiConfig.getBaseUrl());
            assertTrue(ApiConfig.getBaseUrl().startsWith("http://localhost:"));
            // Reloading the config from storage keeps the chosen host, so the choice is persisted.
            ApiConfig.init(app());
            assertEquals(ApiConfig.USERCENTER_DEBUG_HOSTS[1], ApiConfig.getUsercenterHost());
            // Switching hosts logs the user out and closes the switcher.
            assertFalse(AccountUtils.hasLogin(app()));
            assertTrue(activity.isFinishing());
        } finally {
            // The host is reset in finally so later tests reach the backend even after a failure.
            ApiConfig.setUsercenterHost(null);
        }
    }
}
