/*
 * Checks the shared base utilities: the register countdown posted on RxBus, req2main turning
 * request errors into beans, and phone, ID-number and name validation. It also covers PMap's null
 * handling and the JSON helpers. The countdown test subscribes the test instance itself to the bus
 * and reads the shared AppConstant.TIME_REGISTER counter at each event.
 */
package com.solvedor;

import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.common.CountdownUtil;
import com.galnodor.bem.common.ValiDateUtil;
import com.galnodor.bem.rxevent.CountdownEvent;
import com.solvedor.base.BaseBean;
import com.solvedor.config.AccessTokenEntity;
import com.solvedor.config.AppConstant;
import com.solvedor.rx.TransformerHelper;
import com.solvedor.util.JsonUtil;
import com.solvedor.util.PMap;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The base rules the app rests on: error packing, validation, parameters and JSON, countdown. */
public class BaseRulesTest extends AppTestBase {

    /**
     * Counter values seen at each REGISTER event, in arrival order.
     */
    private final List<Integer> ticks = new ArrayList<>();

    /**
     * Records the shared counter rather than anything in the event, so the list shows what the
     * countdown had set when each event arrived.
     */
    @Subscribe(code = CountdownEvent.REGISTER, threadMode = ThreadMode.MAIN)
    public void tick(CountdownEvent e) {
        ticks.add(AppConstant.TIME_REGISTER);
    }

    @Test
    public void countdownPostsOneEventPerSecondDownToZero() {
        // Registered before starting so that no event is missed, and unregistered in finally so
        // the subscription does not reach other tests. Starting at 3 yields three events, the last
        // seeing the counter at 0.
        RxBus.get().register(this);
        try {
            CountdownUtil.getInstance().startCountdown(CountdownEvent.REGISTER, 3);
            await(() -> ticks.size() == 3);
            assertEquals(0, AppConstant.TIME_REGISTER);
            assertEquals(0, (int) ticks.get(2));
        } finally {
            RxBus.get().unRegister(this);
        }
    }

    private static BaseBean packed(Throwable error) {
        List<BaseBean> out = new ArrayList<>();
        // subscribe has no error callback, so this depends on req2main emitting the failure as a
        // bean value. await then holds until that single value arrives.
        Flowable.<BaseBean>error(error).compose(TransformerHelper.req2main(AccessTokenEntity.class)).subscribe(out::add);
        await(() -> out.size() == 1);
        return out.get(0);
    }

    @Test
    public void req2mainPacksErrorsIntoABeanOfTheGivenClass() {
        // A 503 keeps its status as the code, while the 404 and the IOException below both come
        // out as code "5000".
        HttpException busy = new HttpException(Response.error(503, ResponseBody.create(MediaType.get("text/plain"), "")));
        BaseBean bean = packed(busy);
        assertTrue(bean instanceof AccessTokenEntity);
        assertEquals("503", bean.getCode());
        assertEquals("5000", packed(new HttpException(Response.error(404, ResponseBody.create(MediaType.get("text/plain"), "")))).getCode());
        assertEquals("5000", packed(new IOException("timeout")).getCode());
    }

    @Test
    public void phoneNumbersAndIdentityNumbers() {
        // Phone numbers must be 11 digits starting with 1, so a leading 2 and a 10-digit number
        // fail. For ID numbers an empty result means valid; month 13 gets the 18-digit message and
        // a 4-character input gets the length message.
        assertTrue(ValiDateUtil.isPhoneNum("13800000000"));
        assertFalse(ValiDateUtil.isPhoneNum("23800000000"));
        assertFalse(ValiDateUtil.isPhoneNum("1380000000"));
        assertEquals("", ValiDateUtil.shenfenzheng("11010519491231002X"));
        assertEquals("请输入正确的18位身份证号;", ValiDateUtil.shenfenzheng("11010519491331002X"));
        assertEquals("请输入15或者18位身份证号;", ValiDateUtil.shenfenzheng("1101"));
        assertEquals("", ValiDateUtil.zhenshixingming("张三"));
        assertEquals("请输入姓名;", ValiDateUtil.zhenshixingming(" "));
    }

    @Test
    public void parameterMapsAndJsonRoundTrip() {
        // PMap.get() stores a null value as "", while get0() leaves the key out. json2Object skips
        // the unknown "extra" field and returns null for text that is not JSON.
        assertEquals("", PMap.get().p("a", null).get("a"));
        assertFalse(PMap.get0().p("a", null).containsKey("a"));
        AccessTokenEntity token = JsonUtil.json2Object(
                "{\"code\":\"200\",\"extra\":1,\"data\":{\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}", AccessTokenEntity.class);
        assertEquals("t1", token.getData().getAccessToken());
        Map<String, Object> back = JsonUtil.json2map(JsonUtil.object2Json(token));
        assertEquals("200", back.get("code"));
        assertEquals("r1", ((Map<?, ?>) back.get("data")).get("refreshToken"));
        assertNull(JsonUtil.json2Object("not json", AccessTokenEntity.class));
    }
}
