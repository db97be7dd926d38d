/*
 * Part of the stand-in backend (see StubServer): its in-memory state. The starting values come
 * from a JSON file named at start; every answer is computed from these fields.
 */
package com.galnodor.stub;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    public static class User {
        public String phone;
        public String name;
        public String mbrId;
        public String carNum;
        public String password;
        public boolean registered = true;
    }

    public static class AppVersion {
        public String version;
        public String updateUrl;
        public String upgradeInfo;
        public boolean lastForce;
    }

    public String webAppVersion;
    public AppVersion appVersion = new AppVersion();
    public Map<String, User> users = new LinkedHashMap<>();

    public Map<String, String> accessTokens = new LinkedHashMap<>();
    public Map<String, String> refreshTokens = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> uploads = new LinkedHashMap<>();

    // ---- web bridge, update, viewers ----
    public Map<String, Map<String, Object>> locationGrants = new LinkedHashMap<>();
    // ---- web containers, viewers, dugui screens of the web app ----
    /** files/ served by name: a .pdf gets one page a text, a .png one stripe a text */
    public Map<String, List<String>> files = new LinkedHashMap<>();
    /** dugui trade feedback by tradeId */
    public Map<String, List<Map<String, Object>>> tradeFeedback = new LinkedHashMap<>();
    // ---- sign-in ----
    public Map<String, String> token2s = new LinkedHashMap<>();
    public String termsTitle = "用户协议和隐私条款";
    public String termsContent = "请阅读并同意《用户协议》和《隐私条款》。";
    // ---- tracking, push, notices ----
    public Map<String, List<Map<String, Object>>> gpsTasks = new LinkedHashMap<>();
    public Map<String, String> clientIds = new LinkedHashMap<>();
    public Map<String, Map<String, Object>> notices = new LinkedHashMap<>();
    // ---- home tabs, messages ----
    /** Messages (MsgEntity rows) with "mbrId"; isReaded "Y" / "N". */
    public List<Map<String, Object>> messages = new ArrayList<>();
    /** Red packets (RedPacketEntity items) with "sharedBy": phones that completed the share. */
    public List<Map<String, Object>> redPackets = new ArrayList<>();
    /** Drivers known to the red-packet service, by phone: the uploaded info. */
    public Map<String, Map<String, Object>> redPacketDrivers = new LinkedHashMap<>();
    public String protocol = "平台运输服务协议：请遵守平台规则。";
    public List<String> protocolSigned = new ArrayList<>();
    public String disclaimerTitle = "免责声明";
    public String disclaimer = "平台仅提供信息服务，<b>运输责任</b>由承运方承担。";
    public List<String> disclaimerKnown = new ArrayList<>();
    /** Common routes (code, nameCh) offered; each member's chosen record by mbrId. */
    public List<Map<String, Object>> commonRoutes = new ArrayList<>();
    public Map<String, Map<String, Object>> driverRoutes = new LinkedHashMap<>();
    public int incomeDetailSwitch;
    // ---- dugui ----
    /** Dugui bills (PrintBillsEntity rows); a taken one carries "takenBy" (mbrId). */
    public List<Map<String, Object>> duguiBills = new ArrayList<>();
    /** Trades (TranzOperationListEntity rows) with "mbrId" and "operationStatus" (1 running, 2 history). */
    public List<Map<String, Object>> tranzTrades = new ArrayList<>();
    /** Driver groups (GroupEntity rows) with "members": mbrId -> applyStatus ("1" applying, "2" joined, "3" refused). */
    public List<Map<String, Object>> driverGroups = new ArrayList<>();
    // ---- export ----
    /** Export shelf orders (ShelfOrdersEntity rows) with "group" (assign / group / market), "assignee", "takenBy". */
    public List<Map<String, Object>> shelfOrders = new ArrayList<>();
    public Map<String, Map<String, Object>> exNotifications = new LinkedHashMap<>();
    public List<Map<String, Object>> cancelReasons = new ArrayList<>();
    /** By tradeId: feelistStatus and dataset (fee rows). */
    public Map<String, Map<String, Object>> fees = new LinkedHashMap<>();
    public int customerService;
    /** By "shelfNo/surveySeq": surveyTitle and questions; answers by the same key. */
    public Map<String, Map<String, Object>> surveys = new LinkedHashMap<>();
    public Map<String, List<Map<String, Object>>> surveyAnswers = new LinkedHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    public static State load(File file) throws IOException {
        return StubServer.MAPPER.readValue(file, State.class);
    }

    public static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    public static String randomToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    public String[] issueTokens(String phone) {
        String access = randomToken();
        String refresh = randomToken();
        accessTokens.put(access, phone);
        refreshTokens.put(refresh, phone);
        return new String[]{access, refresh};
    }

    static User newUser(String phone) {
        User u = new User();
        u.phone = phone;
        u.mbrId = String.valueOf(2000 + Math.abs(phone.hashCode() % 1000));
        return u;
    }

    public User userByToken(String token) {
        String phone = token == null ? null : accessTokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    public void record(String kind, Map<String, Object> body) {
        uploads.computeIfAbsent(kind, k -> new ArrayList<>()).add(body);
    }
}
