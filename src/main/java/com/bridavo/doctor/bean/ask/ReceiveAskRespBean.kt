/*
 * Carries a target user name and group id parsed from JSON.
 */
package com.bridavo.doctor.bean.ask

import com.fasterxml.jackson.annotation.JsonProperty

data class ReceiveAskRespBean(
    @JsonProperty("targetUserName") var targetUserName: String? = "",
    @JsonProperty("groupId") var groupId: String? = ""
)
