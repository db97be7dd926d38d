/*
 * Part of the stand-in backend (see StubServer): the endpoints, grouped by the app's backends
 * (path prefixes from ServerConfig: tms/, tuo/, dugui/, dugui-open/, app/, ark/). Each answer is
 * computed from State and shaped like the app's entity classes.
 */
package com.galnodor.stub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Routes {

    private Routes() {
    }

    static Map<String, Object> ok(String code, Object data) {
        Map<String, Object> m = bean(code, "成功");
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> bean(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("msg", message);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void register(StubServer s) {
        s.on("GET", "/webapp/index.html", (r, st) -> new StubServer.Raw(200, "text/html;charset=UTF-8",
                ("<html><head><title>web app " + st.webAppVersion + "</title></head><body>web app "
                        + st.webAppVersion + "</body></html>").getBytes(StandardCharsets.UTF_8)));

        s.on("GET", "/tuo/tms-service/setting/get_current_version", (r, st) -> st.webAppVersion == null
                ? bean("200", "成功")
                : ok("200", map("name", "webAppVersion", "value", st.webAppVersion)));
        s.on("GET", "/tms/app/edition/tuolaoban", (r, st) -> {
            Map<String, Object> m = bean("0", "成功");
            String url = st.appVersion.updateUrl;
            m.put("version", st.appVersion.version);
            m.put("updateUrl", url == null || url.contains("://") ? url : s.baseUrl() + url);
            m.put("upgradeInfo", st.appVersion.upgradeInfo);
            m.put("lastForce", st.appVersion.lastForce);
            return m;
        });

        s.on("POST", "/tuo/auth-center/oauth/token", (r, st) -> {
            String grant = r.p("grant_type");
            String phone;
            if ("refresh_token".equals(grant)) {
                phone = st.refreshTokens.remove(r.p("refresh_token"));
                if (phone == null) return bean("1003", "refresh token 无效");
            } else if ("custom_sms".equals(grant)) {
                phone = r.p("userCellphone");
                String code = st.smsCodes.get(phone);
                if (code == null || !code.equals(r.p("verificationCode"))) return bean("1001", "验证码错误");
                st.smsCodes.remove(phone);
                st.users.computeIfAbsent(phone, State::newUser).registered = true;
            } else if ("cellPhone_and_password".equals(grant)) {
                phone = r.p("userCellphone");
                State.User u = st.users.get(phone);
                if (u == null || u.password == null || !u.password.equals(r.p("password")))
                    return bean("1002", "手势密码错误");
            } else {
                return bean("1000", "不支持的 grant_type");
            }
            String[] t = st.issueTokens(phone);
            s.log("token for " + phone + " (" + grant + ")");
            return ok("200", map("accessToken", t[0], "refreshToken", t[1], "tokenType", "bearer", "expiresIn", 7200));
        });
        // the other endpoints, one class an area of the app
        WebRoutes.register(s);
        ContainerRoutes.register(s);
        SignInRoutes.register(s);
        TrackRoutes.register(s);
        HomeRoutes.register(s);
        DuguiRoutes.register(s);
        ExportRoutes.register(s);
    }
}
