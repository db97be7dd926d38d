/*
 * Robolectric tests cover the dugui screens: the bill list and taking a bill, the take-order
 * failure screens, loading records, driver groups and driver info. Each test stores the member,
 * seeds rows in server.state, opens a screen and then reads what it shows or what the server
 * recorded. row() builds the seeded maps from key/value pairs, and bill() fills a full bill.
 * item() lays out a RecyclerView so its holders exist before they are looked up. One test
 * registers the instance on RxBus, so on17 counts code-17 events in events while registered.
 */
package com.galnodor.dugui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.view.activity.MainActivity;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.TakeOrderBean;
import com.galnodor.dugui.rxevent.DriverPreSignAtEvent;
import com.galnodor.dugui.view.activity.*;
import com.galnodor.dugui.view.activity.group.GroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Dugui bills, failure screens, loading records, driver groups, driver info. */
public class DuguiTest extends AppTestBase {

    /**
     * Counts DriverPreSignAtEvent posts. It only changes between register and unRegister in the
     * failure-screen test.
     */
    private int events;

    @Subscribe(code = 17, threadMode = ThreadMode.MAIN)
    public void on17(DriverPreSignAtEvent e) {
        events++;
    }

    /**
     * Reads alternating key and value arguments into an insertion-ordered map. Keys must be
     * Strings, and an odd count throws ArrayIndexOutOfBoundsException. Map.equals ignores order
     * when it is compared with server rows.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Pickup is "外高桥" plus the id, return and size are fixed, and total or service may be null to
     * test the missing-amount display.
     */
    private static Map<String, Object> bill(String id, String twinId, Object total, Object service, String valid, String shelfType) {
        return row("billId", id, "pickupAddress", "外高桥" + id, "returnAddress", "洋山", "contaSize", "40", "twinId", twinId,
                "totalBusineAmount", total, "serviceAmount", service, "pickValidTime", valid, "shelfType", shelfType);
    }

