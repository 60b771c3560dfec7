package app.net.api;

import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.address.AddressListBean;
import com.bridavo.doctor.bean.ask.HomeStateBean;
import com.bridavo.doctor.bean.ask.JoinCloudGroupBean;
import com.bridavo.doctor.bean.ask.ReceiveAskRespBean;
import com.bridavo.doctor.bean.clinic.ClinicListBean;
import com.bridavo.doctor.bean.login.DoLoginBean;
import com.bridavo.doctor.bean.login.LoginInfo;
import com.bridavo.doctor.bean.main.BannerBean;
import com.bridavo.doctor.bean.main.ImUserInfoBean;
import com.bridavo.doctor.bean.mine.ClinicQRCodeBean;
import com.bridavo.doctor.bean.mine.ImportQRCodeBean;
import com.bridavo.doctor.bean.mine.PrivacyPolicyBean;
import com.bridavo.doctor.bean.mine.UserBean;
import com.bridavo.doctor.bean.password.CheckPasswordSettingResp;
import com.bridavo.doctor.bean.patient.AddPatientBean;
import com.bridavo.doctor.bean.patient.AttentionPatientBean;
import com.bridavo.doctor.bean.patient.ListPatientBean;
import com.bridavo.doctor.bean.patient.PatientInfoBean;
import com.bridavo.doctor.bean.recipe.CheckForZYBean;
import com.bridavo.doctor.bean.recipe.DrugUserZYBean;
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean;
import com.bridavo.doctor.bean.recipe.DrugZYBean;
import com.bridavo.doctor.bean.recipe.ElectronicSignatureBean;
import com.bridavo.doctor.bean.recipe.InvokePlatformProgrammeBean;
import com.bridavo.doctor.bean.recipe.InvokerProgrammeBean;
import com.bridavo.doctor.bean.recipe.PatientInfo;
import com.bridavo.doctor.bean.recipe.PrescriptionDetailBean;
import com.bridavo.doctor.bean.recipe.PrescriptionLogisticsInfoBean;
import com.bridavo.doctor.bean.recipe.PreviewPresNoteBean;
import com.bridavo.doctor.bean.recipe.RecipeSetTopBean;
import com.bridavo.doctor.bean.recipe.common.CommonRecipeDetailBean;
import com.bridavo.doctor.bean.recipe.history.HistoryRecipeBean;
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean;
import com.bridavo.doctor.bean.wallet.WalletBalanceDetailBean;
import com.bridavo.doctor.bean.wallet.WechatBindBean;
import com.bridavo.doctor.bean.wallet.WechatBindStatusBean;

import app.core.ui.PageResult;
import app.core.DiagnosisOrderBundle;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @description: 网络请求
 */
public interface SuspendApiService {

    /**
     * 获取首页状态数据
     * */
    @GET("sxx/aas/aas/order/getData")
    Object getHomeState(
            @Query("doctorId") long doctorId,
            Continuation<? super BaseResponse<HomeStateBean>> continuation);

    /**
     * 查询最近添加的患者
     */
    @GET("sxx/uas/UserBasicMS/patient/listPatientToLastAdd")
    Object listRecentlyAddedPatients(
            @Query("doctorId") long doctorId,
            @Query("number") int number,
            Continuation<? super BaseResponse<List<PatientInfoBean>>> continuation);

    /**
     * 查询最近的患者
     */
    @GET("sxx/uas/UserBasicMS/patient/listPatientToLast")
    Object listRecentPatients(
            @Query("doctorId") long doctorId,
            @Query("number") int number,
            Continuation<? super BaseResponse<List<PatientInfoBean>>> continuation);

    /**
     * 获取医生详情
     */
    @GET("sxx/uas/UserBasicMS/doctor/detailForApp")
    Object getDoctorDetail(
            @Query("doctorId") long doctorId,
            Continuation<? super BaseResponse<UserBean>> continuation);

