package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Part of the stand-in backend (see StubServer): dugui bills, trades and driver groups. */
final class DuguiRoutes {

    private DuguiRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "/dugui/driver/recommendBill.do", (r, st) -> page(r, st.duguiBills, b -> b.get("takenBy") == null));
        s.on("POST", "/dugui/driver/takeOrder.do", (r, st) -> {
            String mbrId = r.p("mbrId");
            Map<String, Object> bill = st.duguiBills.stream().filter(b -> String.valueOf(b.get("billId")).equals(r.p("billId")))
                    .findFirst().orElse(null);
            State.User user = st.users.values().stream().filter(u -> u.mbrId.equals(mbrId)).findFirst().orElse(null);
            if (user == null) return refusal("会员不存在", "请重新登录");
            if (bill == null || bill.get("takenBy") != null) return refusal("该运单已被其他司机接走", "，请选择其他运单");
            bill.put("takenBy", mbrId);
            Map<String, Object> trade = new LinkedHashMap<>(bill);
            trade.remove("takenBy");
            BigDecimal fee = dec(bill.get("serviceAmount")).multiply(BigDecimal.valueOf(String.valueOf(bill.getOrDefault("twinId", "")).matches("|null") ? 1 : 2));
            trade.putAll(map("tradeId", "T" + bill.get("billId"), "mbrId", mbrId, "operationStatus", 1, "businessType", "渡柜",
                    "tradeStatus", "交易达成", "apMobile", r.p("mbrPhone"), "apUsername", user.name, "price", dec(bill.get("totalBusineAmount")).subtract(fee),
                    "tradeConfirmDatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
            st.tranzTrades.add(trade);
            return bean("0", "接单成功");
        });
        s.on("GET", "/dugui/driver/getContainerTranzOperationList.do", (r, st) -> {
            String status = r.p("operationStatus");
            return page(r, st.tranzTrades, t -> String.valueOf(t.get("mbrId")).equals(r.p("mbrId"))
                    && ("0".equals(status) || String.valueOf(t.get("operationStatus")).equals(status)));
        });

        s.on("GET", "/dugui/app/group/getGroupList", (r, st) -> groups(st, r.p("appMbrSeq"), false));
        s.on("GET", "/dugui/app/group/myGroups", (r, st) -> groups(st, r.p("appMbrSeq"), true));
        s.on("GET", "/dugui/app/group/hasInGroup", (r, st) -> {
            Map<String, Object> m = bean("0", "成功");
            m.put("groupCount", ((List<?>) groups(st, r.p("appMbrSeq"), true).get("dataset")).size());
            return m;
        });
        s.on("GET", "/dugui/app/group/checkApplyToGroup", (r, st) -> {
            String mbrId = r.p("appMbrSeq");
            if (st.users.values().stream().noneMatch(u -> u.mbrId.equals(mbrId))) return bean("1", "会员不存在");
            for (Map<String, Object> g : st.driverGroups)
                if ("1".equals(members(g).get(mbrId))) return bean("1", "您已有待审核的入组申请");
            return bean("0", "可以申请");
        });
        s.on("POST", "/dugui/app/group/applyToGroup", (r, st) -> {
            Map<String, Object> g = st.driverGroups.stream().filter(x -> String.valueOf(x.get("groupSeq")).equals(r.p("groupSeq")))
                    .findFirst().orElse(null);
            if (g == null) return bean("1", "司机组不存在");
            if (r.p("applyReason") == null || r.p("applyReason").trim().isEmpty()) return bean("1", "请填写申请理由");
            Object now = members(g).get(r.p("appMbrSeq"));
            if ("1".equals(now) || "2".equals(now)) return bean("1", "已申请或已加入该组");
            members(g).put(r.p("appMbrSeq"), "1");
            st.record("applyToGroup", new LinkedHashMap<>(r.form));
            return bean("0", "申请已提交，请等待审核");
        });
    }

    private static Map<String, Object> refusal(String message, String message2) {
        Map<String, Object> m = bean("1", message);
        m.put("message2", message2);
        return m;
    }

    private static BigDecimal dec(Object v) {
        return v == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> members(Map<String, Object> g) {
        return (Map<String, Object>) g.computeIfAbsent("members", k -> new LinkedHashMap<>());
    }

    private static Map<String, Object> groups(State st, String mbrId, boolean mine) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.driverGroups) {
            Object status = members(g).get(mbrId);
            if (mine && !"1".equals(status) && !"2".equals(status)) continue;
            Map<String, Object> row = new LinkedHashMap<>(g);
            row.remove("members");
            row.put("applyStatus", status == null ? "0" : status);
            out.add(row);
        }
        Map<String, Object> m = bean("0", "成功");
        m.put("dataset", out);
        return m;
    }

    private static Map<String, Object> page(StubServer.Req r, List<Map<String, Object>> rows, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> row : rows) if (keep.test(row)) all.add(row);
        int size = r.p("pageSize") == null ? 10 : Integer.parseInt(r.p("pageSize"));
        int from = Math.min(all.size(), ((r.p("pageNo") == null ? 1 : Integer.parseInt(r.p("pageNo"))) - 1) * size);
        Map<String, Object> m = bean("0", "成功");
        m.put("dataset", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("totalCount", all.size());
        return m;
    }
}
