package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Part of the stand-in backend (see StubServer): export orders, cancel reasons, fees and surveys. */
final class ExportRoutes {

    private ExportRoutes() {
    }

    static Map<String, Object> ds(Object dataset) {
        Map<String, Object> m = bean("0", "成功");
        m.put("dataset", dataset);
        return m;
    }

    static Map<String, Object> trade(State st, String tradeId) {
        return st.tranzTrades.stream().filter(t -> Objects.equals(tradeId, String.valueOf(t.get("tradeId")))).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static void register(StubServer s) {
        s.on("GET", "/dugui/driver/queryShelfOrders", (r, st) -> {
            Map<String, Object> m = bean("0", "成功");
            int[] days = new int[4];
            for (String g : new String[]{"assign", "group", "market"}) {
                List<Map<String, Object>> bills = new ArrayList<>();
                for (Map<String, Object> o : st.shelfOrders) {
                    if (!g.equals(o.get("group")) || o.get("takenBy") != null
                            || "assign".equals(g) && !Objects.equals(r.p("mbrId"), o.get("assignee"))) continue;
                    bills.add(o);
                    days[0]++;
                    String t = String.valueOf(o.get("requiredArriveTime"));
                    for (int d = 0; d < 3; d++) if (t.startsWith(LocalDate.now().plusDays(d).toString())) days[d + 1]++;
                }
                m.put(g + "Bills", bills);
            }
            m.put("totalCount", days[0]);
            m.put("todayCount", days[1]);
            m.put("tomorrowCount", days[2]);
            m.put("afterTomorrowCount", days[3]);
            if (days[0] == 0) m.put("dataSetMessage", "暂无可接货单");
            return m;
        });
        s.on("POST", "/dugui/driver/takeShelfOrder", (r, st) -> {
            Map<String, Object> o = st.shelfOrders.stream().filter(x -> Objects.equals(r.p("shelfId"), x.get("shelfId"))).findFirst().orElse(null);
            if (o == null || o.get("takenBy") != null) return bean("1", "该货单已被其他司机接单");
            o.put("takenBy", r.p("mbrId"));
            String tradeId = "T" + o.get("shelfId");
            st.tranzTrades.add(map("tradeId", tradeId, "shelfId", o.get("shelfId"), "shelfType", "2", "mbrId", r.p("mbrId"),
                    "operationStatus", 1, "tradeStatus", "交易达成", "billMode", o.get("billMode"), "totalNodes", 5, "currNode", 1,
                    "loadingName", o.get("loadingName"), "dispatcherPhone", o.get("dispatcherPhone")));
            s.log("shelf order " + o.get("shelfId") + " taken by " + r.p("mbrName") + " (" + r.p("mbrPhone") + "): trade " + tradeId);
            return bean("0", "接单成功");
        });
        s.on("GET", "/dugui/driver/getExNotification", (r, st) -> {
            Map<String, Object> m = bean("0", "成功");
            Map<String, Object> n = st.exNotifications.get(r.p("mbrId"));
            if (n != null) m.putAll(n);
            return m;
        });
        s.on("GET", "/dugui-open/common/getTradeCancelReasonList", (r, st) -> ds(st.cancelReasons));
        s.on("POST", "/dugui/driver/applyCancelExBill.do", (r, st) -> {
            Map<String, Object> t = trade(st, r.p("tradeId"));
            if (st.cancelReasons.stream().noneMatch(c -> Objects.equals(r.p("reasonCode"), c.get("code"))))
                return bean("1", "请选择取消原因");
            if (t == null || !Objects.equals(r.p("mbrId"), t.get("mbrId")) || !"交易达成".equals(t.get("tradeStatus")))
                return bean("1", "该交易当前不能取消");
            t.put("tradeStatus", "交易取消");
            t.put("operationStatus", 2);
            t.put("cancelReason", r.p("reasonCode"));
            return bean("0", "取消成功");
        });
        s.on("GET", "/dugui/driver/getFeeDetails", (r, st) -> {
            Map<String, Object> f = st.fees.get(r.p("tradeId"));
            if (f == null) return bean("1", "没有费用记录");
            List<Map<String, Object>> rows = (List<Map<String, Object>>) f.get("dataset");
            Map<String, Object> m = ds(rows);
            m.put("tradeId", r.p("tradeId"));
            m.put("feelistStatus", f.get("feelistStatus"));
            m.put("totalAmount", rows.stream().map(x -> new BigDecimal(String.valueOf(x.get("feeAmount")))).reduce(BigDecimal.ZERO, BigDecimal::add));
            return m;
        });
        s.on("GET", "/dugui/driver/getCustomerServiceStatus", (r, st) -> {
            Map<String, Object> m = bean("0", "成功");
            m.put("status", st.customerService);
            return m;
        });
        s.on("GET", "/dugui/app/survey/getSurveyQuestion", (r, st) -> survey(st, r.p("shelfNo") + "/" + r.p("surveySeq"), false));
        s.on("GET", "/dugui/app/survey/getSurveyResult", (r, st) -> survey(st, r.p("shelfNo") + "/" + r.p("surveySeq"), true));
        s.on("POST", "/dugui/app/survey/submitSurvey", (r, st) -> {
            String key = r.p("shelfNo") + "/" + r.p("surveySeq");
            Map<String, Object> sv = st.surveys.get(key);
            if (sv == null) return bean("1", "问卷不存在");
            if (st.surveyAnswers.containsKey(key)) return bean("1", "已评价");
            List<Map<String, Object>> answers = (List<Map<String, Object>>) r.json.get("answers");
            int i = 0;
            for (Map<String, Object> q : (List<Map<String, Object>>) sv.get("questions")) {
                i++;
                Map<String, Object> a = answers.stream().filter(x -> Objects.equals(q.get("questionSeq"), x.get("questionSeq"))).findFirst().orElse(null);
                if (String.valueOf(q.get("questionType")).matches("[12]") && (a == null || a.get("optionSeqs") == null)) return bean("1", "请回答第" + i + "题");
            }
            st.surveyAnswers.put(key, answers);
            st.tranzTrades.stream().filter(t -> Objects.equals(r.p("shelfNo"), t.get("shelfNo"))).forEach(t -> t.put("surveyStatus", 2));
            s.log("survey " + key + " answered by " + r.p("mbrPhone"));
            return bean("0", "提交成功");
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> survey(State st, String key, boolean result) throws Exception {
        Map<String, Object> sv = st.surveys.get(key);
        List<Map<String, Object>> answers = st.surveyAnswers.get(key);
        if (sv == null) return bean("1", "问卷不存在");
        if (result && answers == null) return bean("1", "尚未评价");
        Map<String, Object> d = StubServer.MAPPER.readValue(StubServer.MAPPER.writeValueAsBytes(sv), Map.class);
        d.put("shelfNo", key.split("/")[0]);
        d.put("surveySeq", key.split("/")[1]);
        for (Map<String, Object> q : (List<Map<String, Object>>) d.get("questions")) {
            Map<String, Object> a = answers == null ? null : answers.stream().filter(x -> Objects.equals(q.get("questionSeq"), x.get("questionSeq"))).findFirst().orElse(null);
            if (a == null) continue;
            q.put("answerContent", a.get("answerContent"));
            List<String> seqs = Arrays.asList(String.valueOf(a.get("optionSeqs")).split(","));
            for (Map<String, Object> o : (List<Map<String, Object>>) q.getOrDefault("options", new ArrayList<>())) o.put("checked", seqs.contains(String.valueOf(o.get("optionSeq"))));
        }
        return ds(d);
    }
}
