/*
 * Wraps one electronic signature string bound to the JSON key of the same name, and compares and
 * hashes on that string, where a null signature hashes to 0.
 */
package com.bridavo.doctor.bean.recipe

import com.fasterxml.jackson.annotation.JsonProperty

data class ElectronicSignatureBean(
    @JsonProperty("electronicSignature")
    var electronicSignature: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElectronicSignatureBean) return false

        if (electronicSignature != other.electronicSignature) return false

        return true
    }

    override fun hashCode(): Int {
        return electronicSignature?.hashCode() ?: 0
    }
}
