/*
 * Robolectric tests drive IndexActivity and CargoActivity against the shared stub server. Tests
 * seed the server through st() with messages, red packets, routes and groups, then read its
 * request log through count() to see which calls the screens made. Before each test, clearCaches
 * resets static model caches and stores the member. home() builds the index screen and waits for
 * its own hasDisclaimer request, so startup calls are already under way when a test begins.
 * Assertions compare server rows with JSON-built maps, and they read texts from whichever showing
 * dialog holds a given view id.
 */
package com.galnodor.bem.view.index;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.R;
import com.galnodor.bem.rxevent.UserEvent;
import com.galnodor.bem.view.activity.*;
import com.galnodor.bem.view.webview.RedEnvelopeWebActivity;
import com.galnodor.dugui.entity.MarketAvailableBillsDesc;
import com.galnodor.dugui.model.*;
import com.galnodor.dugui.view.activity.*;
import com.galnodor.dugui.view.activity.export.*;
import com.galnodor.dugui.view.activity.group.GroupActivity;
import com.solvedor.config.UserInfoEntity;
import com.galnodor.stub.State;
import com.galnodor.stub.StubServer;
import com.solvedor.config.UserSpf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import gorden.rxbus2.RxBus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** IndexActivity's tabs, driver home, message and personal centres, cargo hub. */
public class HomeTabsTest extends AppTestBase {

    /**
     * Member phone used by storeMember and as the key of the server's per-phone records
     * (protocolSigned, disclaimerKnown, redPacketDrivers, users).
     */
    private static final String PHONE = "13800000001";

    /**
     * DriverModel and ArkCommonModel keep static caches that outlive a single test in the same
     * JVM. Nulling the route record and common routes, and giving a fresh bills description, makes
     * each test start from the server again instead of from a previous test's answers.
     */
    @Before
    public void clearCaches() {
        DriverModel.mDriverRouteRecordEntity = null;
        DriverModel.mCommonRoutesEntity = null;
        ArkCommonModel.marketAvailableBillsDesc = new MarketAvailableBillsDesc();
        storeMember(PHONE, "1001", "r-1001");
    }

