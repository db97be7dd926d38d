package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import javax.imageio.ImageIO;

/** Part of the stand-in backend (see StubServer): sign-in by SMS code, captcha and gesture password. */
final class SignInRoutes {

    private SignInRoutes() {
    }

    static Map<String, Object> userMap(State.User u) {
        return map("id", u.mbrId, "mbrName", u.name, "userCellphone", u.phone, "defaultTrailer", u.carNum,
                "driverDto", u.carNum == null ? null : map("driverName", u.name, "driverPhone", u.phone, "carDto", map("carNum", u.carNum)));
    }

    static String png(String code) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage im = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(30, 80, 160));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 14, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static String sms(StubServer s, State st, String phone) {
        String code = State.randomDigits(6);
        st.smsCodes.put(phone, code);
        s.log("sms code for " + phone + ": " + code);
        return code;
    }

    static boolean smsOk(State st, StubServer.Req r, String phoneKey, String codeKey) {
        String code = st.smsCodes.get(r.p(phoneKey));
        return code != null && code.equals(r.p(codeKey));
    }

    static boolean registered(State st, String phone) {
        State.User u = phone == null ? null : st.users.get(phone);
        return u != null && u.registered;
    }

    static void register(StubServer s) {
        s.on("GET", "/tuo/resources-service/user/status", (r, st) -> {
            State.User u = st.users.get(r.p("userCellphone"));
            return ok("200", map("registered", u != null && u.registered, "passwordSet", u != null && u.password != null));
        });
        s.on("GET", "/tuo/notify-center/sms/captcha", (r, st) -> {
            String code = State.randomDigits(4);
            st.captchas.put(r.p("cellPhone"), code);
            s.log("captcha for " + r.p("cellPhone") + ": " + code);
            return ok("200", png(code));
        });
        s.on("GET", "/tuo/notify-center/sms/verification/code", (r, st) -> {
            String phone = r.p("cellPhone"), captcha = r.p("captchaCode");
            if (captcha != null || !registered(st, phone) && !st.smsCodes.containsKey(phone)) {
                String want = st.captchas.remove(phone);
                if (want == null || !want.equalsIgnoreCase(captcha)) {
                    Map<String, Object> m = bean("400", "图形验证码错误");
                    m.put("errorCode", "6103");
                    return m;
                }
            }
            sms(s, st, phone);
            return bean("200", "验证码已发送");
        });
        s.on("GET", "/tuo/resources-service/user/userInfo/self", (r, st) -> {
            State.User u = st.userByToken(r.token);
            return u == null ? bean("401", "登录已失效") : ok("200", userMap(u));
        });
        s.on("GET", "/tuo/tms-service/execution_order/app/ferry_cabinet_token", (r, st) -> {
            State.User u = st.users.get(r.p("phone"));
            if (st.userByToken(r.token) == null || u == null || u.carNum == null) return bean("404", "未找到司机");
            String t = State.randomToken();
            st.token2s.put(t, u.phone);
            return ok("200", t);
        });
        s.on("POST", "/tuo/resources-service/user/app_register", (r, st) -> {
            if (!smsOk(st, r, "userCellphone", "smsCode")) return bean("1001", "验证码错误");
            st.users.computeIfAbsent(r.p("userCellphone"), State::newUser).registered = true;
            return bean("200", "注册成功");
        });
        s.on("POST", "/tuo/resources-service/user/app/password/reset", (r, st) ->
                !registered(st, r.p("userCellphone")) ? bean("1004", "用户不存在")
                        : smsOk(st, r, "userCellphone", "smsCode") ? bean("200", "验证通过") : bean("1001", "验证码错误"));
        s.on("POST", "/tuo/resources-service/user/app/password/setting/with_sms_code", (r, st) -> {
            String phone = r.p("userCellphone"), type = r.p("businessCode");
            if (!smsOk(st, r, "userCellphone", "smsCode")) return bean("1001", "验证码错误");
            if ("13".equals(type) && !registered(st, phone)) return bean("1004", "用户不存在");
            if (!"11".equals(type) && !"13".equals(type)) return bean("1000", "业务类型错误");
            State.User u = st.users.computeIfAbsent(phone, State::newUser);
            u.registered = true;
            u.password = r.p("password");
            st.smsCodes.remove(phone);
            s.log("password set for " + phone + " (" + type + ")");
            return bean("200", "设置成功");
        });
        s.on("POST", "/tms/tuoBossService!getSmsLoginCode.do", (r, st) -> {
            if (!registered(st, r.p("mobileNo"))) return bean("1", "该手机号未注册");
            sms(s, st, r.p("mobileNo"));
            return bean("0", "验证码已发送");
        });
        s.on("POST", "/tms/tuoBossService!tuoBossAPPLogin.do", (r, st) -> {
            if (!smsOk(st, r, "loginName", "smsCode")) return bean("1", "验证码错误");
            st.smsCodes.remove(r.p("loginName"));
            State.User u = st.users.computeIfAbsent(r.p("loginName"), State::newUser);
            u.registered = true;
            return ok("0", userMap(u));
        });
        s.on("POST", "/tms/tuoBossService!getThirdPartyUserInfo.do", (r, st) -> {
            State.User u = st.users.get(r.p("loginName"));
            boolean valid = u != null && u.mbrId.equals(r.p("uid")) && u.phone.equals(st.accessTokens.get(r.p("token")));
            return valid ? ok("0", userMap(u)) : bean("1", "用户信息无效");
        });
        s.on("POST", "/tms/UserService!logout.do", (r, st) -> {
            State.User u = st.users.get(r.p("uid"));
            if (u == null || !u.mbrId.equals(r.p("mbrId"))) return bean("1", "用户不存在");
            st.accessTokens.remove(r.p("token"));
            s.log("logout " + u.phone);
            return bean("0", "退出成功");
        });
        s.on("GET", "/dugui/app/driver/login", (r, st) -> {
            State.User u = st.users.get(r.p("name"));
            if (u == null || u.password == null || !md5(u.password).equalsIgnoreCase(r.p("md5Password")))
                return bean("1", "用户名或密码错误");
            Map<String, Object> m = bean("0", "成功");
            String t = State.randomToken();
            st.token2s.put(t, u.phone);
            m.put("token", t);
            return m;
        });
        s.on("GET", "/tms/examplecorp/documents/Terms.json", (r, st) -> {
            Map<String, Object> m = bean("0", "成功");
            m.put("title", st.termsTitle);
            m.put("content", st.termsContent);
            return m;
        });
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }
}
