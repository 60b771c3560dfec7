/*
 * loadSignature reads the stored signature into signature. upload runs three steps inside one
 * request: it gets a presigned upload URL, PUTs the PNG file to that URL, then saves the returned
 * URL as the signature. uploadResult receives that URL when the final call gets a reply, and null
 * otherwise.
 */
package app.doctor.core.ui.recipe.signature

import app.base.apiService
import app.base.request
import app.core.AppConfig
import app.core.http.HttpManager
import app.net.api.ApiService
import app.network.BaseViewModel
import app.network.ObservableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/** Uploads the drawn signature and sets it as the doctor's electronic signature. */
class RecipeViewModel : BaseViewModel() {
    val uploadResult by lazy { ObservableData<String>() }
    val signature by lazy { ObservableData<String>() }

    fun loadSignature() {
        request({ apiService().getElectronicSignature() }) {
            signature.update(it?.data?.electronicSignature)
        }
    }

    fun upload(path: String) {
        val file = File(path)
        var url: String? = null
        request({
            // These calls use blocking execute, so they run on Dispatchers.IO.
            url = withContext(Dispatchers.IO) {
                val api = HttpManager.getInstance().create(ApiService::class.java, AppConfig.apiBaseUrl)
                val target = api.getPresignedUploadUrl(hashMapOf("fileName" to file.name)).execute().body()?.data
                    ?: throw IllegalStateException("上传失败")
                api.putFile(target.url, RequestBody.create(MediaType.parse("image/png"), file)).execute()
                target.returnUrl
            }
            apiService().setElectronicSignature(hashMapOf("electronicSignature" to (url ?: "")))
        }) {
            // url was assigned before setElectronicSignature ran, so it holds the uploaded file's
            // address here.
            uploadResult.update(if (it == null) null else url)
        }
    }
}
