/*
 * Holds the details of one registration order as text fields that Jackson fills from JSON, each
 * key mapped by @JsonProperty to the property of the same name. The fields fall into groups: order
 * identity and timing, payment, visit time and place, doctor, patient, clinic address, and display
 * text for status and payment method.
 */
package com.bridavo.doctor.bean.register

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is a nullable String that defaults to "", so Kotlin also generates a no-argument
 * constructor. A key missing from the JSON leaves "", while an explicit JSON null gives null.
 * Fees, dates and hours stay unparsed text.
 */
data class RegisterDetailBean(
    @JsonProperty("registerOrderId") var registerOrderId: String? = "",
    @JsonProperty("registerOrderSn") var registerOrderSn: String? = "",
    @JsonProperty("registerNumber") var registerNumber: String? = "",
    @JsonProperty("orderStatus") var orderStatus: String? = "",
    @JsonProperty("createTime") var createTime: String? = "",
    @JsonProperty("receiveTime") var receiveTime: String? = "",

    /**
     * 支付信息
     */
    @JsonProperty("payMethod") var payMethod: String? = "",
    @JsonProperty("payTime") var payTime: String? = "",
    @JsonProperty("totalFee") var totalFee: String? = "",

    /**
     * 就诊信息
     */
    @JsonProperty("treatmentDate") var treatmentDate: String? = "",
    @JsonProperty("treatmentStartHour") var treatmentStartHour: String? = "",
    @JsonProperty("treatmentEndHour") var treatmentEndHour: String? = "",
    @JsonProperty("deptName") var deptName: String? = "",
    @JsonProperty("orgName") var orgName: String? = "",

    /**
     * 医生信息
     */
    @JsonProperty("doctorName") var doctorName: String? = "",
    @JsonProperty("doctorTitle") var doctorTitle: String? = "",
    @JsonProperty("doctorPhoto") var doctorPhoto: String? = "",

    /**
     * 就诊人信息
     */
    @JsonProperty("patientName") var patientName: String? = "",
    @JsonProperty("patientSex") var patientSex: String? = "",
    @JsonProperty("patientCardNo") var patientCardNo: String? = "",
    @JsonProperty("patientAge") var patientAge: String? = "",
    @JsonProperty("patientPhone") var patientPhone: String? = "",

    /**
     * 就诊地址
     */
    @JsonProperty("clinicAddress") var clinicAddress: String? = "",
    @JsonProperty("clinicName") var clinicName: String? = "",

    /**
     * 状态描述
     */
    @JsonProperty("orderStatusText") var orderStatusText: String? = "",
    @JsonProperty("payMethodText") var payMethodText: String? = "",
)
