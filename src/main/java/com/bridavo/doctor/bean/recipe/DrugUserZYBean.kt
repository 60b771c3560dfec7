/*
 * Holds one set of medication instructions for Jackson: a count, five text fields, and for each
 * text field a string list whose JSON key is that field's name plus "Dict".
 */
package com.bridavo.doctor.bean.recipe

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so a missing key keeps 0, "" or an empty list, while an explicit
 * JSON null stores null.
 */
data class DrugUserZYBean(
    @JsonProperty("number") var number: Int? = 0,
    @JsonProperty("medicineUsage") var medicineUsage: String? = "",
    @JsonProperty("medicineFreq") var medicineFreq: String? = "",
    @JsonProperty("dosage") var dosage: String? = "",
    @JsonProperty("contraindications") var contraindications: String? = "",
    @JsonProperty("medicationTime") var medicationTime: String? = "",
    @JsonProperty("medicineUsageDict") var medicineUsageDict: List<String>? = emptyList(),
    @JsonProperty("medicineFreqDict") var medicineFreqDict: List<String>? = emptyList(),
    @JsonProperty("dosageDict") var dosageDict: List<String>? = emptyList(),
    @JsonProperty("contraindicationsDict") var contraindicationsDict: List<String>? = emptyList(),
    @JsonProperty("medicationTimeDict") var medicationTimeDict: List<String>? = emptyList(),
)
