/*
 * Lets the user assemble a list of herbal drugs for the dosage form held in RecipeCache and checks
 * it through WriteRecipeViewModel before opening DrugUserZYActivity. Typing in the adapter's input
 * row runs a search, whose results fill a horizontal list. Tapping a result loads its details, and
 * the loaded drug is added to the main grid. The finish button sends the saved drugs to
 * checkForZY, and the returned scene decides whether to go on, warn, or ask for doctor signatures.
 * The observers set up in initView must exist before the listeners set up in initData can fire
 * requests.
 */
package com.bridavo.doctor.ui.recipe.zhong

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.recipe.CheckForZYBean
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.DrugZYListBean
import com.bridavo.doctor.bean.recipe.ProcessMethodBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityAddDrugZyBinding
import com.bridavo.doctor.ui.recipe.adapter.zhong.AddDrugsZYSearchAdapter
import com.bridavo.doctor.ui.recipe.adapter.zhong.RecipeAddDrugsZYAdapter
import com.bridavo.doctor.widget.popup.CountDownPopup
import com.bridavo.doctor.widget.popup.DrugsSignPopup
import app.core.AppHelper
import app.core.ui.PageResult
import app.recipe.cache.RecipeCache
import app.recipe.viewmodel.WriteRecipeViewModel
import app.common.ToastHelper
import app.doctor.core.dosage.DosageFormHelper
import app.doctor.core.dialog.CommonDialog
import com.blankj.utilcode.util.ColorUtils

/**
 * Loading is shown by checkDrugs and onSearchItemClick, and dismissed by the matching observer
 * handler, onCheckResult or onDrugLoaded; searches show no loading.
 */
class AddDrugZYActivity : BaseVmActivity<ActivityAddDrugZyBinding, WriteRecipeViewModel>() {
    private val drugsAdapter by lazy { RecipeAddDrugsZYAdapter() }
    private val searchAdapter by lazy { AddDrugsZYSearchAdapter() }
    /**
     * Set to true when the countdown popup is confirmed.
     */
    private var forceToPlatform: Boolean = false


    /**
     * The default of 0 means a normal finish click sends forceToPlatform 0, while the countdown
     * confirmation sends 1. Passing null leaves the key out of the map entirely.
     */
    private fun checkDrugs(forceToPlatform: Int? = 0) {
        showLoading()
        val map = hashMapOf<String, Any?>()
        map["dosageForm"] = RecipeCache.dosageForm
        map["organizationCode"] = AppHelper.getUser()?.organizationCode
        forceToPlatform?.let { map["forceToPlatform"] = it }
        map["drugList"] = drugsAdapter.getSavedDrugs()
        viewModel.checkForZY(map)
    }

