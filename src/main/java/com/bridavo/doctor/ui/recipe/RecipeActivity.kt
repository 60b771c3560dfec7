/*
 * Resets the shared prescription draft and cache, then fills the draft from the launching intent.
 * It shows the patient's name, sex and age once the view model loads them, and lists three dosage
 * forms. Picking one stores its code in the draft, opens WriteRecipeXiActivity for CY and
 * WriteRecipeZYActivity otherwise, and closes this screen. The companion start method writes
 * exactly the extras onCreate reads, and any missing extra becomes an empty string.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.patient.viewmodel.PatientViewModel
import app.recipe.cache.RecipeCache
import app.recipe.cache.RecipeDraft
import com.bridavo.doctor.bean.recipe.JiXingInfoBean
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.common.TitleBarView
import com.bridavo.doctor.ui.recipe.adapter.zhong.SelectDrugTypeAdapter
import com.bridavo.doctor.ui.recipe.xi.WriteRecipeXiActivity
import com.bridavo.doctor.ui.recipe.zhong.WriteRecipeZYActivity
import com.example.sodoctor.R

/** Starts a prescription: a new draft for the patient, then the writing screen of the chosen dosage form. */
class RecipeActivity : BaseActivity() {
    private val viewModel by viewModels<PatientViewModel>()
    private val adapter by lazy { SelectDrugTypeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe)
        findViewById<TitleBarView>(R.id.title_bar_view).setOnLeftBtnClickListener { finish() }
        // The same id goes into the draft and into the patient detail request below, so an absent
        // extra asks for an empty id.
        val patientId = intent.getStringExtra("patientId") ?: ""
        // Both clears must come before the setters. Clearing afterwards would wipe the values just
        // stored, and skipping them would carry drugs or usage from an earlier prescription into
        // this one.
        RecipeDraft.accessor.clearAll()
        RecipeCache.accessor.clearCache()
        RecipeDraft.accessor.setSRecipeType(intent.getStringExtra("recipeType") ?: "")
        RecipeDraft.accessor.setPatientId(patientId)
        RecipeDraft.accessor.setAskSheetNo(intent.getStringExtra("askSheetNo") ?: "")
        RecipeDraft.accessor.setUserId(intent.getStringExtra("userId") ?: "")
        // Runs each time the detail arrives; a null detail leaves the info line unchanged.
        viewModel.patientDetailLiveData.observe(this) {
            it?.run {
                findViewById<TextView>(R.id.tv_patient_info).text = "患者：$patientName $sexText ${age}岁"
            }
        }
        viewModel.getPatientDetail(patientId)
        findViewById<RecyclerView>(R.id.rv_drug_type).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setNewData(
            listOf(
                JiXingInfoBean("YP", "中药饮片"),
                JiXingInfoBean("KL", "中药颗粒"),
                JiXingInfoBean("CY", "西药/中成药")
            )
        )
        // Each bean listed above is built with a code, so the !! holds; position indexes the
        // adapter's current data.
        adapter.setOnItemClickListener { _, _, position -> choose(adapter.data[position].code!!) }
    }

    private fun choose(dosageForm: String) {
        RecipeDraft.accessor.setDosageForm(dosageForm)
        // Any code other than CY, here YP and KL, goes to WriteRecipeZYActivity.
        val target = if (dosageForm == "CY") WriteRecipeXiActivity::class.java else WriteRecipeZYActivity::class.java
        startActivity(Intent(this, target))
        // Finishing here means going back from the writing screen skips this chooser.
        finish()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, recipeType: String, patientId: String, askSheetNo: String = "", userId: String = "") {
            val intent = Intent(activity, RecipeActivity::class.java)
            intent.putExtra("recipeType", recipeType)
            intent.putExtra("patientId", patientId)
            intent.putExtra("askSheetNo", askSheetNo)
            intent.putExtra("userId", userId)
            activity.startActivity(intent)
        }
    }
}
