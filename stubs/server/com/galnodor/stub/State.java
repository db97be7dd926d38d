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

    // ---- part B (web bridge, update, viewers) ----
    // ---- part B2 (web containers, viewers, dugui screens of the web app) ----
    // ---- part C (sign-in) ----
    // ---- part D (tracking, push, notices) ----
    // ---- part E (home tabs, messages) ----
    // ---- part F (dugui) ----
    // ---- part G (export) ----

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
