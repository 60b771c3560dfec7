package com.doctor.core.util

object StringFormatUtils {
    /** The text as shown: null becomes empty. */
    @JvmStatic
    fun format(text: String?): String = text.orEmpty()
}
