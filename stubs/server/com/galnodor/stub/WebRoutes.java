package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Part of the stand-in backend (see StubServer): location grant, the web page's requests and the APK download. */
final class WebRoutes {

    private WebRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "/tuo/tms-service/driver_authorization/app/grant", (r, st) -> {
            String phone = r.p("phone");
            if (phone == null || st.users.get(phone) == null) return bean("404", "司机不存在");
            st.locationGrants.put(phone, map("carNum", r.p("carNum"), "authorization", r.p("authorization")));
            s.log("location " + r.p("authorization") + " by " + phone);
            return bean("200", "成功");
        });
        // generic DG API for the web app's invoke_httpRequest: answers with what it received
        s.on("ANY", "/dugui-open/echo/{api}", (r, st) -> {
            Map<String, Object> got = new LinkedHashMap<>(r.query);
            got.putAll(r.form);
            got.putAll(r.json);
            State.User u = st.userByToken(r.token);
            return ok("200", map("api", r.pathParams.get("api"), "method", r.method, "params", got,
                    "phone", u == null ? null : u.phone));
        });
        s.on("GET", "/app/apk/{file}", (r, st) -> {
            String file = r.pathParams.get("file");
            if (!file.equals("bem-latest.apk") && !file.equals("bem-" + st.appVersion.version + ".apk"))
                return new StubServer.Raw(404, "text/plain", new byte[0]);
            return new StubServer.Raw(200, "application/vnd.android.package-archive", apk(st.appVersion.version));
        });
    }

    /** The APK of the published version (bem-latest or bem-VERSION.apk): a zip of that version, a manifest line and 64 KB of seeded bytes. */
    static byte[] apk(String version) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Version: " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] dex = new byte[64 * 1024];
            new Random(String.valueOf(version).hashCode()).nextBytes(dex);
            zip.write(dex);
        }
        return out.toByteArray();
    }
}
