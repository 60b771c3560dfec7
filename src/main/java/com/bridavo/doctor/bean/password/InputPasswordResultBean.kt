package com.bridavo.doctor.bean.password

/** A password entered on the pay keypad, for the screen that asked for it by type. */
data class InputPasswordResultBean(var type: String? = null, var password: String? = null)
