/*
 * Maps a dosage-form code to its display name; null or unknown codes give "".
 */
package app.doctor.core.dosage

object DosageFormHelper {
    @JvmStatic
    fun getDosageFormName(code: String?): String = when (code) {
        "YP" -> "中药饮片"
        "KL" -> "中药颗粒"
        "CY" -> "西药/中成药"
        else -> ""
    }
}
