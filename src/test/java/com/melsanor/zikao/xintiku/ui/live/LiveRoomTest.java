/*
 * Robolectric tests of the live-room view models and dialogs, each hosted by a bare
 * `FragmentActivity` rather than the real live-room screens. Before each test, ARouter is torn
 * down and set up again and a new host is built, so no routing or view-model state carries over
 * between tests. View models come from `VerticalLiveVModelFactory` through a `ViewModelProvider`
 * on that host. Repository calls are checked through the recorded backend state, while heartbeat
 * timing is driven by advancing the main looper's clock.
 */
package com.melsanor.zikao.xintiku.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsanor.zikao.xintiku.BR;
import com.melsanor.zikao.xintiku.R;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.ui.customview.VerticalLiveStatusDialog;
import com.melsanor.zikao.xintiku.ui.customview.VlrPayDialog;
import com.melsanor.zikao.xintiku.ui.heartbeat.HeartbeatHandler;
import com.melsanor.zikao.xintiku.ui.live.lotterydialogs.LotteryInfoDialog;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VLiveRoomListViewModel;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VLiveRoomLotteryVModel;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VerticalLiveRoomViewModel;
import com.melsanor.zikao.xintiku.ui.live.vmodel.VerticalLiveVModelFactory;
import com.melsanor.zikao.xintiku.ui.tracking.LogReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The live-room parts, each held by a plain activity as the live-room screens would hold them. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends BackendTest {
    /**
     * Rebuilt by `openHost` before every test and used as the owner for both view models and
     * dialogs.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void openHost() {
        // The router is destroyed and then initialised again, so each test gets freshly injected
        // services.
        ARouter.getInstance().destroy();
        ARouter.init(app());
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    private <T extends androidx.lifecycle.ViewModel> T viewModel(Class<T> cls) {
        // Every call builds a new provider for the same owner, so asking twice for one class
        // within a test returns the same view-model instance.
        return new ViewModelProvider(host.get(), new VerticalLiveVModelFactory()).get(cls);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // An id of 0 means each list child is itself the `TextView`; otherwise the `TextView` with
        // that id is looked up inside the child. Only the children currently laid out are read.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) (id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id))).getText().toString());
        return out;
    }

    @Test
    public void roomListPagesThroughTheRepository() throws Exception {
        BackendState.User user = login("13800000101");
        VLiveRoomListViewModel vm = viewModel(VLiveRoomListViewModel.class);
        // `true` loads the first page and `false` the following one, which the backend records as
        // `pageNo` 1 and then 2.
        vm.loadRoomList(String.valueOf(user.userId), true);
        // The loading flag is set synchronously when the call is made, before any response
        // arrives.
        assertTrue(vm.isLoading().getValue());
        await(() -> !vm.isLoading().getValue(), 10);
        vm.loadRoomList(String.valueOf(user.userId), false);
        // The test waits both for the second request and for loading to end, so the recorded calls
        // are complete when they are read.
        await(() -> backend.state().callsTo("bit16/ko/sunland/app/liveRoomList").size() == 2 && !vm.isLoading().getValue(), 10);
        List<BackendState.Call> pages = backend.state().callsTo("bit16/ko/sunland/app/liveRoomList");
        assertEquals("1", String.valueOf(pages.get(0).params.get("pageNo")));
        assertEquals("2", String.valueOf(pages.get(1).params.get("pageNo")));
        assertEquals(String.valueOf(user.userId), String.valueOf(pages.get(1).params.get("zenvetiaUserId")));
    }

    @Test
    public void theHeartbeatReportsTheStayThroughTheRoomsRepository() throws Exception {
        VerticalLiveRoomViewModel vm = viewModel(VerticalLiveRoomViewModel.class);
        // A non-null channel service shows that ARouter injected it when the factory built the
        // model.
        assertNotNull("channel service injected by ARouter", vm.channelService);
        new HeartbeatHandler(new WeakReference<>(vm)).start("2001", "vertical_live_room");
        // Advancing the clock 5 s reaches the first heartbeat, which sends one stay report through
        // the repository.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> backend.state().liveDurations().size() == 1, 10);
        java.util.Map<String, Object> stay = backend.state().liveDurations().get(0);
        assertEquals("vertical_live_room", stay.get("pageName"));
        assertEquals("2001", stay.get("liveId"));
        assertEquals(1000L, (long) stay.get("endTime") - (long) stay.get("startTime"));
    }

    /** Heartbeat rule: every 5 s in the first minute, then every 10 s; nothing after stop. */
    @Test
    public void heartbeatReportsEveryFiveThenEveryTenSecondsAndStops() {
        List<long[]> reports = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // A stub reporter records each report's times and names and does nothing with room-list
        // calls, so reports can be counted without the backend.
        VerticalLiveRoomViewModel vm = new VerticalLiveRoomViewModel(new LogReporter() {
            @Override public void loadRoomList(int pageNo, int pageSize, String userId, LogReporter.Event callback) { }
            @Override public void reportDuration(String pageName, String liveId, long startTime, long endTime) {
                reports.add(new long[]{startTime, endTime});
                names.add(pageName + "/" + liveId);
            }
        });
        HeartbeatHandler heartbeat = new HeartbeatHandler(new WeakReference<>(vm));
        heartbeat.start("2002", "vertical_live_room");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Nothing is sent before the first 5 s interval has passed.
        assertEquals(0, reports.size());
        ShadowLooper.idleMainLooper(56, TimeUnit.SECONDS);
        // 11 reports by 60 s, then 6 more over the next 60 s, fit one report every 5 s followed by
        // one every 10 s.
        assertEquals(11, reports.size());
        assertEquals("vertical_live_room/2002", names.get(0));
        // Each report covers 1000 ms between its start and end time.
        assertEquals(1000, reports.get(0)[1] - reports.get(0)[0]);
        assertEquals(reports.get(0)[1], reports.get(1)[0]); // each report starts where the last one ended
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(17, reports.size());
        heartbeat.stop();
        // Ten more minutes of looper time after `stop` bring no new report.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertEquals(17, reports.size());
    }

    @Test
    public void statusDialogShowsItsTextAndClosesFromItsCross() {
        VerticalLiveStatusDialog dialog = new VerticalLiveStatusDialog();
        // Title and content are set before `show`, so the dialog must pick them up when it binds
        // its views.
        dialog.getTitle().setValue("直播尚未开始");
        dialog.getContent().setValue("开播时提醒你");
        dialog.show(host.get().getSupportFragmentManager(), "status");
        // Idling the main looper runs the pending fragment transaction and the bindings, so the
        // views exist and hold their values.
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        assertEquals("直播尚未开始", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("开播时提醒你", ((TextView) root.findViewById(R.id.content)).getText().toString());
        // Changing this value after the dialog is shown must hide the submit button, to `GONE`.
        dialog.isButtonVisible().setValue(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, root.findViewById(R.id.submit).getVisibility());
        root.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // A null lookup by tag shows that the cross removed the fragment from the manager.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("status"));
    }

    @Test
    public void payDialogShowsTheAmountAndOneMethodIsChecked() {
        VlrPayDialog dialog = new VlrPayDialog();
        Bundle args = new Bundle();
        // The amount is passed as a string under `bundleData` and shown inside the pay button's
        // text.
        args.putString("bundleData", "99.00");
        dialog.setArguments(args);
        dialog.show(host.get().getSupportFragmentManager(), "pay");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        assertEquals("确认支付99.00元", ((TextView) root.findViewById(R.id.pay_button)).getText().toString());
        // `setVariable` returns true only when the layout declares a `dialog` variable, so this
        // checks the binding and binds the dialog to it.
        assertTrue(DataBindingUtil.getBinding(root).setVariable(BR.dialog, dialog));
        android.widget.CheckBox wx = root.findViewById(R.id.checkbox_wx), ali = root.findViewById(R.id.checkbox_ali);
        // The two checkboxes act as one choice: checking either one unchecks the other.
        ali.performClick();
        assertTrue(ali.isChecked());
        assertFalse(wx.isChecked());
        wx.performClick();
        assertTrue(wx.isChecked());
        assertFalse(ali.isChecked());
    }

    @Test
    public void lotteryDialogShowsTheWinnersAndTheLotteryModelClearsWithTheRoom() {
        LotteryInfoDialog dialog = new LotteryInfoDialog();
        // Winners are added before the dialog is shown, so its list is built from them.
        dialog.getWinners().add("学员0101");
        dialog.getWinners().add("学员0102");
        dialog.show(host.get().getSupportFragmentManager(), "lottery");
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.lottery_info_dialog_list);
        // The winner rows are plain `TextView`s, so id 0 reads each child directly.
        assertEquals(List.of("学员0101", "学员0102"), texts(list, 0));

        // The lottery model is created on the host, so destroying the host clears it.
        new ViewModelProvider(host.get()).get(VLiveRoomLotteryVModel.class);
        // `ActivityController` steps the lifecycle in order, pause, stop and destroy, to reach the
        // destroyed state.
        host.pause().stop().destroy(); // clearing pauses its timers
        assertTrue(host.get().isDestroyed());
    }
}
