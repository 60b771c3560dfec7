package app.base

import androidx.lifecycle.viewModelScope
import app.core.AppConfig
import app.core.http.HttpManager
import app.http.ApiCallback
import app.net.api.SuspendApiService
import app.network.BaseViewModel
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.http.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The suspend API on the main server. */
fun apiService(): SuspendApiService =
    HttpManager.getInstance().create(SuspendApiService::class.java, AppConfig.apiBaseUrl)

/** The suspend API on the wallet (finance) server. */
fun walletApi(): SuspendApiService =
    HttpManager.getInstance().create(SuspendApiService::class.java, AppConfig.caiwuBaseUrl)

/** As below, with errors left to the default handling. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>?,
    onResult: (BaseResponse<T>?) -> Unit
): Job = request(block, onResult, null)

/**
 * Runs [block] in the view model's scope. A successful reply goes to [onResult]; on any failure
 * [onResult] gets null and the error is then handled as ApiCallback does: forced logout on an
 * expired or replaced session, otherwise [onError] (true = handled) or a toast.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>?,
    onResult: (BaseResponse<T>?) -> Unit,
    onError: ((Throwable) -> Boolean)?
): Job = viewModelScope.launch {
    val error: Throwable = try {
        val response = block()
        when {
            response == null -> Throwable("返回数据格式有误")
            !response.isSuccess(false) -> ApiException(response.errorCode, response.msg, response.data)
            else -> {
                onResult(response)
                return@launch
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e
    }
    onResult(null)
    object : ApiCallback<T>(null) {
        override fun onSuccess(baseResponse: BaseResponse<T>?) {}

        override fun interceptError(th: Throwable): Boolean = onError?.invoke(th) ?: false
    }.handleError(error)
}
