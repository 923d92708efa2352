/*
 * Rewrites each outgoing request so its body is a multipart form that starts with the session
 * token and a fixed app code, followed by the caller's own parts. It also adds an app_check_token
 * header holding the MD5 hex digest of a fixed salt joined to today's date.
 */
package api.client;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import user.UserManager;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // A GET has no body, so oldBody is null and only the two leading fields are sent.
        MultipartBody oldBody = (MultipartBody) request.body();

        // rebuild the multipart body with the token and app code in front of the original parts
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM)
                .addFormDataPart("app_sso_token", UserManager.getToken())
                .addFormDataPart("appCode", "YOUR_APP_CODE");

        if (oldBody != null) {
            for (int i = 0; i < oldBody.size(); i++) {
                bodyBuilder.addPart(oldBody.part(i));
            }
        }

        // SimpleDateFormat uses the device's default time zone, so the digest changes at local
        // midnight.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String md5 = EncryptUtils.encryptMD5ToString("YOUR_SIGN_SALT" + currentDate);
        // post() replaces the method as well as the body, so every request leaves as a POST.
        return chain.proceed(builder.header("app_check_token", md5)
                .post(bodyBuilder.build()).build());
    }
}