    /**
     * A null result only dismisses loading. Any non-null result stores maxNumber first, and a
     * currentScene value other than the three handled ones does nothing more.
     */
    private fun onCheckResult(result: CheckForZYBean?) {
        dismissLoading()
        if (null != result) {
            RecipeCache.maxNumber = result.maxNumber
            when (result.currentScene) {
                "success" -> {
                    // Clears signatures left over from an earlier incompatible or excess
                    // confirmation before the list is cached.
                    drugsAdapter.getSavedDrugs().forEach { it.doctorSign = false }
                    saveDrugListAndNavigate(result.processMethod)
                }

                "underStock" -> {
                    // A null tip shows nothing. When the server's forceToPlatform is not 1, the
                    // dialog's action is empty, so the user stays here to change drugs. When it is
                    // 1, the countdown popup can resend the check.
                    result.underStock?.tip?.let {
                        if (result.forceToPlatform != 1) {
                            CommonDialog.showTip("温馨提示", it, "更换药品") {
                            }
                        } else {
                            showCountDownTip(it)
                        }
                    }
                }

                "incompatibleAndExcess" -> {
                    result.incompatibleAndExcess?.let {
                        XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(
                                DrugsSignPopup(this,
                                    it.incompatible,
                                    it.excess, "修改",
                                    onConfirm = {
                                        drugsAdapter.getSavedDrugs().forEach { drug ->
                                            drug.doctorSign = false
                                            // Membership uses the bean's equals. For example, with
                                            // saved drugs A, B and C, where A is incompatible and
                                            // C is excess, A and C end up signed and B unsigned.
                                            if (it.incompatible?.contains(drug) == true) {
                                                drug.doctorSign = true
                                            } else if (it.excess?.contains(drug) == true) {
                                                drug.doctorSign = true
                                            }
                                        }
                                        saveDrugListAndNavigate(result.processMethod)
                                    })
                            )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * A null result is ignored. A non-null one replaces the search data and shows the list even
     * when that list is empty.
     */
    private fun onSearchResult(result: PageResult<DrugZYBean>?) {
        result?.let {
            searchAdapter.setNewData(it.list)
            binding.rvSearchList.visibility = View.VISIBLE
        }
    }

    /**
     * Loading is dismissed even when bean is null. The search results and input are cleared only
     * when addDrug reports that the drug was accepted.
     */
    private fun onDrugLoaded(bean: DrugZYBean?) {
        dismissLoading()
        if (bean != null) {
            if (drugsAdapter.addDrug(bean)) {
                searchAdapter.setNewData(null)
                drugsAdapter.clearAddDrugInput()
            }
        }
    }

    private fun onFinishClick(view: View) {
        // The empty check runs before the zero-quantity check, so an empty list shows only the
        // add-drug message.
        if (drugsAdapter.getSavedDrugs().isEmpty()) {
            ToastHelper.show("请添加药品")
            return
        }
        // When hasZeroQuantity returns true, submission is blocked with the zero-quantity message.
        if (drugsAdapter.hasZeroQuantity()) {
            ToastHelper.show("药品数量不能设置为0")
            return
        }
        checkDrugs()
    }

    /**
     * Only taps on the delete icon act, and the drug is removed at the tapped position.
     */
    private fun onDeleteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = drugsAdapter.getItem(position)
        if (view.id == R.id.iv_delete) {
            drugsAdapter.removeDrug(item, position)
        }
    }

    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = searchAdapter.data[position]
        // A drug already in the list with the same pharmacopoeiaId returns here, so no loading is
        // shown and no request is made.
        if (drugsAdapter.checkDrugExists(bean.pharmacopoeiaId)) {
            return
        }
        showLoading()
        viewModel.getMedicineDetailForZY(
            RecipeCache.dosageForm,
            bean.pharmacopoeiaId,
            AppHelper.getUser().organizationCode
        )
    }

    /**
     * Copies the text into a SpannableString and reports whether any of its spans is an
     * UnderlineSpan. An empty text has no spans and yields false.
     */
    private fun Editable.hasUnderlineSpan(): Boolean {
        val spannableString = SpannableString(this)
        val ss = spannableString.getSpans(0, spannableString.length, Any::class.java)
        return ss?.any { it is UnderlineSpan } ?: false
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAddDrugZyBinding {
        return ActivityAddDrugZyBinding.inflate(layoutInflater)
    }

    private fun saveDrugListAndNavigate(processMethods: MutableList<ProcessMethodBean>?) {
        // The list and process methods are written to RecipeCache before the next screen starts.
        // This activity is not finished, so going back returns to it.
        RecipeCache.drugZYList = DrugZYListBean(drugsAdapter.getSavedDrugs(), processMethods)
        val intent = Intent(this@AddDrugZYActivity, DrugUserZYActivity::class.java)
        startActivity(intent)
    }

    private fun showCountDownTip(tip: String) {
        // Back presses and outside taps cannot close the popup, so the user must act through the
        // popup itself.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                CountDownPopup(this, tip, {
                    forceToPlatform = true
                    // Resends the same saved drugs with forceToPlatform 1.
                    checkDrugs(1)
                })
            )
            .show()
    }

    override fun initView() {
        super.initView()
        // The observers are tied to this activity's lifecycle and route each LiveData value to its
        // handler.
        viewModel.checkResult.observe(this) {
            onCheckResult(it)
        }
        viewModel.searchResult.observe(this) {
            onSearchResult(it)
        }
        viewModel.drug.observe(this) {
            onDrugLoaded(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.apply {
            titleBarView.setOnLeftBtnClickListener {
                this@AddDrugZYActivity.onBackPressed()
            }
            // The label is resolved from the cached dosage form code.
            tvDosageFormName.text = DosageFormHelper.getDosageFormName(RecipeCache.dosageForm)
            titleBarView.getRightButton().apply {
                visibility = View.VISIBLE
                text = "完成"
                setTextColor(ColorUtils.getColor(R.color.mainColor))
                setOnClickListener(this@AddDrugZYActivity::onFinishClick)
            }
            rvDrugsList.adapter = drugsAdapter.apply {
                // Text carrying an underline span is skipped, and empty text sends nothing. Every
                // other change sends a new search for the cached dosage form.
                setAddDrugTextChangedListener { _, s ->
                    s?.apply {
                        if (hasUnderlineSpan()) {
                            return@apply
                        }
                        if (isNotEmpty()) {
                            viewModel.searchMedicineForZY(
                                RecipeCache.dosageForm, toString()
                            )
                        }
                    }
                }
                setOnItemChildClickListener(this@AddDrugZYActivity::onDeleteItemClick)
            }
            // The selected drugs are laid out two per row.
            rvDrugsList.layoutManager = GridLayoutManager(rvDrugsList.context, 2)
            rvSearchList.apply {
                layoutManager =
                    LinearLayoutManager(rvSearchList.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = searchAdapter.apply {
                    setOnItemClickListener(this@AddDrugZYActivity::onSearchItemClick)
                }
            }
        }
        // Drugs cached by an earlier save are loaded back, and the input row is always appended
        // after them.
        val listData = mutableListOf<DrugZYBean>()
        RecipeCache.drugZYList?.let {
            it.drugList?.let { list -> listData.addAll(list) }
        }
        // entry with id -1 is the add-drug input row
        listData.add(DrugZYBean(-1))
        drugsAdapter.setNewData(listData)
    }
}
