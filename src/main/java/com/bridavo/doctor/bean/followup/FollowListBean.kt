/*
 * Maps one follow-up list entry from JSON, joining doctor, patient, group and disease details,
 * with dates kept as raw strings.
 */
package com.bridavo.doctor.bean.followup

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Most fields are nullable and default to zero or empty text, but patientId and status are
 * non-null with default 0. The four Any? fields accept any JSON shape and default to a bare Any()
 * object, so an absent key does not read as null.
 */
data class FollowListBean(
    @JsonProperty("userId") var userId: Int? = 0,
    @JsonProperty("doctorId") var doctorId: Int? = 0,
    @JsonProperty("patientId") var patientId: Long = 0,
    @JsonProperty("doctorTitle") var doctorTitle: String? = "",
    @JsonProperty("doctorOrgCode") var doctorOrgCode: String? = "",
    @JsonProperty("doctorOrgName") var doctorOrgName: String? = "",
    @JsonProperty("doctorDeptName") var doctorDeptName: String? = "",
    @JsonProperty("doctorName") var doctorName: String? = "",
    @JsonProperty("groupId") var groupId: String? = "",
    @JsonProperty("groupName") var groupName: String? = "",
    @JsonProperty("imGroupNotification") var imGroupNotification: Any? = Any(),
    @JsonProperty("imGroupFaceUrl") var imGroupFaceUrl: Any? = Any(),
    @JsonProperty("patientName") var patientName: String? = "",
    @JsonProperty("patientAge") var patientAge: Any? = Any(),
    @JsonProperty("patientSex") var patientSex: Any? = Any(),
    @JsonProperty("createTime") var createTime: String? = "",
    @JsonProperty("groupType") var groupType: Int? = 0,
    @JsonProperty("status") var status: Int = 0,
    @JsonProperty("diseaseName") var diseaseName: String? = "",
    @JsonProperty("lastFollowUpDate") var lastFollowUpDate: String? = ""
)
