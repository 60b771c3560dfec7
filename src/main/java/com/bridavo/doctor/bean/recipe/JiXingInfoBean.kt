/*
 * Kotlin data class pairing a code with a name, both nullable and defaulting to null.
 */
package com.bridavo.doctor.bean.recipe

data class JiXingInfoBean(var code: String? = null, var name: String? = null)
