package com.bridavo.doctor.bean.msg

/** Business types of pushed messages. */
enum class MessageType(val code: Int) {
    REMIND(2)
}
