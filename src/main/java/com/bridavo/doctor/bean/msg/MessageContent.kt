package com.bridavo.doctor.bean.msg

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A pushed message as the server keeps it: its content and when it was sent. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageContent(var createTime: String? = null, var msgContent: MsgContentBean? = null) {

    /** title and content as pushed; data is the JSON of its NewAskRemindBean. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class MsgContentBean(
        var title: String? = null,
        var content: String? = null,
        var data: String? = null,
        var msgTime: String? = null,
        @JsonIgnore var dataBean: NewAskRemindBean? = null,
    )
}
