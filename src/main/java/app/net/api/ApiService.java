package app.net.api;

import com.tencent.qcloud.tim.uikit.modules.message.HistoryMessageBean;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.bean.ask.CommentInfoBean;
import com.bridavo.doctor.bean.ask.IsNotPrescriptionBean;
import com.bridavo.doctor.bean.ask.ReceiveAskRespBean;
import com.bridavo.doctor.bean.file.CosUploadUrlBean;
import com.bridavo.doctor.bean.followup.FollowListBean;
import com.bridavo.doctor.bean.followup.IsNewFollowUpBean;
import com.bridavo.doctor.bean.healthy.HotConversationBean;
import com.bridavo.doctor.bean.healthy.SubTopicDetailBean;
import com.bridavo.doctor.bean.information.InformationListBean;
import com.bridavo.doctor.bean.main.AddressBean;
import com.bridavo.doctor.bean.main.AppInfo;
import com.bridavo.doctor.bean.main.BannerBean;
import com.bridavo.doctor.bean.main.CertFileInfo;
import com.bridavo.doctor.bean.mine.BusinessInfo;
import com.bridavo.doctor.bean.mine.ClinicQRCodeBean;
import com.bridavo.doctor.bean.mine.OrzSelectBean;
import com.bridavo.doctor.bean.mine.PrivacyPolicyBean;
import com.bridavo.doctor.bean.mine.ProfileBean;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.bean.msg.ConversationListBean;
import com.bridavo.doctor.bean.msg.MessageContent;
import com.bridavo.doctor.bean.patient.AddPatientBean;
import com.bridavo.doctor.bean.patient.MyPatientBean;
import com.bridavo.doctor.bean.recipe.FastRecipeDetailInfoBean;
import com.bridavo.doctor.bean.recipe.FastRecipeListInfoBean;
import com.bridavo.doctor.bean.recipe.MiniProgramQRCodeBean;
import com.bridavo.doctor.bean.recipe.PatientInfo;
import com.bridavo.doctor.bean.register.RegisterDetailBean;
import com.bridavo.doctor.bean.register.RegisterOrderListBean;
import com.bridavo.doctor.bean.register.RegisterTodayBean;
import com.bridavo.doctor.bean.wallet.WalletCashInfoBean;
import com.bridavo.doctor.bean.wallet.WalletFlowBean;
import com.bridavo.doctor.bean.wallet.WechatBindStatusBean;

import app.core.ui.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 请求接口
 */
public interface ApiService {

    //region main

    //Banner列表查询
    @POST("sxx/mdas/MediaDomainMS/doctor/banner/list")
    Call<BaseResponse<List<BannerBean>>> getBannerList(@Body HashMap<String, Object> map);

    //获取app信息
    @POST("sxx/uas/UserBasicMS/platform/app/getAppConfig")
    Call<BaseResponse<AppInfo>> getAppConfig(@Body HashMap<String, Object> map);

    //工作室状态修改
    @GET("sxx/uas/UserBasicMS/office/updateOfficeStatus")
    Call<BaseResponse<Object>> updateOfficeStatus(@Query("doctorId") long doctorId,
                                                  @Query("officeStatus") int officeStatus);
    //上传文件到指定地址
    @PUT
    Call<Object> putFile(@Url String url, @Body RequestBody body);

    //获取用户角色信息
    @Headers("Accept: application/x.php.v1+json")
    @GET("sxx/uas/UserBasicMS/doctor/checkOutAuthInfo")
    Call<BaseResponse<CertFileInfo>> getCertificationInfo(@QueryMap HashMap<String, Object> map);

    //角色认证信息提交
    @Headers("Accept: application/x.php.v1+json")
    @GET("sxx/uas/UserBasicMS/doctor/confirmAuthInfo")
    Call<BaseResponse<Object>> confirmAuthInfo(@QueryMap HashMap<String, Object> map);

