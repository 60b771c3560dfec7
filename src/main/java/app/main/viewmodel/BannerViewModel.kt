/*
 * Fetches banners for one display location and posts the list to bannerListLiveData; each
 * loadBanners call replaces the value observers see.
 */
package app.main.viewmodel

import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import app.core.AppHelper
import com.bridavo.doctor.bean.main.BannerBean

class BannerViewModel : BaseViewModel() {

    val bannerListLiveData by lazy { ObservableData<List<BannerBean>>() }

    fun loadBanners(bannerLocation: Int) {
        val paramMap = HashMap<String, Any>()
        paramMap["platform"] = 1
        paramMap["organizationId"] = AppHelper.getOrganizationCode()
        paramMap["bannerLocation"] = bannerLocation
        request({
            apiService().listBanners(paramMap)
        }, {
            // A null response or missing data sets the value to null.
            bannerListLiveData.value = it?.data
        })
    }

}
