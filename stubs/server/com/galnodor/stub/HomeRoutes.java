package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the stand-in backend (see StubServer): driver home, red packets, protocol, routes, messages. */
final class HomeRoutes {

    private HomeRoutes() {
    }

    private static Map<String, Object> with(Map<String, Object> m, Object... kv) {
        m.putAll(map(kv));
        return m;
    }

    private static long open(List<Map<String, Object>> rows) {
        return rows.stream().filter(o -> o.get("takenBy") == null).count();
    }

    static void register(StubServer s) {
        s.on("GET", "/ark/tms/red_packet/api/query", (r, st) -> {
            String phone = r.p("driverPhone");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> p : st.redPackets) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                Object by = row.remove("sharedBy");
                row.put("participated", by instanceof List && ((List<?>) by).contains(phone));
                items.add(row);
            }
            return ok("200", map("existedDriver", st.redPacketDrivers.containsKey(phone), "items", items));
        });
        s.on("POST", "/ark/tms/red_packet/api/upload/driver_info", (r, st) -> {
            st.redPacketDrivers.put(r.p("driverPhone"), r.json);
            return bean("200", "上报成功");
        });
        s.on("PUT", "/ark/tms/red_packet/api/complete/share/{id}", (r, st) -> {
            for (Map<String, Object> p : st.redPackets) {
                if (!r.p("id").equals(p.get("redEnvelopeId"))) continue;
                @SuppressWarnings("unchecked") List<Object> by = (List<Object>) p.computeIfAbsent("sharedBy", k -> new ArrayList<>());
                if (!by.contains(r.p("driverPhone"))) by.add(r.p("driverPhone"));
                return bean("200", "分享成功");
            }
            return bean("404", "红包不存在");
        });

        s.on("GET", "/dugui/driver/hasProtocol.do", (r, st) ->
                with(bean("0", "成功"), "hasProtocol", st.protocolSigned.contains(r.p("mbrPhone")) ? "1" : "0"));
        for (String base : new String[]{"/dugui/", "/dugui-open/"})
            s.on("GET", base + "system/protocol/content", (r, st) -> with(bean("0", "成功"), "title", "用户协议", "protocol", st.protocol));
        s.on("POST", "/dugui/driver/acceptProtocol.do", (r, st) -> {
            State.User u = st.users.get(r.p("mbrPhone"));
            if (u == null || !u.mbrId.equals(r.p("mbrId"))) return bean("1", "会员信息不符，请重新登录");
            st.protocolSigned.add(u.phone);
            return bean("0", "签署成功");
        });
        s.on("GET", "/dugui-open/system/disclaimer/content", (r, st) ->
                with(bean("0", "成功"), "title", st.disclaimerTitle, "content", st.disclaimer));
        s.on("GET", "/dugui/driver/hasDisclaimer", (r, st) ->
                with(bean("0", "成功"), "hasDisclaimer", st.disclaimerKnown.contains(r.p("loginAccount")) ? "1" : "0"));
        s.on("POST", "/dugui/driver/knowDisclaimer", (r, st) -> {
            st.disclaimerKnown.add(r.p("mbrPhone"));
            return bean("0", "已确认");
        });

        s.on("GET", "/dugui/driver/getDriverCommonRoute", (r, st) ->
                with(bean("0", "成功"), "dataset", st.driverRoutes.get(r.p("mbrId"))));
        s.on("GET", "/dugui/driver/queryDriverRoutes", (r, st) -> with(bean("0", "成功"), "dataset", st.commonRoutes));
        s.on("POST", "/dugui/driver/saveDriverCommonRoute", (r, st) -> {
            if (r.p("piers") == null || r.p("piers").isEmpty() || r.p("routes") == null || r.p("routes").isEmpty())
                return bean("1", "请选择码头和路线");
            st.driverRoutes.put(r.p("mbrId"), map("id", "R" + r.p("mbrId"), "mbrId", r.p("mbrId"),
                    "piers", r.p("piers"), "routes", r.p("routes"), "routesName", r.p("routesName")));
            return bean("0", "保存成功");
        });
        s.on("GET", "/dugui/common/getMarketAvailableBillsDesc", (r, st) -> with(bean("0", "成功"),
                "tranzContaAvailableBillsDesc", "可接 <font color='#ff6600'>" + open(st.duguiBills) + "</font> 单",
                "exportContaAvailableBillsDesc", "可接 <font color='#ff6600'>" + open(st.shelfOrders) + "</font> 单"));
        s.on("GET", "/dugui/driver/incomeDetailSwitchStatus", (r, st) -> with(bean("0", "成功"), "status", st.incomeDetailSwitch));

        s.on("POST", "/tms/tuoBossService!getUserMsg.do", (r, st) -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : st.messages) if (r.p("mbrId").equals(m.get("mbrId"))) mine.add(m);
            int size = Integer.parseInt(r.p("pageSize"));
            int from = Math.min(mine.size(), (Integer.parseInt(r.p("pageNo")) - 1) * size);
            return with(bean("0", "成功"), "unReadCount", mine.stream().filter(m -> "N".equals(m.get("isReaded"))).count(),
                    "totalCount", mine.size(), "dataset", mine.subList(from, Math.min(mine.size(), from + size)));
        });
        s.on("POST", "/tms/tuoBossService!updateMsgReadStatus.do", (r, st) -> {
            st.messages.stream().filter(m -> r.p("msgId").equals(m.get("msgId"))).forEach(m -> m.put("isReaded", "Y"));
            return bean("0", "成功");
        });
        s.on("POST", "/tms/tuoBossService!deleteUserMsg.do", (r, st) -> {
            List<String> ids = Arrays.asList(r.p("msgIds").split(","));
            return st.messages.removeIf(m -> ids.contains(m.get("msgId"))) ? bean("0", "删除成功") : bean("1", "消息不存在");
        });
    }
}