    //个人信息获取
    @GET("sxx/uas/UserBasicMS/doctor/detailForApp")
    Call<BaseResponse<UserBean>> getDoctorDetail(@Query("doctorId") long doctorId);

    //获取上传地址
    @POST("sxx/comas/comas/cos/getPresignedUrl")
    Call<BaseResponse<CosUploadUrlBean>> getPresignedUploadUrl(@Body HashMap<String, Object> map);

    //医生修改个人信息
    @POST("sxx/uas/UserBasicMS/doctor/updateBase ")
    Call<BaseResponse<Object>> updateDoctorBase(@Body HashMap<String, Object> map);

    //门诊修改个人信息
    @POST("sxx/uas/UserBasicMS/office/updateProfile ")
    Call<BaseResponse<Object>> updateOfficeProfile(@Body HashMap<String, Object> map);
    //endregion main


    //region jpush

    //获取极光推送历史消息
    @POST("sxx/aas/aas/jpushmessage/queryJpushMessageHistory")
    Call<BaseResponse<List<MessageContent>>> getJpushMessageHistory(@Body HashMap<String, Object> map);

    //endregion jpush


    //region login

    //获取医生信息
    @GET("sxx/uas/UserBasicMS/doctor/forDoctor/getProfile")
    Call<BaseResponse<ProfileBean>> getDoctorProfile(@Query("doctorId") long doctorId);

    //医生登录退出
    @POST("sxx/uas/UserBasicMS/login/doLogout")
    Call<BaseResponse<Object>> logout();
    //endregion login


    //region ask

    //核对订单无处方原因
    @POST("sxx/aas/aas/order/isNotPrescription")
    Call<BaseResponse<IsNotPrescriptionBean>> checkNotPrescription(@Body HashMap<String, Object> map);

    //获取视频时长
    @GET("sxx/aas/aas/order/getVideoDuration")
    Call<BaseResponse<String>> getVideoDuration(@Query("orderNo") long orderNo);

    //医生接单
    @POST("sxx/aas/aas/order/receiveAsk")
    Call<BaseResponse<ReceiveAskRespBean>> receiveAsk(@Body HashMap<String, Object> map);

    //获取问诊当前订单信息
    @GET("sxx/aas/aas/order/list")
    Call<BaseResponse<List<AskOrderListBean>>> getAskOrderList(@QueryMap HashMap<String, Object> map);

    //获取隐私保护号
    @GET("sxx/aas/aas/order/getPrivateNumber")
    Call<BaseResponse<String>> getPrivateNumber(@Query("orderNo") String orderNo);

    //获取当前问诊订单信息
    @GET("sxx/aas/aas/order/detail")
    Call<BaseResponse<AskOrderListBean>> getAskOrderDetail(@Query("orderNo") String orderNo);

    //视频通知
    @POST("sxx/aas/aas/video/app/notify")
    Call<BaseResponse<Object>> notifyVideoApp(@Body HashMap<String, Object> map);

    //获取订单评价信息
    @GET("sxx/aas/aas/order/queryOrderAppraise")
    Call<BaseResponse<CommentInfoBean>> getOrderAppraise(@Query("orderNo") String orderNo);


    //endregion ask


    //region conversation

    //获取云通讯历史会话列表
    @POST("/sxx/aas/aas/message/im/imGroupList")
    Call<BaseResponse<PageResult<ConversationListBean>>> getImGroupList(@Body Map<String, Object> map);


    //获取云通讯历史聊天记录列表
    @POST("sxx/aas/aas/message/im/imMsgList")
    Call<BaseResponse<PageResult<HistoryMessageBean>>> getImMessageHistory(@Body HashMap<String, Object> map);

    //删除当前云通讯消息
    @POST("sxx/aas/aas/message/im/delImMsg")
    Call<BaseResponse<Object>> deleteImMessage(@Body HashMap<String, Object> map);


