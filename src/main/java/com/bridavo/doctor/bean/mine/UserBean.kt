/*
 * Holds one doctor's account profile as read from JSON: identity and contact details, organization
 * and department, several integer status codes and the wxBindTag, zfbBindTag and qqBindTag flags.
 * All of it is kept as mutable, nullable properties that callers can read and overwrite after
 * construction.
 */
package com.bridavo.doctor.bean.mine

import com.fasterxml.jackson.annotation.JsonProperty

data class UserBean(
    @param:JsonProperty("doctorId") var doctorId: Int? = 0,
    @param:JsonProperty("realName") var realName: String? = "",
    @param:JsonProperty("doctorName") var doctorName: String? = "",
    @param:JsonProperty("doctorPhone") var doctorPhone: String? = "",
    @param:JsonProperty("sex") var sex: Int? = 0,
    @param:JsonProperty("birthDay") var birthDay: String? = "",
    @param:JsonProperty("nickName") var nickName: String? = "",
    @param:JsonProperty("qrCode") var qrCode: String? = "",
    @param:JsonProperty("docPhoto") var docPhoto: String? = "",
    @param:JsonProperty("titleName") var titleName: String? = "",
    @param:JsonProperty("organizationName") var organizationName: String? = "",
    @param:JsonProperty("organizationId") var organizationId: Int? = 0,
    @param:JsonProperty("organizationCode") var organizationCode: String? = "",
    @param:JsonProperty("deptName") var deptName: String? = "",
    @param:JsonProperty("deptId") var deptId: Int? = 0,
    @param:JsonProperty("organizationLevel") var organizationLevel: String? = "",
    @param:JsonProperty("authTag") var authTag: Int? = 0,
    @param:JsonProperty("officeStatus") var officeStatus: Int? = 0,
    @param:JsonProperty("busiStatus") var busiStatus: Int? = 0,
    @param:JsonProperty("status") var status: String? = "",
    @param:JsonProperty("docType") var docType: Int? = 0,
    @param:JsonProperty("outDoctorNo") var outDoctorNo: String? = "",
    @param:JsonProperty("avatar") var avatar: String? = "",
    @param:JsonProperty("deptCode") var deptCode: String? = "",
    @param:JsonProperty("wxBindTag") var wxBindTag: Int? = 0,
    @param:JsonProperty("zfbBindTag") var zfbBindTag: Int? = 0,
    @param:JsonProperty("qqBindTag") var qqBindTag: Int? = 0
)