    private IndexActivity home() {
        // Counting before the build lets the wait tell this activity's request from earlier ones.
        // For example, with one earlier home() n is 1, so the wait ends only once a second
        // hasDisclaimer request is logged.
        long n = count("hasDisclaimer");
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        await(() -> count("hasDisclaimer") > n);
        settle();
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> row(String json) {
        try {
            return StubServer.MAPPER.readValue(json.replace('\'', '"'), Map.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Adds n messages for member 1001, and the first `unread` of them get isReaded "N". The format
     * takes three arguments: %02d and %d use the first two copies of i, %<d reuses the second, and
     * %s takes the flag. So message 3 of messages(3, 2) is m03, c3, 2024-06-03 and "Y".
     */
    private static void messages(int n, int unread) {
        for (int i = 1; i <= n; i++)
            st().messages.add(row(String.format("{'mbrId':'1001','msgId':'m%02d','msgContent':'c%d','sendTime':'2024-06-0%<d','isReaded':'%s'}", i, i, i <= unread ? "N" : "Y")));
    }

    private static State st() {
        return server.state;
    }

    private static long count(String text) {
        return server.log().stream().filter(l -> l.contains(text)).count();
    }

    /**
     * Dismissed dialogs stay in ShadowDialog's list, so isShowing filters them out. Several
     * startup dialogs can be showing at once, and the first one that holds the id wins; the result
     * is null when none does.
     */
    private static Dialog shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /**
     * Works on a dialog, any view, or else casts the argument to an Activity. A wrong argument
     * type, or an id that is not a TextView, throws ClassCastException.
     */
    private static String text(Object in, int id) {
        Object v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : in instanceof View ? ((View) in).findViewById(id)
                : ((android.app.Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Clicks, then lets 100 ms pass (a frame, delayed posts). */
    private static void click(View v) {
        // A null view is allowed, so click(null) only advances the main looper by 100 ms to let
        // posted work and delayed server answers run.
        if (v != null) v.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Sends DOWN, MOVE, MOVE, UP at x 9, with y at 300, 300+dy/2, 300+dy and 300+dy. With dy 400
     * that is 300, 500, 700, 700, a pull down on the refresh layout; a negative dy pulls up.
     */
    private static void drag(View v, int dy) {
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}[i], 9, 300 + dy * Math.min(i, 2) / 2, 0));
    }

    private static int items(MessageCenter2Fragment f) {
        return f.rcv.getAdapter().getItemCount();
    }

    /**
     * Relies on the fragment order home, messages, personal, so index 1 is the message centre once
     * tab 1 has been clicked.
     */
    private static MessageCenter2Fragment messageTab(IndexActivity a) {
        click(a.bd.flTab1);
        return (MessageCenter2Fragment) a.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void tabsShowTheirFragmentAndTheBadgeFollowsTheMessages() {
        // Three messages with two unread give badge 2. Adding four more unread ones makes six
        // unread on the server. Opening the tab must bring the badge to 6 with exactly one more
        // getUserMsg request. Going back to tab 0 by way of tab 2 must ask hasInGroup again.
        messages(3, 2);
        IndexActivity a = home();
        assertEquals(3, a.getSupportFragmentManager().getFragments().size());
        await(() -> "2".equals(a.bd.tvBadge1.getText().toString()));
        assertTrue(a.bd.flTab0.isSelected());
        long homeShown = count("hasInGroup"), msgShown = count("getUserMsg");
        messages(4, 4);
        messageTab(a);
        assertTrue(a.bd.flTab1.isSelected());
        await(() -> "6".equals(a.bd.tvBadge1.getText().toString()));
        assertEquals(msgShown + 1, count("getUserMsg"));
        click(a.bd.flTab2);
        click(a.bd.flTab0);
        await(() -> count("hasInGroup") > homeShown);
    }

    @Test
    public void driverHomeRunsItsStartupChecksInTurn() {
        String u = server.baseUrl();
        // The red packet's share picture is served from the stub's files, so the share from the
        // web screen can load it. On success the server records PHONE in sharedBy.
        st().redPackets.add(row("{'redEnvelopeId':'rp1','redEnvelopeName':'新人红包','redEnvelopeURL':'" + u
                + "webapp/index.html','weChatShare':true,'weChatShareURL':'" + u + "s','weChatSharePic':'" + u + "files/rp.png','sharedBy':[]}"));
        st().files.put("rp.png", List.of("红包"));
        st().duguiBills.add(row("{'billId':'b1'}"));
        st().commonRoutes.add(row("{'code':'R1','nameCh':'洋山'}"));
        st().commonRoutes.add(row("{'code':'R2','nameCh':'吴淞'}"));
        IndexActivity a = home();
        // Three startup dialogs are up together: the red packet list (ivClose), the protocol
        // (btnYes) and the disclaimer (tvTitle).
        await(() -> shown(R.id.ivClose) != null && shown(R.id.btnYes) != null && shown(R.id.tvTitle) != null);
        assertEquals("驼老板(" + PHONE + ")", text(a, R.id.tvName) + text(a, R.id.tvPhoneNum));
        await(() -> "可接 1 单".equals(text(a, R.id.tvDgd)));
        // The driver info sent for red packets, built from the stored member, must equal this row
        // exactly, including the numeric colour and power type fields.
        await(() -> row("{'driverName':'张师傅','driverPhone':'" + PHONE + "','carNum':'沪A12345','carPlateColor':3,'powerType':1}")
                .equals(st().redPacketDrivers.get(PHONE)));
        ViewGroup rcv = shown(R.id.ivClose).findViewById(R.id.rcv);
        await(() -> rcv.getChildCount() == 1);
        assertEquals("新人红包", text(rcv, R.id.tvRedEnvelopeName));
        click(rcv.findViewById(R.id.tvParticipated));
        shadowOf(startNext(RedEnvelopeWebActivity.class)).clickMenuItem(R.id.action_share);
        await(() -> served("complete/share/rp1"));
        assertEquals(List.of(PHONE), st().redPackets.get(0).get("sharedBy"));
        Dialog protocol = shown(R.id.btnYes);
        assertEquals(st().protocol, text(protocol, R.id.tvContent));
        // With a different mbrId on the server, signing answers with the member-mismatch toast and
        // the protocol dialog stays open. Restoring 1001 lets the second click sign it.
        st().users.get(PHONE).mbrId = "9";
        click(protocol.findViewById(R.id.btnYes));
        await(() -> "会员信息不符，请重新登录".equals(getTextOfLatestToast()));
        assertTrue(protocol.isShowing());
        st().users.get(PHONE).mbrId = "1001";
        click(protocol.findViewById(R.id.btnYes));
        await(() -> !protocol.isShowing() && st().protocolSigned.contains(PHONE));
        Dialog disclaimer = shown(R.id.tvTitle);
        click(disclaimer.findViewById(R.id.btn));
        await(() -> !disclaimer.isShowing() && st().disclaimerKnown.contains(PHONE));
        // Once protocol and disclaimer are done, a fresh home shows the route picker (flPiers)
        // built from the two seeded common routes.
        home();
        await(() -> shown(R.id.flPiers) != null);
        Dialog route = shown(R.id.flPiers);
        ViewGroup piers = route.findViewById(R.id.flPiers), routes = route.findViewById(R.id.flRoutes);
        // Submit checks piers first and then routes; each empty choice gives its own toast and
        // leaves the dialog open. Pier children 0 and 2 and route child 1 (R2) must be saved as
        // the row below.
        click(route.findViewById(R.id.tvSubmit));
        assertEquals("请选择常做还柜码头", getTextOfLatestToast());
        click(piers.getChildAt(0));
        click(piers.getChildAt(2));
        click(route.findViewById(R.id.tvSubmit));
        assertEquals("请选择常跑路线", getTextOfLatestToast());
        click(routes.getChildAt(1));
        click(route.findViewById(R.id.tvSubmit));
        await(() -> !route.isShowing());
        assertEquals(row("{'id':'R1001','mbrId':'1001','piers':'YICT,SCT','routes':'R2','routesName':'吴淞'}"), st().driverRoutes.get("1001"));
    }

    @Test
    public void messageCentrePagesRefreshesOpensAndDeletes() {
        // Twelve messages with a page size of ten: the first load shows 10 items, the header shows
        // the total of 12, and scrolling to the end loads the last 2.
        messages(12, 2);
        IndexActivity a = home();
        MessageCenter2Fragment f = messageTab(a);
        await(() -> items(f) == 10);
        assertEquals("共 12 条记录", f.tvNum.getText().toString());
        f.rcv.scrollBy(0, 100000);
        await(() -> items(f) == 12);
        // Lets the end-of-list handling run before checking that the tip below the list is
        // visible.
        click(null);
        assertEquals(View.VISIBLE, f.tvtip.getVisibility());
        f.rcv.scrollToPosition(0);
        click(null);
        long loads = count("getUserMsg");
        // Pulling to refresh must request the first page again and cut the list back to 10.
        drag(f.refresh, 400);
        await(() -> count("getUserMsg") > loads && items(f) == 10);
        // Opening the first message, which is unread, marks it read on the server and drops the
        // badge from 2 to 1. It also starts MsgDetailActivity, whose WebView loads the content.
        click(f.rcv.getChildAt(0));
        await(() -> "Y".equals(st().messages.get(0).get("isReaded")));
        assertEquals("1", a.bd.tvBadge1.getText().toString());
        MsgDetailActivity detail = startNext(MsgDetailActivity.class);
        // The WebView is looked up by position: the first child of Ll's third child.
        WebView web = (WebView) ((ViewGroup) detail.Ll.getChildAt(2)).getChildAt(0);
        await(() -> shadowOf(web).getLastLoadData() != null);
        assertEquals("c1 2024-06-01", shadowOf(web).getLastLoadData().data + " " + detail.tvDate.getText());
        // The clear action shows the edit bar (ll). Checking cb selects all 10 loaded rows, and
        // deleting them leaves 2 on the server and in the list and hides the bar.
        f.toolbar.getMenu().performIdentifierAction(R.id.action_clear, 0);
        assertEquals(View.VISIBLE, f.ll.getVisibility());
        click(f.cb);
        assertEquals("删除(10)", f.tvDelect.getText().toString());
        click(f.tvDelect);
        await(() -> st().messages.size() == 2 && items(f) == 2);
        assertEquals(View.GONE, f.ll.getVisibility());
        // After an empty server list and a refresh, the progress layout shows the empty hint and
        // the adapter holds nothing.
        st().messages.clear();
        drag(f.refresh, 400);
        await(() -> "暂时没有消息".equals(text(f.progressLayout, R.id.util_progress_hint)));
        assertEquals(0, items(f));
    }

    @Test
    public void aFailedLoadMoreAsksTheSamePageAgain() throws Exception {
        // The second page is requested while offline and fails. The messages are then seeded again
        // on the restarted server.
        messages(20, 0);
        MessageCenter2Fragment f = messageTab(home());
        await(() -> items(f) == 10);
        offline();
        f.rcv.scrollBy(0, 100000);
        settle();
        startServer();
        messages(20, 0);
        // Scrolling up and back down inside the condition fires load-more again on each check.
        // Reaching 20 items shows that page 2 was asked again after the failure.
        await(() -> {
            f.rcv.scrollBy(0, -100000);
            f.rcv.scrollBy(0, 100000);
            return items(f) == 20;
        });
    }

    @Test
    public void aShareImageThatFailsToLoadIsReported() {
        // none.png is not among the stub's files, so fetching the share picture fails and the
        // share shows the picture-failure toast.
        String u = server.baseUrl();
        RedEnvelopeWebActivity r = Robolectric.buildActivity(RedEnvelopeWebActivity.class, new Intent().putExtra("httpUrl", u + "webapp/index.html")
                .putExtra("weChatShareUrl", u + "s").putExtra("weChatSharePic", u + "files/none.png")).setup().get();
        shadowOf(r).clickMenuItem(R.id.action_share);
        await(() -> "图片获取失败".equals(getTextOfLatestToast()));
    }

    @Test
    public void personalCentreOpensTheUpdateScreenAndLogsOut() {
        // llUpdate starts UpdateAppActivity. Confirming logout with the positive button clears the
        // stored member, starts LoginPhoneActivity and finishes the index screen.
        IndexActivity a = home();
        click(a.bd.flTab2);
        click(a.findViewById(R.id.llUpdate));
        assertEquals(UpdateAppActivity.class.getName(), nextStarted());
        click(a.findViewById(R.id.llLogOut));
        click(ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive));
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted());
        assertTrue(UserSpf.getMbrBean() == null && a.isFinishing());
        // Logout cleared the member, so it is stored again before the second home screen.
        storeMember(PHONE, "1001", "r-1001");
        IndexActivity b = home();
        // A LOGOUT_CODE event on RxBus must do the same as the button: clear the member, open
        // login and finish. click(null) lets the event be delivered first.
        RxBus.get().send(UserEvent.LOGOUT_CODE, new UserEvent());
        click(null);
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted());
        assertTrue(UserSpf.getMbrBean() == null && b.isFinishing());
    }

    @Test
    public void cargoHubChecksProtocolIncomeSwitchAndDisclaimer() {
        // Income-detail switch 1 makes llSrmx visible, and the one shelf order makes the count
        // read 1.
        st().incomeDetailSwitch = 1;
        st().shelfOrders.add(row("{'shelfId':'s1'}"));
        CargoActivity c;
        synchronized (server) { // answers wait until the menu exists, as on a device
            c = Robolectric.buildActivity(CargoActivity.class).setup().get();
            click(null);
        }
        await(() -> shown(R.id.btnYes) != null && shown(R.id.tvTitle) != null);
        await(() -> c.findViewById(R.id.llSrmx).getVisibility() == View.VISIBLE && "可接 1 单".equals(text(c, R.id.tvJkd)));
        Dialog protocol = shown(R.id.btnYes);
        click(protocol.findViewById(R.id.btnYes));
        await(() -> !protocol.isShowing() && st().protocolSigned.contains(PHONE));
        Dialog disclaimer = shown(R.id.tvTitle);
        click(disclaimer.findViewById(R.id.btn));
        await(() -> !disclaimer.isShowing() && st().disclaimerKnown.contains(PHONE));
        // The help menu item opens the disclaimer dialog again, found by its title text.
        shadowOf(c).clickMenuItem(R.id.action_help);
        assertEquals("免责声明", text(shown(R.id.tvTitle), R.id.tvTitle));
    }

    @Test
    public void everyEntryOpensItsScreenAndMyGroupFollowsTheGroupCount() {
        // Member 1001 holds status "2" in g1, which makes the my-group entry visible on both
        // screens.
        st().driverGroups.add(row("{'groupSeq':'g1','members':{'1001':'2'}}"));
        IndexActivity a = home();
        ActivityController<CargoActivity> cargo = Robolectric.buildActivity(CargoActivity.class).setup();
        // ids and screens are parallel arrays. The last two entries open GroupActivity with
        // applyStatus i-5, that is 0 for ll_group and 1 for ll_mygroup.
        int[] ids = {R.id.llDgpzyw, R.id.llCkpzyw, R.id.llDgpzdd, R.id.llCkpzdd, R.id.llSjzlwh, R.id.ll_group, R.id.ll_mygroup};
        Class<?>[] screens = {DuGuiHomeActivity.class, ExportCargoActivity.class, LoadingRecordActivity.class,
                ExportRecordActivity.class, PZDriverInfoActivity.class, GroupActivity.class, GroupActivity.class};
        // The same entries are checked on the index screen's decor view and on the cargo hub's.
        for (View root : new View[]{a.getWindow().getDecorView(), cargo.get().getWindow().getDecorView()}) {
            await(() -> root.findViewById(R.id.ll_mygroup).getVisibility() == View.VISIBLE);
            for (int i = 0; i < ids.length; i++) {
                click(root.findViewById(ids[i]));
                var next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                if (i > 4) assertEquals(i - 5, next.getIntExtra("applyStatus", -1));
            }
        }
        // Without the income switch set, the cargo hub leaves llSrmx invisible.
        assertEquals(View.INVISIBLE, cargo.get().findViewById(R.id.llSrmx).getVisibility());
        // After the groups are cleared, reshowing tab 0 and resuming the cargo hub must each query
        // again and hide my-group.
        st().driverGroups.clear();
        click(a.bd.flTab1);
        click(a.bd.flTab0);
        cargo.pause().resume();
        await(() -> a.findViewById(R.id.ll_mygroup).getVisibility() == View.INVISIBLE
                && cargo.get().findViewById(R.id.ll_mygroup).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void trailerTextGivesPlateAndColourType() {
        // Fragment 0 is the driver home. In each case the default trailer text "plate(colour)"
        // must reach the server as carNum without the bracket and as the carPlateColor given in
        // the third column. For example, 沪C2 with the second colour gives plate colour 2.
        DriverHomeFragment f = (DriverHomeFragment) home().getSupportFragmentManager().getFragments().get(0);
        UserInfoEntity user = UserSpf.getUserInfoEntity();
        for (String[] c : new String[][]{{"沪B1(蓝)", "沪B1", "1"}, {"沪C2(黄)", "沪C2", "2"}, {"沪D3(绿)", "沪D3", "3"}}) {
            user.getData().setDefaultTrailer(c[0]);
            UserSpf.setUserInfoEntity(user);
            f.uploadDriverInfo();
            await(() -> c[1].equals(st().redPacketDrivers.get(PHONE).get("carNum")));
            assertEquals(Integer.valueOf(c[2]), st().redPacketDrivers.get(PHONE).get("carPlateColor"));
        }
    }

    @Test
    public void pagingStopsAtTheLastPageAndOnlyUnreadOpensLowerTheBadge() {
        // There are 20 messages and only the first is unread. Both pages load, and a pull up at
        // the last page must not ask again: three getUserMsg.do requests in all.
        messages(20, 1);
        IndexActivity a = home();
        MessageCenter2Fragment f = messageTab(a);
        await(() -> items(f) == 10);
        f.rcv.scrollBy(0, 100000);
        await(() -> items(f) == 20);
        drag(f.refresh, -400);
        f.rcv.scrollToPosition(0);
        click(null);
        // Row 1 is already read, so opening it leaves the badge at 1 and sends no
        // updateMsgReadStatus.
        click(f.rcv.getChildAt(1));
        assertEquals("1", a.bd.tvBadge1.getText().toString());
        assertEquals(3, count("getUserMsg.do"));
        assertEquals(0, count("updateMsgReadStatus"));
    }

    @Test
    public void protocolComesBeforeRoutesAndARouteRecordIsAskedOnce() {
        // With the protocol already signed, home queries the driver routes; no route picker is
        // shown here.
        st().protocolSigned.add(PHONE);
        home();
        await(() -> served("queryDriverRoutes"));
        click(null);
        assertNull(shown(R.id.flPiers));
        // A route record exists for the next two homes. Then the protocol is unsigned, so the
        // fourth home shows the protocol with its decline button.
        st().driverRoutes.put("1001", row("{'id':'R9'}"));
        home();
        home();
        st().protocolSigned.clear();
        IndexActivity a = home();
        await(() -> shown(R.id.btnNo) != null);
        // Four homes but only two getDriverCommonRoute requests, and the route picker never
        // appears while the protocol is unsigned.
        assertEquals(2, count("getDriverCommonRoute"));
        assertNull(shown(R.id.flPiers));
        // Declining the protocol finishes the index screen.
        click(shown(R.id.btnNo).findViewById(R.id.btnNo));
        assertTrue(a.isFinishing());
    }
}
