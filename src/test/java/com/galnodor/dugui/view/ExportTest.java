/*
 * Exercises the export screens under Robolectric against the shared fake server state from
 * AppTestBase. Each test seeds that state with JSON fixtures, opens screens and clicks views. It
 * then checks texts, toasts, dialogs, launched intents and the changes written back into the
 * state. Launches are consumed in order: next() waits for and removes the next started intent, and
 * open() asserts its target class before building that activity from the same intent. So any
 * launch a test leaves unconsumed is what the following open() sees. Dialog helpers read
 * ShadowDialog's records, which pick() and one test reset so that later waits find only new
 * dialogs.
 */
package com.galnodor.dugui.view;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.view.activity.IndexActivity;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.view.activity.*;
import com.galnodor.dugui.view.activity.export.*;
import com.galnodor.dugui.view.activity.survey.*;
import com.galnodor.dugui.view.dialog.CancelAppointmentAtDialog;
import com.galnodor.stub.State;
import com.solvedor.config.*;
import com.solvedor.util.*;
import com.solvedor.view.ManagerShowPictureActivity;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import java.io.File;
import static android.os.Looper.getMainLooper;
import static com.galnodor.dugui.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The export screens. */
@Config(qualifiers = "w480dp-h4000dp")
public class ExportTest extends AppTestBase {

    /**
     * Four trades for member 1001. M ends with the operationStatus key, so each use supplies the
     * status right after it. The two with status 1 are the rows of tab 0, and T1 carries every
     * field the row and detail tests read. The two with status 2 are trades on shelves N3 and N4,
     * whose surveyStatus 1 and 2 lead to the send-survey and survey-result screens.
     */
    private static final String M = "'mbrId':'1001','operationStatus':", TRADES = "[{'tradeId':'T1'," + M + "1,'tradeStatus':'交易达成','shelfType':'2',"
            + "'totalNodes':5,'currNode':7,'dispatcherPhone':'021','shelfId':'S7','redirect':'RESUBMIT_FEE','loadingCargoDetailAddress':'地址:X',"
            + "'twincontAllow':'A','twincontMode':'B','dispatchBillUrl':'d1.png','entrustBillUrl':'no.png','urlBoth':'e:p1.png,e:p2.png'},{"
            + M + "1,'dispatcherPhone':'022','redirect':'DECLARE_FEE'},{" + M + "2,'tradeStatus':'交易成功','shelfNo':'N3','surveySeq':'1','surveyStatus':1},{"
            + M + "2,'tradeStatus':'交易成功','shelfNo':'N4','surveySeq':'1','surveyStatus':2}]";

    /**
     * Fixtures use single quotes to avoid escaping. The unchecked cast takes its type from the
     * assignment target, so a fixture whose shape differs from the field it is stored in fails
     * only where it is used.
     */
    private static <T> T json(String s) {
        return (T) JsonUtil.json2Object(s.replace('\'', '"'), Object.class);
    }

    private static State st() {
        return server.state;
    }

