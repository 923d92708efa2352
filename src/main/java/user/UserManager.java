/*
 * Reads and writes one private SharedPreferences file holding the token, login flag, member
 * fields, privacy consent and server switches. Each accessor fetches the preferences anew, and
 * writes use apply(), so they land in memory at once and on disk later. String reads return an
 * empty string for a missing key. The switches count as on only when the stored value is exactly
 * "1".
 */
package user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortanor.base.bean.MemberInfo;
import com.google.gson.Gson;
import com.zd.artqrcode.App;

/**
 * The stored login, member state and the app's switches, kept in SharedPreferences.
 */
public class UserManager {
    /**
     * The file name under which every key in this class is stored.
     */
    private static final String PREFS = "user_info";
    /**
     * Anything other than "1", including a missing key, reads as off.
     */
    private static final String ON = "1";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Never null: a missing key comes back as an empty string.
     */
    private static String get(String key) {
        return prefs().getString(key, "");
    }

    /**
     * apply() writes asynchronously, but a read made right after still sees the new value.
     */
    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getToken() {
        return get("token");
    }

    public static void saveToken(String token) {
        put("token", token);
    }

    /**
     * Only checks that a token is stored. The separate login flag is tracked by isLoggedIn and
     * setLogin.
     */
    public static boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isLoggedIn() {
        return prefs().getBoolean("login", false);
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean("login", login).apply();
    }

    /**
     * Clears the stored login and member state; the privacy consent and the switches stay.
     */
    public static void logout() {
        // Removes each key on its own list; the privacyAgreed and switch keys are left out of it
        // on purpose.
        prefs().edit().remove("token").remove("login").remove("userName").remove("memberId")
                .remove("vip").remove("memberType").remove("phone").remove("memberInfo")
                .remove("avatar").apply();
    }

    public static void setUserName(String userName) {
        put("userName", userName);
    }

    public static String getMemberId() {
        return get("memberId");
    }

    public static void setMemberId(String memberId) {
        put("memberId", memberId);
    }

    public static boolean isVip() {
        return prefs().getBoolean("vip", false);
    }

    public static void setVip(boolean vip) {
        prefs().edit().putBoolean("vip", vip).apply();
    }

    public static void setMemberType(String memberType) {
        put("memberType", memberType);
    }

    public static String getPhoneNumber() {
        return get("phone");
    }

    public static void setPhoneNumber(String phone) {
        put("phone", phone);
    }

    /**
     * Never null: an empty MemberInfo stands for a guest.
     */
    public static MemberInfo getMemberInfo() {
        // An empty or missing entry yields a new MemberInfo; otherwise the stored JSON is parsed
        // with Gson.
        String json = get("memberInfo");
        return TextUtils.isEmpty(json) ? new MemberInfo() : new Gson().fromJson(json, MemberInfo.class);
    }

    public static void setMemberInfo(MemberInfo memberInfo) {
        put("memberInfo", new Gson().toJson(memberInfo));
    }

    public static String getAvatar() {
        return get("avatar");
    }

    public static void setAvatar(String avatar) {
        put("avatar", avatar);
    }

    public static boolean isPrivacyAgreed() {
        return prefs().getBoolean("privacyAgreed", false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        prefs().edit().putBoolean("privacyAgreed", agreed).apply();
    }

    public static void setPaySwitch(String paySwitch) {
        put("paySwitch", paySwitch);
    }

    public static void setAliSwitch(String aliSwitch) {
        put("aliSwitch", aliSwitch);
    }

    public static void setWxSwitch(String wxSwitch) {
        put("wxSwitch", wxSwitch);
    }

    public static void setUpdateSwitch(String updateSwitch) {
        put("updateSwitch", updateSwitch);
    }

    /**
     * Membership and payment are offered only while the pay switch is on.
     */
    public static boolean isVipEnabled() {
        // For example, after setPaySwitch("1") this is true; "0", "true" or an unset key give
        // false.
        return ON.equals(get("paySwitch"));
    }

    public static boolean isAlipayEnabled() {
        return ON.equals(get("aliSwitch"));
    }

    public static boolean isWxPayEnabled() {
        return ON.equals(get("wxSwitch"));
    }

    /**
     * The member info's usage count is the number of free generations left.
     */
    public static boolean hasFreeTrial() {
        // Reads the stored JSON again on each call.
        return getMemberInfo().getVipUsageCount() > 0;
    }

    /**
     * The server keeps the member flag only while the membership runs.
     */
    public static boolean isMemberExpired() {
        // Simply the inverse of the stored vip flag.
        return !isVip();
    }
}