    //获取云通讯系统消息
    @POST("sxx/aas/aas/message/im/imSysMsgList")
    Call<BaseResponse<PageResult<HistoryMessageBean>>> getImSysMsgList(@Body HashMap<String, Object> map);

    //endregion conversation


    //region healthy

    //医生端热门话题列表
    @POST("sxx/mdas/MediaDomainMS/doctor/hotTopic/list")
    Call<BaseResponse<PageResult<HotConversationBean>>> getHotTopicList(@Body HashMap<String, Object> map);

    //点赞或收藏文章话题接口
    @POST("sxx/mdas/MediaDomainMS/doctor/subTopic/likeAndFavorites")
    Call<BaseResponse<Object>> likeOrFavoriteSubTopic(@Body HashMap<String, Object> map);

    //医生端文档话题列表
    @POST("sxx/mdas/MediaDomainMS/doctor/subTopic/list")
    Call<BaseResponse<SubTopicDetailBean>> getSubTopicList(@Body HashMap<String, Object> map);

    //关注或取消关注话题接口
    @POST("sxx/mdas/MediaDomainMS/doctor/subTopic/follow")
    Call<BaseResponse<Object>> followSubTopic(@Body HashMap<String, Object> map);

    //医生端资讯列表
    @POST("sxx/mdas/MediaDomainMS/doctor/information/list")
    Call<BaseResponse<PageResult<InformationListBean>>> getInformationList(@Body HashMap<String, Object> map);
    //endregion healthy


    //region recipe

    //查询快捷开方处方单
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/pas/prescriptionMs/prescription/fasList")
    Call<BaseResponse<PageResult<FastRecipeListInfoBean>>> getFastRecipeList(@Body Map<String, Object> map);

    //获取处方单详情
    @Headers("Accept: application/x.php.v1+json")
    @GET("/sxx/pas/prescriptionMs/prescription/fasDetail")
    Call<BaseResponse<FastRecipeDetailInfoBean>> getFastRecipeDetail(@Query("sheetId") long sheetId);

    //获取患者详情
    @GET("sxx/uas/UserBasicMS/patient/forDoctor/getPatientDetail")
    Call<BaseResponse<PatientInfo>> getPatientDetail(@Query("patientId") String patientId);

    //获取小程序码
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/getMiniProgramQRCode")
    Call<BaseResponse<MiniProgramQRCodeBean>> getMiniProgramQRCode(@Field("prescriptionId") String prescriptionId);

    //endregion recipe

    //region patient


    //获取我的患者
    @POST("sxx/uas/UserBasicMS/relation/listPatient")
    Call<BaseResponse<List<MyPatientBean>>> listMyPatients(@Body HashMap<String, Object> map);

    //编辑患者备注信息
    @POST("sxx/uas/UserBasicMS/patient/forDoctorUpdateRemark")
    Call<BaseResponse<Object>> updatePatientRemark(@Body HashMap<String, Object> map);

    //获取患者备注信息
    @GET("sxx/uas/UserBasicMS/patient/forDoctorGetRemark")
    Call<BaseResponse<PatientInfo.PatientRemarkDTOBean>> getPatientRemark(@QueryMap HashMap<String, Object> map);

    //获取城市
    @GET("sxx/uas/UserBasicMS/patient/forDoctor/getCity")
    Call<BaseResponse<List<AddressBean>>> getCity(@Query("code") String code);

    //添加患者
    @POST("sxx/uas/UserBasicMS/patient/addPatientToDoctor")
    Call<BaseResponse<AddPatientBean>> addPatientToDoctor(@Body HashMap<String, Object> map);

    //新增患者备注信息
    @POST("sxx/uas/UserBasicMS/patient/forDoctorAddRemark")
    Call<BaseResponse<Object>> addPatientRemark(@Body HashMap<String, Object> map);
    //endregion patient

    //region wallet

