package com.bridavo.doctor.bean.msg

/** A reminder as the reminder list keeps it. */
data class RemindMsgBean(var title: String? = null, var content: String? = null)