    /**
     * Formats today plus `plus` days in the default time zone. For example, day(1, "yyyy/MM/dd")
     * is tomorrow with slashes, which tests that deadlines in either separator are read.
     */
    private static String day(int plus, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + plus * 86_400_000L));
    }

    private static <T extends Activity> T open(Class<T> c, Intent in) {
        return Robolectric.buildActivity(c, in).setup().get();
    }

    /**
     * Measuring and laying out at 1080 by 5000 px makes the RecyclerView bind holders. A position
     * that is not bound returns null and throws here.
     */
    private static View item(Activity a, int rcv, int position) {
        RecyclerView rv = a.findViewById(rcv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object v, int id) {
        View t = v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id);
        return ((TextView) t).getText().toString();
    }

    private static int count(Activity a, int rcv) {
        return ((RecyclerView) a.findViewById(rcv)).getAdapter().getItemCount();
    }

    private static long hits(String text) {
        return server.log().stream().filter(l -> l.contains(text)).count();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void duguiHomeListsBillsTakesOneAndARefusalOpensTheFailScreen() {
        storeMember("13800000001", "1001", "r-1001");
        server.state.duguiBills.add(bill("B1", "", 1000, 50, day(0, "yyyy-MM-dd"), "1"));
        server.state.duguiBills.add(bill("B2", null, 800, 30, day(0, "yyyy-MM-dd"), "1"));
        DuGuiHomeActivity home = open(DuGuiHomeActivity.class, new Intent());
        await(() -> count(home, R.id.rcvDugui) == 2);
        assertEquals("共 2 单可接", text(home, R.id.tvTotalCount));
        assertEquals("外高桥B1", text(item(home, R.id.rcvDugui, 0), R.id.tvFinalPickupName));

        item(home, R.id.rcvDugui, 0).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> count(home, R.id.rcvDugui) == 1);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", server.state.duguiBills.get(0).get("takenBy"));
        assertNull(nextStarted());
        LoadingRecordActivity records = open(LoadingRecordActivity.class, new Intent());
        await(() -> count(records, R.id.rcvRecord) == 1);
        item(records, R.id.rcvRecord, 0).performClick();
        assertEquals("张师傅/13800000001", text(startNext(BusinessDetailsActivity.class), R.id.tvApUsername));

        // The list now starts with B2. Marking it taken by 1002 before confirming makes the take
        // fail, and the fail screen opens with the taken-by-another-driver message.
        item(home, R.id.rcvDugui, 0).performClick();
        server.state.duguiBills.get(1).put("takenBy", "1002");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CarriageFailActivity fail = startNext(CarriageFailActivity.class);
        assertEquals("该运单已被其他司机接走，请选择其他运单", text(fail, R.id.tvErrorMsg));
        // Back on the fail screen finishes it and makes the home request recommendBill again; the
        // list ends empty since both bills are taken.
        long before = hits("recommendBill");
        fail.findViewById(R.id.btnBack).performClick();
        assertTrue(fail.isFinishing());
        await(() -> hits("recommendBill") > before && count(home, R.id.rcvDugui) == 0);
    }

    @Test
    public void failureScreensShowTheirTextsAndTheirButtonsCloseOrGoHome() {
        storeMember("13800000001", "1001", "r-1001");
        MainActivity main = open(MainActivity.class, new Intent());
        // Registration comes after MainActivity is open. The finally block unregisters so later
        // tests do not touch this instance's counter.
        RxBus.get().register(this);
        TakeOrderBean bean = new TakeOrderBean();
        bean.setMessage("超出接单上限");
        bean.setMessage2("，请先完成在途运单");
        Intent in = new Intent().putExtra("TakeOrderBean", bean).putExtra("msg", "未绑定车头");
        try {
            CarriageFailActivity fail = open(CarriageFailActivity.class, in);
            // The fail screen joins message and message2 from the TakeOrderBean extra.
            assertEquals("超出接单上限，请先完成在途运单", text(fail, R.id.tvErrorMsg));
            fail.findViewById(R.id.btnBack).performClick();
            assertTrue(fail.isFinishing());
            // Back on the fail screen posts one code-17 event.
            await(() -> events == 1);

            assertEquals("未绑定车头", text(open(CarriageNoBindActivity.class, in), R.id.tvErrorMsg));
            // Without the msg extra the no-bind screen shows an empty text.
            assertEquals("", text(open(CarriageNoBindActivity.class, new Intent()), R.id.tvErrorMsg));

            // For each "2" screen, btnPreSin only finishes it. btnOther finishes it, leaves
            // MainActivity open and posts one event. The total of 3 is 1 from Back plus 1 for each
            // of the two screens, so btnPreSin posts none.
            for (Class<? extends Activity> c : List.of(CarriageFail2Activity.class, CarriageNoBind2Activity.class)) {
                Activity a = open(c, in);
                assertEquals(c == CarriageFail2Activity.class ? "超出接单上限，请先完成在途运单" : "未绑定车头", text(a, R.id.tvErrorMsg));
                a.findViewById(R.id.btnPreSin).performClick();
                assertTrue(a.isFinishing());
                shadowOf(getMainLooper()).idle();

                int seen = events;
                Activity b = open(c, in);
                b.findViewById(R.id.btnOther).performClick();
                assertTrue(b.isFinishing());
                assertFalse(main.isFinishing());
                await(() -> events == seen + 1);
            }
            assertEquals(3, events);
        } finally {
            RxBus.get().unRegister(this);
        }
    }

    @Test
    public void loadingRecordsListTheDriversDuguiTradesAndARowOpensItsDetail() {
        storeMember("13800000001", "1001", "r-1001");
        // Only T1 and T2 appear in the list: T3 belongs to member 1002 and T4 has shelfType 9. Row
        // 1 (T2) shows the supplement label.
        server.state.tranzTrades.add(row("tradeId", "T1", "mbrId", "1001", "operationStatus", 1, "shelfType", "1",
                "pickupAddress", "外高桥", "contaNo", "ABCU1234567", "price", 950));
        server.state.tranzTrades.add(row("tradeId", "T2", "mbrId", "1001", "operationStatus", 2, "shelfType", "2"));
        server.state.tranzTrades.add(row("tradeId", "T3", "mbrId", "1002", "operationStatus", 1, "shelfType", "1"));
        server.state.tranzTrades.add(row("tradeId", "T4", "mbrId", "1001", "operationStatus", 2, "shelfType", "9"));
        LoadingRecordActivity records = open(LoadingRecordActivity.class, new Intent());
        await(() -> count(records, R.id.rcvRecord) == 2);
        assertEquals("柜号：ABCU1234567", text(item(records, R.id.rcvRecord, 0), R.id.tvRecordContaNo));
        assertEquals(View.VISIBLE, item(records, R.id.rcvRecord, 1).findViewById(R.id.tvRecordSupplement).getVisibility());

        item(records, R.id.rcvRecord, 0).performClick();
        BusinessDetailsActivity detail = startNext(BusinessDetailsActivity.class);
        assertEquals("外高桥", text(detail, R.id.tvFinalPickupName));
        // Price 950 is shown with two decimals.
        assertEquals("¥ 950.00", text(detail, R.id.tvPrice));
    }

    @Test
    public void groupsListApplyWithAReasonAndMyGroupsAppearAfterJoining() {
        storeMember("13800000001", "1001", "r-1001");
        // 1001 is in neither group, so the cargo hub hides my-group.
        server.state.driverGroups.add(row("groupSeq", "G1", "groupName", "外高桥车队", "compName", "港运", "memberCount", 3));
        server.state.driverGroups.add(row("groupSeq", "G2", "groupName", "洋山车队", "members", row("1002", "2")));
        CargoActivity cargo = open(CargoActivity.class, new Intent());
        await(() -> cargo.findViewById(R.id.ll_mygroup).getVisibility() == View.INVISIBLE);
        settle();

        GroupActivity groups = open(GroupActivity.class, new Intent().putExtra("applyStatus", 0));
        await(() -> count(groups, R.id.rcvGroup) == 2);
        assertEquals("申请加入", text(item(groups, R.id.rcvGroup, 0), R.id.tvGroupStatus));
        // Applying opens an input dialog. The reason is uploaded together with the member's name,
        // phone and trailer, and the row then reads pending.
        item(groups, R.id.rcvGroup, 0).findViewById(R.id.tvGroupStatus).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        dialog().getInputEditText().setText("常跑外高桥");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "审核中".equals(text(item(groups, R.id.rcvGroup, 0), R.id.tvGroupStatus)));
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(row("groupSeq", "G1", "appMbrSeq", "1001", "appUserName", "张师傅", "appMobile", "13800000001",
                "appTrailerNo", "沪A12345", "applyReason", "常跑外高桥"), server.state.uploads.get("applyToGroup").get(0));

        // After the application, applyStatus 1 lists G1, and a new cargo hub shows my-group.
        GroupActivity mine = open(GroupActivity.class, new Intent().putExtra("applyStatus", 1));
        await(() -> count(mine, R.id.rcvGroup) == 1);
        assertEquals("外高桥车队", text(item(mine, R.id.rcvGroup, 0), R.id.tvGroupName));
        CargoActivity again = open(CargoActivity.class, new Intent());
        await(() -> again.findViewById(R.id.ll_mygroup).getVisibility() == View.VISIBLE);
    }

    @Test
    public void driverInfoShowsTheMembersNamePhoneAndTrailer() {
        storeMember("13800000001", "1001", "r-1001");
        PZDriverInfoActivity info = open(PZDriverInfoActivity.class, new Intent());
        assertEquals("张师傅", text(info, R.id.tvDriverName));
        assertEquals("13800000001", text(info, R.id.tvDriverPhone));
        assertEquals("沪A12345", text(info, R.id.tvDriverTrailer));
    }

    @Test
    public void billRowsShowTheNetAmountTheDeadlineAndTheSupplementLabel() {
        storeMember("13800000001", "1001", "r-1001");
        server.state.duguiBills.add(bill("B1", "", 1000, 50, day(0, "yyyy-MM-dd"), "1"));
        server.state.duguiBills.add(bill("B2", "B9", 1000, 50, day(1, "yyyy/MM/dd"), "9"));
        server.state.duguiBills.add(bill("B3", null, 700, null, day(2, "yyyy-MM-dd"), "1"));
        server.state.duguiBills.add(bill("B4", null, null, 20, day(5, "yyyy-MM-dd"), "1"));
        DuGuiHomeActivity home = open(DuGuiHomeActivity.class, new Intent());
        await(() -> count(home, R.id.rcvDugui) == 4);
        String[][] want = {{"¥ 950.00", "今天截止", "40'x 1"}, {"¥ 900.00", "明天截止", "40'x 2"},
                {"¥ 700.00", "后天截止", "40'x 1"}, {"--", day(5, "MM/dd") + "截止", "40'x 1"}};
        for (int i = 0; i < 4; i++) {
            View v = item(home, R.id.rcvDugui, i);
            assertEquals(want[i][0], text(v, R.id.tvBusineAmount));
            assertEquals(want[i][1], text(v, R.id.tvValidTime));
            assertEquals(want[i][2], text(v, R.id.tvContaSize));
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, v.findViewById(R.id.tvBuliaoType).getVisibility());
        }
        // The confirm dialog for B2 repeats its twin size and amount.
        item(home, R.id.rcvDugui, 1).performClick();
        String content = dialog().getContentView().getText().toString();
        assertTrue(content, content.contains("40'x 2") && content.contains("¥ 900.00"));
    }

    @Test
    public void groupApplyIsRefusedWhilePendingNeedsAReasonAndMyGroupsShowTheStatus() {
        storeMember("13800000001", "1001", "r-1001");
        // 1001 has status "1" in G2 and "3" in G3; G3's row offers reapplying after refusal.
        server.state.driverGroups.add(row("groupSeq", "G2", "groupName", "洋山车队", "members", row("1001", "1")));
        server.state.driverGroups.add(row("groupSeq", "G3", "groupName", "芦潮车队", "members", row("1001", "3")));
        GroupActivity groups = open(GroupActivity.class, new Intent().putExtra("applyStatus", 0));
        await(() -> count(groups, R.id.rcvGroup) == 2);
        assertEquals("已拒绝，重新申请", text(item(groups, R.id.rcvGroup, 1), R.id.tvGroupStatus));
        // While G2 is pending, the two clicks log one checkApplyToGroup request in all, show the
        // pending-application toast and open no input dialog.
        item(groups, R.id.rcvGroup, 0).findViewById(R.id.tvGroupStatus).performClick();
        item(groups, R.id.rcvGroup, 1).findViewById(R.id.tvGroupStatus).performClick();
        await(() -> "您已有待审核的入组申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, hits("checkApplyToGroup"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        // With G2 at status "2", reapplying to G3 opens the dialog. A whitespace-only reason is
        // refused with a toast and sends no applyToGroup request.
        server.state.driverGroups.get(0).put("members", row("1001", "2"));
        item(groups, R.id.rcvGroup, 1).findViewById(R.id.tvGroupStatus).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        dialog().getInputEditText().setText("   ");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("请输入申请理由", ShadowToast.getTextOfLatestToast());
        assertEquals(0, hits("/applyToGroup"));

        // applyStatus 1 lists only G2 and shows it as joined.
        GroupActivity mine = open(GroupActivity.class, new Intent().putExtra("applyStatus", 1));
        await(() -> count(mine, R.id.rcvGroup) == 1);
        assertEquals("已加入", text(item(mine, R.id.rcvGroup, 0), R.id.tvGroupStatus));
    }
}
