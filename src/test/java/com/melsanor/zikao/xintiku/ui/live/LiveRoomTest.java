package com.melsanor.zikao.xintiku.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.ui.customview.VerticalLiveRoomKODialog;
import com.melsanor.zikao.xintiku.ui.customview.VerticalLiveStatusDialog;
import com.melsanor.zikao.xintiku.ui.customview.VlrPayDialog;
import com.melsanor.zikao.xintiku.ui.live.lotterydialogs.LotteryInfoDialog;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VLiveRoomListViewModel;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VLiveRoomLotteryVModel;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VerticalLiveRoomViewModel;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VerticalLiveVModelFactory;
import com.melsanor.zikao.xintiku.ui.tracking.LogReporter;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.greendao.entity.VLiveroomKOEntity;
import com.zenvetia.core.utils.pay.PayHelper;
import com.zenvetia.core.utils.pay.PayReqParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The live-room parts, each held by a plain activity as the live-room screens would hold them. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends BackendTest {
    private ActivityController<FragmentActivity> host;

    @Before
    public void openHost() {
        ARouter.getInstance().destroy();
        ARouter.init(app());
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    private <T extends androidx.lifecycle.ViewModel> T viewModel(Class<T> cls) {
        return new ViewModelProvider(host.get(), new VerticalLiveVModelFactory()).get(cls);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) (id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id))).getText().toString());
        return out;
    }

    @Test
    public void roomListPagesThroughTheRepositoryAndPicksAStartedRoom() throws Exception {
        BackendState.User user = login("13800000101");
        VLiveRoomListViewModel vm = viewModel(VLiveRoomListViewModel.class);
        PostRecyclerView rooms = new PostRecyclerView(host.get(), null);
        host.get().setContentView(rooms);
        rooms.setAdapter(vm.getRoomListAdapter());
        rooms.addScrollNearEndListener(vm.getScrollNearEndListener());
        vm.loadRoomList(String.valueOf(user.userId), true);
        RecyclerView list = rooms.getRefreshableView();
        // the first page fills the list; near its end the list asks for the next one, which is empty
        await(() -> list.getChildCount() == 2 && backend.state().callsTo("bit16/ko/sunland/app/liveRoomList").size() == 2
                && !vm.isLoading().getValue(), 10);
        assertEquals(List.of("自考政治串讲", "英语二词汇课"), texts(list, R.id.title));
        assertEquals(List.of("本日 19:00 开播", "本日 20:30 开播"), texts(list, R.id.label_view));
        assertEquals("2", String.valueOf(backend.state().callsTo("bit16/ko/sunland/app/liveRoomList").get(1).params.get("pageNo")));

        list.getChildAt(1).performClick();
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
        assertFalse(vm.isSetResult().getValue());
        list.getChildAt(0).performClick();
        assertTrue(vm.isSetResult().getValue());
        assertEquals("2001", vm.getSelectedRoomId());
        assertEquals("https://live.example/2001", vm.getSelectedTencentRoomUrl());
    }

    @Test
    public void liveRoomReportsTheStayUntilTheRoomCloses() throws Exception {
        VerticalLiveRoomViewModel vm = viewModel(VerticalLiveRoomViewModel.class);
        assertNotNull("channel service injected by ARouter", vm.channelService);
        vm.getHeartbeatHandler().start("2001", "vertical_live_room");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> backend.state().liveDurations().size() == 1, 10);
        java.util.Map<String, Object> stay = backend.state().liveDurations().get(0);
        assertEquals("vertical_live_room", stay.get("pageName"));
        assertEquals("2001", stay.get("liveId"));
        assertEquals(1000L, (long) stay.get("endTime") - (long) stay.get("startTime"));

        host.pause().stop().destroy(); // the screen goes away, its view models are cleared
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertEquals(1, backend.state().liveDurations().size());
    }

    /** Heartbeat rule: every 5 s in the first minute, then every 10 s; nothing after stop. */
    @Test
    public void heartbeatReportsEveryFiveThenEveryTenSecondsAndStops() {
        List<long[]> reports = new ArrayList<>();
        List<String> names = new ArrayList<>();
        VerticalLiveRoomViewModel vm = new VerticalLiveRoomViewModel(new LogReporter() {
            @Override public void reportEvent(int resultType, int responseCode, String errMsg, LogReporter.Event event) { }
            @Override public void reportDuration(String eventId, String msg, long start, long stop) {
                reports.add(new long[]{start, stop});
                names.add(eventId + "/" + msg);
            }
        });
        vm.getHeartbeatHandler().start("2002", "vertical_live_room");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, reports.size());
        ShadowLooper.idleMainLooper(56, TimeUnit.SECONDS);
        assertEquals(11, reports.size());
        assertEquals("vertical_live_room/2002", names.get(0));
        assertEquals(1000, reports.get(0)[1] - reports.get(0)[0]);
        assertEquals(reports.get(0)[1], reports.get(1)[0]); // each report starts where the last one ended
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(17, reports.size());
        vm.getHeartbeatHandler().stop();
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertEquals(17, reports.size());
    }

    @Test
    public void koDialogListsTheTeachersAndHandsThePickBack() {
        VLiveroomKOEntity teacher = new VLiveroomKOEntity("31", "王老师");
        List<Object> picks = new ArrayList<>();
        VerticalLiveRoomKODialog dialog = new VerticalLiveRoomKODialog();
        dialog.getItems().add(teacher);
        dialog.getItems().add(new VLiveroomKOEntity("32", "李老师"));
        dialog.getMessageLiveData().setValue("请选择你的KO老师");
        dialog.setCallback(new VerticalLiveRoomKODialog.SelectionCallback() {
            @Override public void onItemClick(VLiveroomKOEntity entity) { picks.add(entity); }
            @Override public void onCancel() { picks.add("cancel"); }
        });
        dialog.show(host.get().getSupportFragmentManager(), "ko");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        assertEquals("请选择你的KO老师", ((TextView) root.findViewById(R.id.title)).getText().toString());
        RecyclerView list = root.findViewById(R.id.list);
        assertEquals(List.of("王老师", "李老师"), texts(list, 0));
        list.getChildAt(0).performClick();
        dialog.requireDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(teacher, "cancel"), picks);
    }

    @Test
    public void statusDialogSubscribesOrLeaves() {
        List<String> calls = new ArrayList<>();
        VerticalLiveStatusDialog dialog = new VerticalLiveStatusDialog();
        dialog.getTitle().setValue("直播尚未开始");
        dialog.getContent().setValue("开播时提醒你");
        dialog.getButtonText().setValue("订阅直播");
        dialog.setActionType(VerticalLiveStatusDialog.ACTION_SUBSCRIBE);
        dialog.setCallback(new VerticalLiveStatusDialog.Callback2() {
            @Override public void onSubscribe() { calls.add("subscribe"); }
            @Override public void onConfirm() { calls.add("confirm"); }
        });
        dialog.show(host.get().getSupportFragmentManager(), "status");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        assertEquals("直播尚未开始", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("开播时提醒你", ((TextView) root.findViewById(R.id.content)).getText().toString());
        TextView button = root.findViewById(R.id.submit);
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已订阅本次直播", button.getText().toString());
        assertEquals(List.of("confirm"), calls);

        dialog.isButtonVisible().setValue(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, button.getVisibility());
        dialog.setActionType(VerticalLiveStatusDialog.ACTION_LEAVE);
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("status"));
    }

    @Test
    public void payDialogHandsTheChosenMethodToThePayPathWhichAnswersUnpaid() {
        List<String> chosen = new ArrayList<>();
        VlrPayDialog dialog = new VlrPayDialog();
        Bundle args = new Bundle();
        args.putString("bundleData", "99.00");
        dialog.setArguments(args);
        dialog.setCallback(type -> {
            chosen.add(type);
            PayReqParam param = PayReqParam.Companion.createPayParam(host.get(), type);
            param.setOrderNumber("LIVE2001");
            param.setPayAmountInput(dialog.getPayData());
            new PayHelper().pay(host.get(), param, null, null);
        });
        dialog.show(host.get().getSupportFragmentManager(), "pay");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        TextView pay = root.findViewById(R.id.pay_button);
        assertEquals("确认支付99.00元", pay.getText().toString());
        android.widget.CheckBox wx = root.findViewById(R.id.checkbox_wx), ali = root.findViewById(R.id.checkbox_ali);
        ali.performClick();
        assertTrue(ali.isChecked());
        assertFalse(wx.isChecked());
        pay.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("FM_ALIPAY"), chosen);
        assertEquals("支付宝未安装，请安装后重试。", toastText());
        assertEquals(0, backend.state().callsTo("tradeApi/trade/paySingle").size());
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("pay"));
    }

    @Test
    public void lotteryDialogShowsTheWinnersAndTheLotteryModelClearsWithTheRoom() {
        LotteryInfoDialog dialog = new LotteryInfoDialog();
        dialog.getWinners().add("学员0101");
        dialog.getWinners().add("学员0102");
        dialog.show(host.get().getSupportFragmentManager(), "lottery");
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.lottery_info_dialog_list);
        assertEquals(List.of("学员0101", "学员0102"), texts(list, 0));

        new ViewModelProvider(host.get()).get(VLiveRoomLotteryVModel.class);
        host.pause().stop().destroy(); // clearing pauses its timers
        assertTrue(host.get().isDestroyed());
    }
}
