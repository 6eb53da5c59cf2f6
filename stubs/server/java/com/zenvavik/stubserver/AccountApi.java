/* Stand-in server: accounts (verification codes, login by code or password, password set/change/reset with
 * sessions) and each user's coupons and messages, from data/account.json; changes live as long as the server. */
package com.zenvavik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.zenvavik.stubserver.StubServer.require;

public final class AccountApi {
    /** The last code sent to each mobile (read it here for a run or a test). */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, JsonObject> users = new HashMap<>();
    /** sessionId -> [accessToken, mobile] */
    private final Map<String, String[]> sessions = new HashMap<>();

    private AccountApi() {
        synchronized (AccountApi.class) {
            CODES.clear(); // codes live as long as one server
        }
        JsonObject data = StubServer.data("account.json", JsonObject.class);
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("mobile").getAsString(), user.getAsJsonObject());
        }
    }

    public static synchronized String code(String mobile) {
        return CODES.get(mobile);
    }

    static void register(StubServer server) {
        AccountApi api = new AccountApi();
        server.register("ivy.verification.code.get", api::sendCode);
        server.register("ivy.user.login", api::login);
        server.register("ivy.user.login.code.validate", p -> {
            api.checkCode(p);
            return null;
        });
        server.register("ivy.user.password.retrieve", api::retrieve);
        server.register("ivy.user.password.set", api::setPassword);
        server.register("ivy.user.password.modify", api::modify);
        server.register("ivy.user.coupons.list", api::coupons);
        server.register("ivy.user.message.list", api::messages);
    }

    private Object sendCode(Map<String, String> p) throws StubServer.ApiError {
        String mobile = require(p, "mobile");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.ApiError(400, "手机号码格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (AccountApi.class) {
            CODES.put(mobile, code);
        }
        // Nothing reaches the phone here. The code is only kept in CODES and printed to the
        // server's console, whereas a real code service texts it to the mobile.
        System.out.println("verification code for " + mobile + ": " + code);
        return null;
    }

    private synchronized void checkCode(Map<String, String> p) throws StubServer.ApiError {
        String code = p.containsKey("verificationCode") ? p.get("verificationCode") : p.get("password");
        if (code == null || !code.equals(code(require(p, "mobile")))) {
            throw new StubServer.ApiError(401, "验证码错误");
        }
    }

    private synchronized Object login(Map<String, String> p) throws StubServer.ApiError {
        String mobile = require(p, "mobile");
        JsonObject user = users.get(mobile);
        if ("0".equals(p.get("type"))) {
            checkCode(p);
            CODES.remove(mobile);
            if (user == null) { // a first login by code opens the account
                user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("nickName", mobile.substring(0, 3) + "****" + mobile.substring(7));
                user.add("coupons", new JsonArray());
                user.add("messages", new JsonArray());
                users.put(mobile, user);
            }
        } else if (user == null || !user.has("password")
                || !user.get("password").getAsString().equals(p.get("password"))) {
            throw new StubServer.ApiError(401, "手机号或密码错误");
        }
        String accessToken = UUID.randomUUID().toString();
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, new String[]{accessToken, mobile});
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("nickName", user.get("nickName").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", accessToken);
        result.addProperty("sessionId", sessionId);
        result.add("userInfo", userInfo);
        return result;
    }

    private synchronized Object retrieve(Map<String, String> p) throws StubServer.ApiError {
        checkCode(p);
        JsonObject user = users.get(p.get("mobile"));
        if (user == null) throw new StubServer.ApiError(404, "该手机号尚未注册");
        user.addProperty("password", require(p, "newPassword"));
        CODES.remove(p.get("mobile"));
        return null;
    }

    private synchronized Object setPassword(Map<String, String> p) throws StubServer.ApiError {
        session(p).addProperty("password", require(p, "password"));
        return null;
    }

    private synchronized Object modify(Map<String, String> p) throws StubServer.ApiError {
        JsonObject user = session(p);
        if (!user.has("password") || !user.get("password").getAsString().equals(p.get("oldPassword"))) {
            throw new StubServer.ApiError(401, "原密码错误");
        }
        user.addProperty("password", require(p, "newPassword"));
        return null;
    }

    /** The coupons of the session's user; status 0 (or none) means all. */
    private synchronized Object coupons(Map<String, String> p) throws StubServer.ApiError {
        String status = p.getOrDefault("status", "0");
        JsonArray list = new JsonArray();
        for (JsonElement coupon : session(p).getAsJsonArray("coupons")) {
            if ("0".equals(status) || status.equals(coupon.getAsJsonObject().get("status").getAsString())) {
                list.add(coupon);
            }
        }
        JsonObject result = new JsonObject();
        result.add("couponList", list);
        return result;
    }

    /** The messages of the session's user newer than lastRequestTime (ms), newest first. */
    private synchronized Object messages(Map<String, String> p) throws StubServer.ApiError {
        long since = p.containsKey("lastRequestTime") ? Long.parseLong(p.get("lastRequestTime")) : 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement message : session(p).getAsJsonArray("messages")) {
            if (message.getAsJsonObject().get("createTime").getAsLong() > since) list.add(message.getAsJsonObject());
        }
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonObject result = new JsonObject();
        result.add("messageList", StubServer.GSON.toJsonTree(list));
        return result;
    }

    /** The user of a valid session (accessToken and sessionId issued at login). */
    private JsonObject session(Map<String, String> p) throws StubServer.ApiError {
        String[] session = sessions.get(p.get("sessionId"));
        if (session == null || !session[0].equals(p.get("accessToken"))) {
            throw new StubServer.ApiError(401, "登录已失效，请重新登录");
        }
        return users.get(session[1]);
    }
}