    //查询提现信息
    @POST("api/wallet/cash/info")
    Call<BaseResponse<WalletCashInfoBean>> getWalletCashInfo(@Body HashMap<String, Object> map);


    //查询医生账单
    @POST("api/wallet/bill/flow")
    Call<BaseResponse<WalletFlowBean>> getWalletBillFlow(@Body HashMap<String, Object> map);

    //获取绑定微信信息
    @POST("sxx/uas/UserBasicMS/account/weChat/getBindStatus")
    Call<BaseResponse<WechatBindStatusBean>> getWechatBindStatus(@Body HashMap<String, Object> map);

    //endregion wallet


    //region other

    //查询我的邀请二维码
    @GET("sxx/uas/UserBasicMS/doctor/getPromoteQRCode")
    Call<BaseResponse<OrzSelectBean>> getPromoteQRCode();

    //查询我的绑定二维码
    @GET("sxx/uas/UserBasicMS/doctor/getClinicQRCode")
    Call<BaseResponse<ClinicQRCodeBean>> getClinicQRCode();

    //根据群组id获取服务周期信息
    @GET("/sxx/aas/aas/follow/up/getOneByGroupId")
    Call<BaseResponse<FollowListBean>> getFollowUpByGroupId(@Query("groupId") String groupId);

    //获取隐私政策链接
    @Headers("Accept: application/x.php.v1+json")
    @GET("sxx/mdas/MediaDomainMS/common/privacyPolicy/getUrl")
    Call<BaseResponse<PrivacyPolicyBean>> getPrivacyPolicyUrl(@Query("code") String code);

    //endregion other


    //region followup

    //查询服务周期信息
    @POST("/sxx/aas/aas/follow/up/listByDoctor")
    Call<BaseResponse<List<FollowListBean>>> listFollowUpByDoctor(@Body HashMap<String, Object> map);

    //查询当前病人是否为新建服务周期
    @GET("/sxx/aas/aas/follow/up/isNewFollowUp")
    Call<BaseResponse<IsNewFollowUpBean>> isNewFollowUp(@Query("doctorId") long doctorId, @Query("patientId") long patientId);

    /**
     * 开始服务周期
     */
    @POST("/sxx/aas/aas/follow/up/start")
    Call<BaseResponse<String>> startFollowUp(@Body HashMap<String, Object> map);
    //endregion followup


    //region doctor

    /*获取当前医生配置信息*/
    @GET("sxx/uas/UserBasicMS/doctor/forDoctor/getConfigList")
    Call<BaseResponse<BusinessInfo>> getDoctorConfigList(@Query("doctorId") long doctorId);

    /*更新当前医生配置信息*/
    @POST("sxx/uas/UserBasicMS/office/forDoctor/updateConfig")
    Call<BaseResponse<Object>> updateOfficeConfig(@Body BusinessInfo obj);


    //endregion doctor


    //region register

    /*获取挂号订单列表*/
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/list")
    Call<BaseResponse<List<RegisterOrderListBean>>> getRegisterOrderList(@Body HashMap<String, Object> map);

    /*获取挂号订单详情*/
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/detail")
    Call<BaseResponse<RegisterDetailBean>> getRegisterOrderDetail(@Field("registerOrderId") String registerOrderId);

    /*问诊完成*/
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register-order/treatment")
    Call<BaseResponse<Object>> markRegisterOrderTreated(@Field("registerOrderId") String registerOrderId);

    /*获取某一天的出诊信息*/
    @FormUrlEncoded
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register/today")
    Call<BaseResponse<RegisterTodayBean>> getRegisterToday(@Field("date") String date);

    /*获取近期的出诊信息列表*/
    @Headers("Accept: application/x.php.v1+json")
    @POST("/sxx/ras/RegisterDomainMS/doctor/register/calendar-list")
    Call<BaseResponse<List<RegisterTodayBean>>> getRegisterCalendarList(@Body HashMap<String, Object> map);

    //endregion register
}
