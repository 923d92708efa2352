/*
 * Declares the backend endpoints as Retrofit methods that each return an RxJava Observable
 * emitting one decoded response. Nearly every call is a multipart POST whose form fields come from
 * the caller's map; ApiResult wraps a single payload and ApiListResult a list of entries.
 * ApiClient or StyleApiService turns the interface into a working proxy, and that choice decides
 * whether SignInterceptor adds the token, app code and check header.
 */
package api.client;

import com.dortanor.base.api.result.ApiListResult;
import com.dortanor.base.api.result.ApiResult;
import com.dortanor.base.bean.AlipayBean;
import com.dortanor.base.bean.AppControlInfo;
import com.dortanor.base.bean.CustomerData;
import com.dortanor.base.bean.DictData;
import com.dortanor.base.bean.EmptyData;
import com.dortanor.base.bean.GalleryData;
import com.dortanor.base.bean.LoginInfo;
import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.MemberPlanData;
import com.dortanor.base.bean.QrCodeData;
import com.dortanor.base.bean.StyleData;
import com.dortanor.base.bean.UpdateData;
import com.dortanor.base.bean.VerCodeData;
import com.dortanor.base.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Each map key becomes the name of one form-data part, with its RequestBody as the content.
     * Nothing is sent until subscription, and with the plain RxJava2CallAdapterFactory.create()
     * the call runs on the subscribing thread, so callers must subscribe off the Android main
     * thread.
     */
    @Multipart
    @POST("/app/resources/captcha")
    Observable<ApiResult<VerCodeData>> getCaptcha(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/sso/login")
    Observable<ApiResult<LoginInfo>> login(@PartMap HashMap<String, RequestBody> params);

    /**
     * EmptyData as the payload type means callers get no bean back, only the wrapper and the
     * Observable's completion or error.
     */
    @Multipart
    @POST("/app/sso/loginCheck")
    Observable<ApiResult<EmptyData>> checkLogin(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/getMemberInfo")
    Observable<ApiResult<MemberInfo>> getMemberInfo(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/sso/logout")
    Observable<ApiResult<EmptyData>> logout(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/destroy")
    Observable<ApiResult<EmptyData>> destroyMember(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/sso/registered")
    Observable<ApiResult<EmptyData>> register(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/forgetPassword")
    Observable<ApiResult<EmptyData>> forgetPassword(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/resources/getAppControlInfo")
    Observable<ApiResult<AppControlInfo>> getAppControlInfo(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/resources/getSysCustomerService")
    Observable<ApiResult<CustomerData>> getCustomerService(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/resources/getAppVersionInfo")
    Observable<ApiResult<UpdateData>> getAppVersionInfo(@PartMap HashMap<String, RequestBody> params);

    /**
     * The result is an ApiListResult, so subscribers receive a list of entries rather than one
     * bean.
     */
    @Multipart
    @POST("/app/resources/getDictData")
    Observable<ApiListResult<DictData>> getDictData(@PartMap HashMap<String, RequestBody> params);

    /**
     * The token goes in the query string here instead of a form part. Through ApiClient,
     * SignInterceptor still rebuilds this request as a multipart POST that also carries the token
     * as a form field.
     */
    @GET("/stable/draw/qrcode/templates")
    Observable<ApiListResult<StyleData>> getQrCodeTemplates(@Query("app_sso_token") String token);

    @Multipart
    @POST("/app/resources/appOpenScreenDataReport")
    Observable<ApiResult<EmptyData>> reportOpenScreenData(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/stable/draw/qrcode")
    Observable<ApiResult<String>> createQrCode(@PartMap HashMap<String, RequestBody> params);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * slash-led paths resolve against the host root, and the two only coincide when the base URL
     * has no path.
     */
    @Multipart
    @POST("app/feedback/add")
    Observable<ApiResult<EmptyData>> addFeedback(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/stable/draw/resubmit")
    Observable<ApiResult<String>> resubmitDraw(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/stable/draw/taskList")
    Observable<ApiListResult<QrCodeData>> getDrawTaskList(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/material/open/list")
    Observable<ApiListResult<GalleryData>> getMaterialOpenList(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/getAppMemberPlan")
    Observable<ApiListResult<MemberPlanData>> getMemberPlans(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/pay/aliPay/appPay")
    Observable<ApiResult<AlipayBean>> createAlipayOrder(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/pay/wxPay/appPay")
    Observable<ApiResult<WxPayBean>> createWxPayOrder(@PartMap HashMap<String, RequestBody> params);
}
