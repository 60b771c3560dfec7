package app.doctor.base.util

object InputFilterUtils {
    /** Keeps a decimal number: digits, one point, at most two decimals, no leading zeros. */
    @JvmStatic
    fun formatInput(text: String): String {
        val clean = text.filter { it.isDigit() || it == '.' }
        val point = clean.indexOf('.')
        var whole = if (point < 0) clean else clean.substring(0, point)
        if (whole.length > 1) whole = whole.trimStart('0').ifEmpty { "0" }
        if (point < 0) return whole
        return (whole.ifEmpty { "0" }) + "." + clean.substring(point + 1).replace(".", "").take(2)
    }
}
