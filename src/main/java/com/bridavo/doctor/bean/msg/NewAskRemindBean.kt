package com.bridavo.doctor.bean.msg

/** The data of a consultation reminder. */
data class NewAskRemindBean(var orderNo: String? = null, var patientName: String? = null)
