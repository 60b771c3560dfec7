package com.bridavo.doctor.bean.register

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @description
 *  registerOrderId      挂号订单ID
 *  registerOrderSn      挂号订单编号
 *  registerNumber       挂号编号
 *  orderStatus          订单状态
 *  createTime           下单时间
 *  receiveTime          接单时间
 *  totalFee             金额
 *  treatmentDate        就诊日期
 *  treatmentStartHour   就诊开始时间
 *  treatmentEndHour     就诊结束时间
 *  patientId            账号ID
 *  patientName          患者姓名
 *  patientSex           患者性别
 *  patientAge           患者年龄
 *  patientPhone         患者电话
 *  orderStatusText      订单状态
 */
data class RegisterOrderListBean(
    @JsonProperty("registerOrderId")
    var registerOrderId: String? = "",

    @JsonProperty("registerOrderSn")
    var registerOrderSn: String? = "",

    @JsonProperty("registerNumber")
    var registerNumber: String? = "",

    @JsonProperty("orderStatus")
    var orderStatus: String? = "",

    @JsonProperty("createTime")
    var createTime: String? = "",

    @JsonProperty("receiveTime")
    var receiveTime: String? = "",

    @JsonProperty("totalFee")
    var totalFee: String? = "",

    @JsonProperty("treatmentDate")
    var treatmentDate: String? = "",

    @JsonProperty("treatmentStartHour")
    var treatmentStartHour: String? = "",

    @JsonProperty("treatmentEndHour")
    var treatmentEndHour: String? = "",

    @JsonProperty("patientId")
    var patientId: String? = "",

    @JsonProperty("patientName")
    var patientName: String? = "",

    @JsonProperty("patientSex")
    var patientSex: String? = "",

    @JsonProperty("patientAge")
    var patientAge: String? = "",

    @JsonProperty("patientPhone")
    var patientPhone: String? = "",

    @JsonProperty("orderStatusText")
    var orderStatusText: String? = "",

    )