    /**
     * 获取用户IM信息
     */
    @GET("sxx/aas/aas/user/im/get")
    Object getImUserInfo(
            @Query("userId") long userId,
            @Query("userType") String userType,
            Continuation<? super BaseResponse<ImUserInfoBean>> continuation);

    /// 发送短信验证码
    @GET("sxx/uas/UserBasicMS/sms/sendSms")
    Object sendSms(
            @QueryMap HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 校验短信验证码
    @GET("sxx/uas/UserBasicMS/sms/validateSms")
    Object validateSms(
            @QueryMap HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 设置登录密码
    @POST("sxx/uas/UserBasicMS/password/forDoctor/setLoginPwd")
    Object setLoginPassword(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 医生登陆
     */
    @POST("sxx/uas/UserBasicMS/login/doLogin")
    Object doLogin(
            @Body DoLoginBean loginBean,
            Continuation<? super BaseResponse<LoginInfo>> continuation);

    /// 获取医生诊所二维码
    @GET("sxx/uas/UserBasicMS/doctor/getClinicQRCode")
    Object getClinicQrCode(Continuation<? super BaseResponse<ClinicQRCodeBean>> continuation);

    /// 获取导入二维码
    @POST("sxx/uas/UserBasicMS/doctor/getImportQRCode")
    Object getImportQrCode(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<ImportQRCodeBean>> continuation);

    /// 保存报告
    @POST("sxx/uas/UserBasicMS/report/save")
    Object saveReport(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /*****************************************钱包账户相关**************************************/
    /// 查询钱包账户收支记录
    @POST("api/wallet/cash/balance/list")
    Object listWalletBalanceDetails(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<WalletBalanceDetailBean>> continuation);

    /// 查询微信账户绑定状态
    @POST("sxx/uas/UserBasicMS/account/weChat/getBindStatus")
    Object getWechatBindStatus(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<WechatBindStatusBean>> continuation);

    /// 微信账户绑定
    @POST("sxx/uas/UserBasicMS/account/weChat/bind")
    Object bindWechat(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<WechatBindBean>> continuation);

    /// 微信账户解绑
    @POST("sxx/uas/UserBasicMS/account/weChat/unbind")
    Object unbindWechat(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 钱包账户设置密码
    @POST("sxx/uas/UserBasicMS/wallet/setPassword")
    Object setWalletPassword(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 钱包账户实名认证
    @POST("sxx/uas/UserBasicMS/wallet/verifyRealName")
    Object verifyRealName(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 发起提现申请
    @POST("sxx/uas/UserBasicMS/wallet/withdraw")
    Object withdraw(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 校验钱包账户密码
    @POST("sxx/uas/UserBasicMS/wallet/checkWalletPassword")
    Object checkWalletPassword(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 校验钱包账户密码设置
    @GET("sxx/uas/UserBasicMS/wallet/checkPasswordSetting")
    Object checkPasswordSetting(Continuation<? super BaseResponse<CheckPasswordSettingResp>> continuation);

    /// 查询医生电子签名
    @GET("sxx/uas/UserBasicMS/doctor/getElectronicSignature")
    Object getElectronicSignature(Continuation<? super BaseResponse<ElectronicSignatureBean>> continuation);

    /// 设置医生电子签名
    @POST("sxx/uas/UserBasicMS/doctor/setElectronicSignature")
    Object setElectronicSignature(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 获取轮播图
    @POST("sxx/mdas/MediaDomainMS/doctor/banner/list")
    Object listBanners(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<List<BannerBean>>> continuation);

    /// 查询隐私政策URL
    @GET("sxx/mdas/MediaDomainMS/common/privacyPolicy/getUrl")
    Object getPrivacyPolicy(
            @Query("code") String code,
            Continuation<? super BaseResponse<PrivacyPolicyBean>> continuation);

    /// 通过处方单号获取物流详情
    @POST("/sxx/pas/prescriptionMs/prescription/logistics/getBySheetNo")
    Object getLogisticsBySheetNo(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PrescriptionLogisticsInfoBean>> continuation);

    /***************获取患者信息**************/

    /// 添加患者
    @POST("sxx/uas/UserBasicMS/patient/addPatientToDoctor")
    Object addPatientToDoctor(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<AddPatientBean>> continuation);

    /// 查询患者列表
    @POST("sxx/uas/UserBasicMS/patient/listAllPatient")
    Object listAllPatients(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<List<ListPatientBean>>> continuation);

    /// 查询患者详情
    @GET("sxx/uas/UserBasicMS/patient/forDoctor/getPatientDetail")
    Object getPatientDetail(
            @Query("patientId") String patientId,
            Continuation<? super BaseResponse<PatientInfo>> continuation);

    /// 重点关注患者列表
    @POST("sxx/uas/UserBasicMS/follow/selectByFollow")
    Object listFollowedPatients(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PageResult<AttentionPatientBean>>> continuation);

    /// 查找患者
    @POST("sxx/uas/UserBasicMS/patient/searchPatient")
    Object searchPatients(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<List<PatientInfoBean>>> continuation);

    /*****************************************处方相关**************************************/
    /// 中药-查询服用信息
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/prescription/getUsageForZY")
    Object getTcmUsage(@Field("dosageForm") String dosageForm, Continuation<? super BaseResponse<DrugUserZYBean>> continuation);

    /// 查询处方详情
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @GET("/sxx/pas/prescriptionMs/prescription/detail")
    Object getPrescriptionDetail(
            @Query("sheetId") String sheetId,
            Continuation<? super BaseResponse<PrescriptionDetailBean>> continuation);

    /// 中药-审方
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/checkForZY")
    Object checkTcmPrescription(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<CheckForZYBean>> continuation);

    /// 中药-上传处方
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/submitZY")
    Object submitTcmPrescription(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<String>> continuation);

    /// 查询历史处方列表
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/history/prescriptionList")
    Object listPrescriptions(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PageResult<HistoryRecipeBean>>> continuation);

    /// 查询患者历史处方列表
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/history/patientPresList")
    Object listPatientPrescriptions(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PageResult<HistoryRecipeBean>>> continuation);

    /// 查询经典方列表
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/listForDoctor")
    Object listClassicalProgrammes(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PageResult<PlatformDetailBean>>> continuation);

    /// 查询经典方详情
    @FormUrlEncoded
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/detail")
    Object getClassicalDetail(@Field("id") String id, Continuation<? super BaseResponse<PlatformDetailBean>> continuation);

    /// 经典方置顶/取消置顶
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/top")
    Object setClassicalTop(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<RecipeSetTopBean>> continuation);

    /// 经典方设为常用处方
    @FormUrlEncoded
    @POST("sxx/pas/prescriptionMs/myProgramme/classical/setUpCommonPres")
    Object setCommonPrescription(@Field("id") String id, @Field("name") String name, Continuation<? super BaseResponse<Object>> continuation);

    /// 西药-查询有库存西药
    @FormUrlEncoded
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineWithInventoryForCY")
    Object searchProprietaryMedicineWithInventory(@Field("keyword") String keyword, @Field("organizationCode") String organizationCode, Continuation<? super BaseResponse<PageResult<DrugXiDetailBean>>> continuation);

    /// 查询药品详情（西药）
    @FormUrlEncoded
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/getMedicineDetailForCY")
    Object getProprietaryMedicineDetail(@Field("pharmacopoeiaId") String id, @Field("organizationCode") String code, Continuation<? super BaseResponse<DrugXiDetailBean>> continuation);

    /// 西药-审方
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/checkForCY")
    Object checkProprietaryPrescription(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<CheckForZYBean>> continuation);

    /// 西药-上传处方
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/submitCY")
    Object submitProprietaryPrescription(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<String>> continuation);

    /// 获取处方抬头
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/getPrescriptionHeader")
    Object getPrescriptionHeader(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PreviewPresNoteBean>> continuation);

    /*****************************************常用处方相关**************************************/
    /// 查询常用处方
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/common/list")
    Object listCommonPrescriptions(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PageResult<CommonRecipeDetailBean>>> continuation);

    /// 查询常用处方详情
    @FormUrlEncoded
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/common/detail")
    Object getCommonPrescriptionDetail(@Field("id") String id, Continuation<? super BaseResponse<CommonRecipeDetailBean>> continuation);

    /// 常用处方置顶/取消置顶
    @POST("sxx/pas/prescriptionMs/myProgramme/common/top")
    Object setCommonTop(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<RecipeSetTopBean>> continuation);

    /// 编辑常用处方
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/common/edit")
    Object editCommonPrescription(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 删除常用处方
    @FormUrlEncoded
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/myProgramme/common/delete")
    Object deleteCommonPrescription(@Field("id") String id, Continuation<? super BaseResponse<Object>> continuation);

    /*****************************************配药处方相关**************************************/
    /// 中药-搜索药品
    @FormUrlEncoded
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/searchMedicineForZY")
    Object searchTcmMedicine(@Field("dosageForm") String dosageForm, @Field("keyword") String keyword, Continuation<? super BaseResponse<PageResult<DrugZYBean>>> continuation);

    /// 查询药品详情（中药）
    @FormUrlEncoded
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/getMedicineDetailForZY")
    Object getTcmMedicineDetail(@Field("dosageForm") String dosageForm, @Field("pharmacopoeiaId") long pharmacopoeiaId, @Field("organizationCode") String organizationCode, Continuation<? super BaseResponse<DrugZYBean>> continuation);

    /*****************************************地址管理相关**************************************/
    /// 添加地址
    @POST("sxx/uas/UserBasicMS/shippingAddressManage/add")
    Object addAddress(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 查询地址列表
    @POST("sxx/uas/UserBasicMS/shippingAddressManage/list")
    Object listAddresses(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<List<AddressListBean>>> continuation);

    /// 设置默认地址
    @POST("/sxx/uas/UserBasicMS/shippingAddressManage/setDefault")
    Object setDefaultAddress(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 编辑地址
    @POST("/sxx/uas/UserBasicMS/shippingAddressManage/edit")
    Object editAddress(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /// 删除地址
    @POST("/sxx/uas/UserBasicMS/shippingAddressManage/delete")
    Object deleteAddress(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<Object>> continuation);

    /*****************************************咨询管理相关**************************************/
    /// 接受问诊
    @POST("sxx/aas/aas/order/receiveAsk")
    Object receiveAsk(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<ReceiveAskRespBean>> continuation);

    /*****************************************云诊室相关**************************************/
    /// 查询云诊室列表
    @POST("sxx/aas/aas/cloudGroup/list")
    Object listCloudGroups(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<PageResult<ClinicListBean>>> continuation);

    /// 创建云诊室
    @POST("sxx/aas/aas/cloudGroup/createGroup")
    Object createCloudGroup(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<String>> continuation);

    /// 加入云诊室
    @POST("sxx/aas/aas/cloudGroup/joinGroup")
    Object joinCloudGroup(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<JoinCloudGroupBean>> continuation);

    /*****************************************订单相关**************************************/
    /// 查询订单组合详情
    @GET("sxx/aas/aas/order/getAssembleDetail")
    Object getAssembleDetail(
            @Query("orderNo") String orderNo,
            Continuation<? super BaseResponse<DiagnosisOrderBundle>> continuation);

    /// 中药-调用平台方案
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/invokePlatformProgrammeForZY")
    Object invokePlatformProgramme(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<InvokePlatformProgrammeBean>> continuation);

    /// 中药-调用方案
    @Headers(value = {"Accept: application/x.php.v1+json"})
    @POST("sxx/pas/prescriptionMs/prescription/invokerProgrammeForZY")
    Object invokeProgramme(
            @Body HashMap<String, Object> params,
            Continuation<? super BaseResponse<InvokerProgrammeBean>> continuation);
}
