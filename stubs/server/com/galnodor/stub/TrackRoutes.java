/*
 * Registers five handlers that answer from the in-memory State: when a token matches no user they
 * return code 1003, and a GPS record is checked only for a non-empty executionId.
 */
package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

import java.util.ArrayList;

/** Part of the stand-in backend (see StubServer): GPS tasks, client ids and notices. */
final class TrackRoutes {

    private TrackRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "/tms/TrailerService!uploadClientInfo.do", (r, st) -> {
            if (st.users.values().stream().noneMatch(u -> u.mbrId.equals(r.p("mbrId")))) return bean("1", "会员不存在");
            st.record("clientInfo", map("mbrId", r.p("mbrId"), "osVersion", r.p("osVersion"), "clientVersion", r.p("clientVersion")));
            return bean("0", "成功");
        });
        s.on("GET", "/tuo/tms-service/driver_trail/app/trail_tasks", (r, st) -> {
            State.User u = st.userByToken(r.token);
            return u == null ? bean("1003", "认证失败") : ok("200", st.gpsTasks.getOrDefault(u.phone, new ArrayList<>()));
        });
        s.on("POST", "/tuo/tms-service/driver_trail/app/record", (r, st) -> {
            if (r.p("executionId") == null || r.p("executionId").isEmpty()) return bean("400", "executionId 为空");
            st.record("gps", r.json);
            return bean("200", "成功");
        });
        s.on("GET", "/tuo/resources-service/user/bindCid/{cid}", (r, st) -> {
            State.User u = st.userByToken(r.token);
            if (u == null) return bean("1003", "认证失败");
            st.clientIds.put(u.phone, r.p("cid"));
            s.log("cid " + r.p("cid") + " bound to " + u.phone);
            return bean("200", "成功");
        });
        s.on("GET", "/tuo/notify-center/ge_tui/by_id/{id}", (r, st) -> st.notices.containsKey(r.p("id"))
                ? ok("200", st.notices.get(r.p("id"))) : bean("404", "通知不存在"));
    }
}
