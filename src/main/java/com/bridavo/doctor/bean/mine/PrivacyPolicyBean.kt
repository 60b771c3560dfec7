package com.bridavo.doctor.bean.mine

/** A policy page: its code, display name and the H5 address to open. */
data class PrivacyPolicyBean(
    var code: String? = null,
    var name: String? = null,
    var h5Url: String? = null
)
