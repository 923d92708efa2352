package gen;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Random;

import api.client.ApiClient;
import app.config.AppConfig;
import okhttp3.RequestBody;
import user.UserManager;

/** Accounts and tasks made straight on the backend stand-in, and the click guards reset. */
final class Session {
    static final String MEMBER = "19900000000";

    static HashMap<String, RequestBody> parts(String... kv) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Arguments come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at the last name.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], RequestBody.create(kv[i + 1], AppConfig.getMediaType()));
        return map;
    }

    /** Logs in (a new user when phone is null; the stand-in's member has password 123456). */
    static void login(String phone) {
        String password = "123456";
        if (phone == null) {
            // "177" plus an 8-digit number from 10000000 to 99999998 makes an 11-digit phone, so
            // each call registers a new account.
            phone = "177" + (10000000 + new Random().nextInt(89999999));
            ApiClient.getService().register(parts("phonenumber", phone, "password", password)).blockingFirst();
        }
        UserManager.saveToken(ApiClient.getService().login(parts("phonenumber", phone, "password", password)).blockingFirst().getData().getApp_sso_token());
        UserManager.setLogin(true);
    }

    static void createTasks(int count) {
        for (int i = 0; i < count; i++)
            ApiClient.getService().createQrCode(parts("qrCodeText", "https://e.com", "qrCodeTemplateId", "1", "weight", "0.3")).blockingFirst();
    }

    /** The click guards are one per JVM while the clock starts again in each test: cleared before and after. */
    static void resetClickGuards() throws Exception {
        zero(common.ClickGuard.class, common.ClickGuard.getInstance(), "lastClick");
        // DoubleUtils holds a static field, so it is set with no instance.
        zero(com.luck.picture.lib.utils.DoubleUtils.class, null, "lastClickTime");
    }

    private static void zero(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.setLong(o, 0);
    }
}
