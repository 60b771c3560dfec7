package com.bridavo.doctor.bean.password

/** A password entered on InputPayPasswordActivity, posted as bus event 24; type tells wallet entry from withdrawal. */
data class InputPasswordResultBean(val type: String?, val password: String)
