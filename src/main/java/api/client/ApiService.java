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

import io.reactivex.m_2;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    @Multipart
    @POST("/app/resources/captcha")
    m_2<ApiResult<VerCodeData>> getCaptcha(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/sso/login")
    m_2<ApiResult<LoginInfo>> login(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/sso/loginCheck")
    m_2<ApiResult<EmptyData>> checkLogin(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/getMemberInfo")
    m_2<ApiResult<MemberInfo>> getMemberInfo(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/sso/logout")
    m_2<ApiResult<EmptyData>> logout(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/destroy")
    m_2<ApiResult<EmptyData>> destroyMember(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/sso/registered")
    m_2<ApiResult<EmptyData>> register(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/forgetPassword")
    m_2<ApiResult<EmptyData>> forgetPassword(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/resources/getAppControlInfo")
    m_2<ApiResult<AppControlInfo>> getAppControlInfo(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/resources/getSysCustomerService")
    m_2<ApiResult<CustomerData>> getCustomerService(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/resources/getAppVersionInfo")
    m_2<ApiResult<UpdateData>> getAppVersionInfo(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/resources/getDictData")
    m_2<ApiListResult<DictData>> getDictData(@PartMap HashMap<String, RequestBody> params);

    @GET("/stable/draw/qrcode/templates")
    m_2<ApiListResult<StyleData>> getQrCodeTemplates(@Query("app_sso_token") String token);

    @Multipart
    @POST("/app/resources/appOpenScreenDataReport")
    m_2<ApiResult<EmptyData>> reportOpenScreenData(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/stable/draw/qrcode")
    m_2<ApiResult<String>> createQrCode(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("app/feedback/add")
    m_2<ApiResult<EmptyData>> addFeedback(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/stable/draw/resubmit")
    m_2<ApiResult<String>> resubmitDraw(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/stable/draw/taskList")
    m_2<ApiListResult<QrCodeData>> getDrawTaskList(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/material/open/list")
    m_2<ApiListResult<GalleryData>> getMaterialOpenList(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/member/getAppMemberPlan")
    m_2<ApiListResult<MemberPlanData>> getMemberPlans(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/pay/aliPay/appPay")
    m_2<ApiResult<AlipayBean>> createAlipayOrder(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/pay/wxPay/appPay")
    m_2<ApiResult<WxPayBean>> createWxPayOrder(@PartMap HashMap<String, RequestBody> params);
}
