package app.doctor.core.net

/** Outcomes of saving a common plan: saved, or the name is already taken (the server's 40001). */
object ResultCode {
    const val SUCCESS = 200
    const val DUPLICATE = 40001
}
