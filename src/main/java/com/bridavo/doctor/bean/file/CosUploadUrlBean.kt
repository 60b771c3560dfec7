/*
 * Maps five JSON string fields describing an upload target; each defaults to empty text but
 * accepts an explicit null.
 */
package com.bridavo.doctor.bean.file

import com.fasterxml.jackson.annotation.JsonProperty

data class CosUploadUrlBean(
    @JsonProperty("url") var url: String? = "",
    @JsonProperty("bucketName") var bucketName: String? = "",
    @JsonProperty("region") var region: String? = "",
    @JsonProperty("returnUrl") var returnUrl: String? = "",
    @JsonProperty("fileName") var fileName: String? = ""
)
