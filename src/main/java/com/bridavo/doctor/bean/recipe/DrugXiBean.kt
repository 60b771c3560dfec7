/*
 * Carries a drug's id, common name, specification, producer and image string; keys absent from the
 * JSON keep 0 or "".
 */
package com.bridavo.doctor.bean.recipe

import com.fasterxml.jackson.annotation.JsonProperty

data class DrugXiBean(
    @JsonProperty("pharmacopoeiaId") var pharmacopoeiaId: Long? = 0,
    @JsonProperty("commonName") var commonName: String? = "",
    @JsonProperty("specification") var specification: String? = "",
    @JsonProperty("productiveEnterprise") var productiveEnterprise: String? = "",
    @JsonProperty("image") var image: String? = "",
)