    private static View row(RecyclerView rcv, int pos) {
        await(() -> rcv.findViewHolderForAdapterPosition(pos) != null);
        return rcv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Views are used as they are, and dialogs and activities through their window's decor view.
     * Any other object fails the Activity cast.
     */
    private static View root(Object o) {
        return o instanceof View ? (View) o : (o instanceof Dialog ? ((Dialog) o).getWindow() : ((Activity) o).getWindow()).getDecorView();
    }

    private static String text(Object o, int id) {
        return ((TextView) root(o).findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper first runs pending posted work, such as list binding, so the view
     * found is in its current state.
     */
    private static void click(Object o, int id) {
        shadowOf(getMainLooper()).idle();
        root(o).findViewById(id).performClick();
    }

    /**
     * Peeking waits without consuming, then the get removes the intent, so successive calls return
     * successive launches in start order.
     */
    private static Intent next() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The activity is built from the captured intent itself so that its extras reach it, and
     * setup() takes it through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> c) {
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * expected is the List.toString() of the dialog items, for example "[电话：021]". The record is
     * reset before selecting so that a later wait for a MaterialDialog cannot match this one.
     */
    private static void pick(String expected, int which) {
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog m = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(expected, m.getItems().toString());
        ShadowDialog.reset();
        m.onItemSelected(m, m.getView(), which, "", false);
    }

    /**
     * The array lets the lambda hand back its match. reduce keeps the last showing dialog that
     * holds the view, so a newer dialog wins over an older one still listed.
     */
    private static Dialog dlg(int id) {
        Dialog[] found = new Dialog[1];
        await(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(id) != null).reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Seeds a full record set: two cancel reasons, and two fees for T1 that add up to 150.5. It
     * also adds one feedback node, the picture files, and a two-question survey for N3 and N4,
     * with answers stored only for N4 (q1 option 2, q2 "ok"). With home true the screen is reached
     * through the home entry, consuming that launch; otherwise it is built directly. Both paths
     * wait until tab 0 holds the two open trades.
     */
    private static ExportRecordActivity records(boolean home) {
        storeMember("13800000001", "1001", "r-1001");
        st().tranzTrades = json(TRADES);
        st().cancelReasons = json("[{'code':'R1'},{'code':'R2'}]");
        st().fees.put("T1", json("{'dataset':[{'feeAmount':100},{'feeAmount':50.5}]}"));
        st().tradeFeedback.put("T1", json("[{'nodeName':'n1','images':'d1.png'}]"));
        st().files = json("{'d1.png':['D1'],'e:p1.png':['P1'],'e:p2.png':['P2']}");
        String q = "{'questions':[{'questionSeq':'q1','questionType':'1','options':[{'optionSeq':'1'},{'optionSeq':'2'}]},{'questionSeq':'q2'}]}";
        st().surveys.put("N3/1", json(q));
        st().surveys.put("N4/1", json(q));
        st().surveyAnswers.put("N4/1", json("[{'questionSeq':'q1','optionSeqs':'2'},{'questionSeq':'q2','answerContent':'ok'}]"));
        if (home) home(llCkpzdd);
        ExportRecordActivity a = home ? open(ExportRecordActivity.class) : Robolectric.buildActivity(ExportRecordActivity.class).setup().get();
        await(() -> a.getFragment(0) != null && a.getFragment(0).getAdapter().getItemCount() == 2);
        return a;
    }

    /**
     * Builds a new home activity on each call; its launch stays queued for next() or open().
     */
    private static void home(int entry) {
        click(Robolectric.buildActivity(IndexActivity.class).setup().get(), entry);
    }

    /**
     * Assumes the tab's fragment view already exists, which records() has waited for on tab 0.
     */
    private static RecyclerView list(ExportRecordActivity a, int tab) {
        return a.getFragment(tab).getView().findViewById(rcvExRecord);
    }

    /**
     * Builds a fresh record screen, opens the first row of tab 0 (trade T1) and returns the detail
     * screen's root.
     */
    private static View detail() {
        click(row(list(records(false), 0), 0), ll_item);
        return root(open(ExportOrderDetailActivity.class));
    }

    /**
     * Waits for exactly one record row, matching the single feedback node seeded for T1, and
     * returns the row container.
     */
    private static View ark(View from, int id) {
        click(from, id);
        ViewGroup g = open(ArkFeedbackActivity.class).findViewById(llArkRecords);
        await(() -> g.getChildCount() == 1);
        return g;
    }

    /**
     * S1 is assigned to this member with billMode '0', and S3 is a market order with dispatcher
     * phone 02166. The pending notification for 1001 shows a dialog on the cargo screen.
     */
    @Test
    public void exportOrdersFromTheHomeEntry() {
        storeMember("13800000001", "1001", "r-1001");
        st().shelfOrders = json("[{'shelfId':'S1','group':'assign','assignee':'1001','billMode':'0','twincontAllow':'是'},{'shelfId':'S2','group':'assign','assignee':'1002'},{'shelfId':'S3','group':'market','dispatcherPhone':'02166'}]");
        st().exNotifications.put("1001", json("{'notifyMsg':'请反馈','redirect':'FEEDBACK_CONTA','notifyDetail':{'tradeId':'T9'}}"));
        home(llCkpzyw);
        ExportCargoActivity a = open(ExportCargoActivity.class);
        await(() -> a.getGroups().size() == 2);
        RecyclerView rcv = a.findViewById(rcvExCargo);
        assertEquals("指派货单", text(row(rcv, 0), tv_type));
        View paper = row(rcv, 1);
        assertEquals("有纸接单", text(paper, tvOrder));
        assertEquals("孪", text(paper, tvCustomsMode));
        // The row's content background carries the member's phone as its mText field.
        assertEquals("13800000001", getField(paper.findViewById(rlContent).getBackground(), "mText"));
        View paperless = row(rcv, 3);
        assertEquals("无纸接单", text(paperless, tvOrder));

        // The notification's FEEDBACK_CONTA redirect opens the feedback screen for the trade id in
        // notifyDetail, T9.
        click(dlg(tvSubmit), tvSubmit);
        assertEquals("T9", open(ArkFeedbackActivity.class).getItem().getTradeId());
        click(paperless, tvCallDispatcherPhone);
        assertEquals("tel:02166", next().getDataString());
        // Clicking the row itself opens the detail list. Its take button marks S3 as taken by 1001
        // in the fake state and finishes the screen.
        paperless.performClick();
        ExportBusinessDetailListActivity d = open(ExportBusinessDetailListActivity.class);
        click(d, btnExdTake);
        await(d::isFinishing);
        assertEquals("1001", st().shelfOrders.get(2).get("takenBy"));
    }

    @Test
    public void exportRecordsFromTheHomeEntry() {
        ExportRecordActivity a = records(true);
        View r = row(list(a, 0), 0);
        click(r, tv_recordFee);
        // The two fees, 100 + 50.5, show as the total "¥ 150.50".
        assertEquals("¥ 150.50", text(open(ExpensesListActivity.class), tvExpTotal));
        ark(r, tv_arkFeedback);
        click(r, ll_item);
        // The row click starts the detail for a result. next() drops it from the application's
        // queue, and the same intent is then taken from the activity's for-result record to
        // deliver RESULT_OK.
        next();
        Object o = a.getFragment(0).getAdapter().getItem(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // RESULT_OK makes the list reload, which shows as the first item no longer being the same
        // object.
        await(() -> a.getFragment(0).getAdapter().getItem(0) != o);
        click(r, tv_phone);
        pick("[电话：021]", 0);
        // Consumes the dial launch so that the navigation launch below is the next one.
        next();

        // Registering this package makes the first map app count as installed, as the expected
        // item texts show.
        shadowOf(a.getPackageManager()).addPackage("com.autonavi.minimap");
        click(r, tv_navigation);
        pick("[高德地图(已安装), 百度地图(未安装)]", 0);
        // The loading address '地址:X' arrives as the dname query parameter X.
        assertEquals("X", next().getData().getQueryParameter("dname"));

        click(r, tv_cancel);
        Dialog d = dlg(inflate);
        // Confirming with no reason picked only toasts, and the dialog stays open.
        click(d, btnConfirm);
        assertEquals("请选择取消交易原因", toast());
        assertTrue(d.isShowing());
        // Row 1 is reason R2. After confirming, the trade leaves tab 0 (two rows down to one) and
        // the state records R2.
        row(d.findViewById(rcv), 1).performClick();
        click(d, btnConfirm);
        await(() -> a.getFragment(0).getAdapter().getItemCount() == 1);
        assertEquals("R2", st().tranzTrades.get(0).get("cancelReason"));

        // Tab 1 row 0 is the N3 trade with surveyStatus 1, which offers the survey form.
        View done = row(list(a, 1), 0);
        assertEquals("待评价", text(done, tv_survey));
        click(done, tv_survey);
        SendSurveyActivity survey = open(SendSurveyActivity.class);
        await(() -> survey.getSurvey() != null);
        click(survey, btnSurveySubmit);
        assertEquals("请回答第1题", toast());
        ((RadioGroup) ((ViewGroup) survey.findViewById(llSurveyQuestions)).getChildAt(1)).getChildAt(0).performClick();
        // Child 1 of the question container is q1's radio group. Choosing its first option lets
        // the submit through with q2 unanswered, and optionSeqs "1" is saved under N3/1.
        click(survey, btnSurveySubmit);
        await(survey::isFinishing);
        assertEquals("1", st().surveyAnswers.get("N3/1").get(0).get("optionSeqs"));
    }

    @Test
    public void orderDetailFromARecord() {
        View v = detail();
        // shelfType '2' shows as 出口, and twincontAllow A with twincontMode B are shown together as
        // "A,B".
        assertEquals("出口", text(v, tvBusinessType));
        assertEquals("A,B", text(v, tv_twincont_allow));
        click(v, ll_feelist_status);
        ViewGroup fees = open(ExpensesListActivity.class).findViewById(llExpFees);
        // The fee screen lists one row per fee, which is two for T1.
        await(() -> fees.getChildCount() == 2);
        ark(v, ll_feedback);
        click(v, ll_dispatchBillUrl);
        // The dispatch bill name is prefixed with ServerConfig.COMMON_EIR_PICTRUE and passed as
        // the images extra.
        assertEquals("[" + ServerConfig.COMMON_EIR_PICTRUE + "d1.png]", "" + next().getSerializableExtra("images"));
        click(v, tv_entrust_bill);
        // entrustBillUrl 'no.png' gives the "没有图片" toast here.
        await(() -> "没有图片".equals(toast()));
        click(v, tv_title_navig);
        // With no map app installed, picking the second item only toasts.
        pick("[高德地图(未安装), 百度地图(未安装)]", 1);
        assertEquals("您还未安装百度地图，请安装后重试", toast());
    }

    @Test
    public void picturesPageAndShareOnlyWhenAsked() {
        View v = detail();
        click(v, tv_eir_pic);
        ManagerShowPictureActivity p = open(ManagerShowPictureActivity.class);
        Toolbar bar = p.findViewById(toolbar);
        // urlBoth 'e:p1.png,e:p2.png' gives two pages, so the title shows position over count and
        // follows the pager.
        assertEquals("图片显示(1/2)", "" + bar.getTitle());
        ((ViewPager) p.findViewById(vp)).setCurrentItem(1);
        assertEquals("图片显示(2/2)", "" + bar.getTitle());
        assertTrue(bar.getMenu().findItem(action_share).isVisible());
        shadowOf(p).clickMenuItem(action_share);
        // Sharing saves the current page's image under the image path as the MD5 of its full URL
        // plus ".png".
        await(new File(PathConfig.getImagePath(), Md5.getMD5(ServerConfig.COMMON_EIR_PICTRUE + "e:p2.png") + ".png")::exists);

        click(ark(v, ll_feedback), tvArkImages);
        bar = open(ManagerShowPictureActivity.class).findViewById(toolbar);
        // Feedback images open with no count in the title and with sharing hidden.
        assertEquals("图片显示", "" + bar.getTitle());
        assertFalse(bar.getMenu().findItem(action_share).isVisible());

        String url = ServerConfig.COMMON_EIR_PICTRUE + "p3";
        st().files.put("p3", java.util.List.of("P3"));
        // A direct launch with isShowShadre true offers sharing. Here the expected file for the
        // extensionless "p3" URL is the bare MD5, with no ".png".
        p = Robolectric.buildActivity(ManagerShowPictureActivity.class, new Intent()
                .putExtra("images", new java.util.ArrayList<>(java.util.List.of(url))).putExtra("isShowShadre", true)).setup().get();
        shadowOf(p).clickMenuItem(action_share);
        await(new File(PathConfig.getImagePath(), Md5.getMD5(url))::exists);
    }

    @Test
    public void recordRules() {
        st().customerService = 1;
        ExportRecordActivity a = records(false);
        // The seeded customerService value must reach DriverModel.mCustomerServiceStatus before
        // the rows are used.
        await(() -> DriverModel.mCustomerServiceStatus == 1);
        RecyclerView l = list(a, 0);
        View r0 = row(l, 0), r1 = row(l, 1);
        for (View r : new View[]{r0, r1}) {
            Object steps = r.findViewById(steps_view);
            // T1 (totalNodes 5, currNode 7) shows five step labels with position 4 completed. The
            // second trade, with no node fields, shows two labels and position 0.
            assertEquals(r == r0 ? 5 : 2, ((String[]) getField(steps, "mLabels")).length);
            assertEquals(r == r0 ? 4 : 0, (int) getField(steps, "mCompletedPosition"));
        }
        // These clicks on the second trade must start nothing, or the open() below would meet
        // their intent instead of T1's fee list.
        click(r1, tv_cancel);
        click(r1, ll_order_status);
        click(r0, ll_order_status);
        assertEquals("T1", open(ExpensesListActivity.class).getTradeId());
        click(r1, tv_phone);
        pick("[电话：022]", 0);
        assertEquals("tel:022", next().getDataString());
        click(r0, tv_phone);
        // Index 1 is the online chat, whose page URL carries T1's shelfId S7 as orderno.
        pick("[电话：021, 在线沟通]", 1);
        assertTrue(next().getStringExtra("httpUrl").contains("orderno=S7"));
        // With the trade now marked in transport, confirming a cancel is refused with a toast.
        st().tranzTrades.get(0).put("tradeStatus", "运输中");
        click(r0, tv_cancel);
        Dialog d = dlg(inflate);
        // For this trade the dialog hides its back view.
        assertEquals(View.INVISIBLE, d.findViewById(tvBack).getVisibility());
        row(d.findViewById(rcv), 0).performClick();
        click(d, btnConfirm);
        await(() -> "该交易当前不能取消".equals(toast()));
        // With no reasons left, the cancel button only toasts.
        st().cancelReasons.clear();
        click(r0, tv_cancel);
        await(() -> "没有可选的取消原因".equals(toast()));

        click(row(list(a, 1), 1), tv_survey);
        SurveyResultActivity res = open(SurveyResultActivity.class);
        await(() -> res.getSurvey() != null);
        ViewGroup qs = res.findViewById(llSurveyQuestions);
        // N4's q1 answer '2' shows as the checked box at child 2, and q2's text "ok" appears at
        // child 4.
        assertTrue(((CheckBox) qs.getChildAt(2)).isChecked());
        assertEquals("ok", "" + ((TextView) qs.getChildAt(4)).getText());
    }

    @Test
    public void notificationRedirectsAndARefusedTake() {
        storeMember("13800000001", "1001", "r-1001");
        st().shelfOrders = json("[{'shelfId':'S1','group':'group'},{'shelfId':'S2','group':'group','billMode':'0'}]");
        ExportCargoActivity a = null;
        // Each pass stores a different redirect and builds a new cargo screen. Resetting
        // ShadowDialog first keeps dlg() from returning the previous pass's dialog. DECLARE_FEE
        // opens the fee list for T5 and OTHER starts nothing, as checked after the loop. a keeps
        // the second screen.
        for (String r : new String[]{"DECLARE_FEE", "OTHER"}) {
            st().exNotifications.put("1001", json("{'notifyMsg':'m','redirect':'" + r + "','notifyDetail':{'tradeId':'T5'}}"));
            ShadowDialog.reset();
            a = Robolectric.buildActivity(ExportCargoActivity.class).setup().get();
            click(dlg(tvSubmit), tvSubmit);
        }
        assertEquals("T5", open(ExpensesListActivity.class).getTradeId());
        assertNull(nextStarted());

        // S2 is marked as taken by another driver before the click, so taking it fails.
        st().shelfOrders.get(1).put("takenBy", "1002");
        row(a.findViewById(rcvExCargo), 2).performClick();
        ExportBusinessDetailListActivity d = open(ExportBusinessDetailListActivity.class);
        // S2 is the second of the two orders, shown as page 2/2.
        assertEquals("2/2", text(d, tvExdPageIndex));
        click(d, btnExdTake);
        assertEquals("该货单已被其他司机接单", text(open(CarriageFail2Activity.class), tvErrorMsg));
    }

    @Test
    public void detailTypeLabelsAndColours() {
        // Each case is the shelfType digits followed by the expected label, and the regex cuts
        // from the first non-digit. So "10出口(还柜)" gives type 10 with label 出口(还柜), and "7--" gives
        // label "--". Type 9 expects the first colour, and every other type the second.
        for (String c : new String[]{"9渡柜(补料柜)", "10出口(还柜)", "5渡柜", "7--"}) {
            String type = c.replaceAll("\\D.*", "");
            Activity v = Robolectric.buildActivity(ExportOrderDetailActivity.class, new Intent()
                    .putExtra("DatasetBean", JsonUtil.json2Object("{\"shelfType\":" + type + "}", TranzOperationListEntity.DatasetBean.class))).setup().get();
            assertEquals(c.substring(type.length()), text(v, tvBusinessType));
            assertEquals(type.equals("9") ? 0xFFE53935 : 0xFF1F2633, ((TextView) v.findViewById(final_return_name)).getCurrentTextColor());
        }
    }
}
