/*
 * A result screen reached after a recipe is created, identified by the "recipe_id" extra. Its
 * three buttons return to MainActivity, open RecipeDetailActivity, or show a QR code for patient
 * payment. initData decides whether the pay button is shown from the recipe draft and posts a
 * BusEvent with code 15 to EventBus subscribers.
 */
package com.bridavo.doctor.ui.recipe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible

import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityRecipeSuccessBinding
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.bridavo.doctor.ui.main.MainActivity

import app.network.BaseViewModel
import app.doctor.core.view.ViewClickUtils
import app.core.ui.BusEvent
import app.recipe.cache.RecipeDraft
import app.common.DensityUtil
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus

class RecipeSuccessActivity : BaseVmActivity<ActivityRecipeSuccessBinding, BaseViewModel>() {
    /**
     * May be null. In that case toString yields the text "null" for the detail screen, and
     * parseLong receives null.
     */
    private val recipeId by lazy { intent.getStringExtra("recipe_id") }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityRecipeSuccessBinding {
        return ActivityRecipeSuccessBinding.inflate(layoutInflater)
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(
            binding.tvPatientPay, binding.tvCheckRecipe, binding.tvBackHome,
        ) {
            when (it) {
                binding.tvBackHome -> {
                    // Finishes the activities above MainActivity but keeps MainActivity itself,
                    // returning the user to the home screen.
                    ActivityUtils.finishToActivity(MainActivity::class.java, false, true)
                }
                binding.tvCheckRecipe -> {
                    val i = Intent(this, RecipeDetailActivity::class.java)
                    i.putExtra("recipe_id", recipeId.toString())
                    startActivity(i)
                }
                binding.tvPatientPay -> {
                    QrCodeShowActivity.start(this, 1, DensityUtil.parseLong(recipeId))
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // The pay button appears only when the draft's ask sheet number is empty.
        binding.tvPatientPay.isVisible = RecipeDraft.accessor.isAskSheetNoEmpty()
        // Posted each time initData runs, so any registered subscriber for code 15 is notified
        // once per creation of this screen.
        EventBus.getDefault().post(BusEvent(15))
    }
}
