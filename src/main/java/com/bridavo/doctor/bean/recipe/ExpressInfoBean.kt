/*
 * Pairs a time string with a status string read from JSON, and compares and hashes on both fields.
 */
package com.bridavo.doctor.bean.recipe

import com.fasterxml.jackson.annotation.JsonProperty

data class ExpressInfoBean(
    @JsonProperty("time")
    var time: String? = "",
    @JsonProperty("status")
    var status: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpressInfoBean) return false

        if (time != other.time) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is combined in the usual 31-based way. A null time counts as 0, so the result
        // is then 31 times 0 plus the status hash.
        var result = time?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }
}
