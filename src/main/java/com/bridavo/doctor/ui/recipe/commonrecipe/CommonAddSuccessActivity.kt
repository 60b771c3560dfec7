/*
 * Shows the page that appears after a new common prescription is saved, offering to view the list
 * or add another. Both choices unwind to MyRecipeListActivity; the continue choice then opens the
 * add/edit screen again.
 */
package com.bridavo.doctor.ui.recipe.commonrecipe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityCommonAddSuccessBinding
import com.bridavo.doctor.ui.recipe.MyRecipeListActivity
import app.network.BaseViewModel
import app.doctor.core.view.ViewClickUtils
import com.blankj.utilcode.util.ActivityUtils

/**
 * 常用方添加成功页
 */
class CommonAddSuccessActivity :
    BaseVmActivity<ActivityCommonAddSuccessBinding, BaseViewModel>() {

    override fun onViewClicked() {
        super.onViewClicked()
        // Both buttons make the same finishToActivity call with MyRecipeListActivity.
        ViewClickUtils.setOnClickListeners(binding.tvCheck, binding.tvKeepAdd) { view ->
            when {
                view == binding.tvCheck -> {
                    ActivityUtils.finishToActivity(MyRecipeListActivity::class.java, false, true)
                }
                // The new screen gets no "id" extra, so it opens in add mode on top of the list
                // rather than on top of this page.
                view == binding.tvKeepAdd -> {
                    // 继续添加常用方
                    ActivityUtils.finishToActivity(MyRecipeListActivity::class.java, false, true)

                    startActivity(
                        Intent(
                            this@CommonAddSuccessActivity,
                            AddEditCommonRecipeActivity::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * The back button only finishes this page and leaves whatever is below it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityCommonAddSuccessBinding.inflate(layoutInflater)
}
