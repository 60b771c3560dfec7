/*
 * Lets the user pick one patient and then open a normal prescription screen for that patient.
 * PatientViewModel supplies three LiveData lists: recent visits and recently added patients share
 * one adapter, shown as a header above the full grouped list, and the radio group decides which of
 * the two is fetched. A selection can come from a list tap, the launching intent, a stored push
 * notice or a code-4 bus event. Each of these goes through setSelectedPatient, which keeps
 * selectedPatient and the summary texts in step, and the confirm button proceeds only while a
 * patient is held.
 */
package com.bridavo.doctor.ui.fastrecipe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.patient.PatientInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFastRecipeBinding
import com.bridavo.doctor.databinding.LayoutRecycleviewBinding
import com.bridavo.doctor.ui.fastrecipe.adapter.PatientListAdapter
import com.bridavo.doctor.ui.patient.AddPatientActivity
import com.bridavo.doctor.ui.recipe.RecipeActivity
import app.core.ui.BusEvent
import app.doctor.core.view.ViewClickUtils
import app.patient.viewmodel.PatientViewModel
import app.support.decoration.LinearDividerDecoration
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.GsonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FastRecipeActivity : BaseVBActivity<ActivityFastRecipeBinding>() {

    /**
     * Null means no patient is selected, and openRecipe then stops with a toast. It is only
     * assigned in setSelectedPatient, so the summary texts always match it.
     */
    private var selectedPatient: PatientInfoBean? = null

    private val viewModel by viewModels<PatientViewModel>()

    private val intentPatient by lazy {
        intent.getParcelableExtra<PatientInfoBean>("PatientInfoBean")
    }

    /**
     * Both the recent-visit and the recently-added results are shown through this adapter. Each
     * observer writes to it only while its own radio button is checked, so a late reply for the
     * other tab is dropped.
     */
    private val lastVisitAdapter by lazy {
        PatientListAdapter()
    }

    private val patientListAdapter by lazy {
        PatientListAdapter()
    }

    override fun initView() {
        // Null or empty results are ignored, so the list keeps its previous rows instead of being
        // cleared.
        viewModel.patientToLastLiveData.observe(this) {
            if (!it.isNullOrEmpty() && binding.rbLastVisit.isChecked) {
                lastVisitAdapter.setNewData(it)
            }
        }
        viewModel.patientToLastAddLiveData.observe(this) {
            if (!it.isNullOrEmpty() && binding.rbLastAdd.isChecked) {
                lastVisitAdapter.setNewData(it)
            }
        }
        // Flattens the groups into one list. For example, group A with [p1, p2] and group B with
        // [p3] become [p1, p2, p3]. Groups whose patientInfos is null add nothing.
        viewModel.allPatientLiveData.observe(this) {
            if (it != null) {
                val list = ArrayList<PatientInfoBean>()
                it.forEach { lpb ->
                    val patientInfos = lpb.patientInfos ?: return@forEach
                    // The first patient of each group carries the group label
                    patientInfos.firstOrNull()?.label = lpb.patientNameType
                    list.addAll(patientInfos)
                }
                patientListAdapter.setNewData(list)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        binding.titleBarView.getRightButton().apply {
            text = "患者导入码"
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(context, R.color.mainColor))
            setOnClickListener {
                startActivity(Intent(this@FastRecipeActivity, QrImportPatientActivity::class.java))
            }
        }
        binding.rvListAll.run {
            addItemDecoration(LinearDividerDecoration(1, 9f))
            layoutManager = LinearLayoutManager(context)
            adapter = patientListAdapter
        }

        // The recent-patient list is inflated separately and added as a header of
        // patientListAdapter, so it scrolls together with the full list in rvListAll.
        val first = LayoutRecycleviewBinding.inflate(layoutInflater)
        first.rvLastPatients.run {
            addItemDecoration(LinearDividerDecoration(1, 9f))
            layoutManager = LinearLayoutManager(context)
            adapter = lastVisitAdapter
        }
        patientListAdapter.addHeaderView(first.root)

        intentPatient?.run {
            setSelectedPatient(this)
        }

        lastVisitAdapter.setOnItemClickListener { _, _, position ->
            val patientInfoBean = lastVisitAdapter.data[position]
            setSelectedPatient(patientInfoBean)
        }
        patientListAdapter.setOnItemClickListener { _, _, position ->
            val patientInfoBean = patientListAdapter.data[position]
            setSelectedPatient(patientInfoBean)
        }

        // The button is checked before the listener is attached, so this causes no fetch. The
        // first recent-visit load is the explicit call at the end of initData.
        binding.rbLastVisit.isChecked = true
        binding.rgLastPatient.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_last_visit -> { // 最近就诊
                    viewModel.getPatientToLast()
                }

                R.id.rb_last_add -> {
                    viewModel.getPatientToLastAdd()
                }
            }
        }

        checkPushNotice()

        registerEventHandler {
            // Code 16 reloads the full list and the recently-added list. Code 4 carries a
            // PatientInfoBean in data and makes it the selection.
            when (it.code) {
                16 -> {
                    viewModel.getAllPatient()
                    viewModel.getPatientToLastAdd()
                }

                4 -> {
                    setSelectedPatient(it.data as PatientInfoBean)
                }
            }
        }
        // Only the recent-visit and full lists load at start. The recently-added list is fetched
        // when its tab is chosen or on event 16.
        viewModel.getPatientToLast()
        viewModel.getAllPatient()
    }

    /**
     * Reads a JSON PatientInfoBean stored under "push_notice" and skips it if the value is blank.
     * The patient is selected and the entry removed only when its code is
     * "add_patient_success_open_prescription", so any other notice stays stored.
     */
    private fun checkPushNotice() {
        val pushNotice = SPUtils.getInstance().getString("push_notice")
        if (!StringUtils.isSpace(pushNotice)) {
            val patient = GsonUtils.fromJson(pushNotice, PatientInfoBean::class.java)
            if (patient != null) {
                if ("add_patient_success_open_prescription" == patient.code) {
                    setSelectedPatient(patient)
                    SPUtils.getInstance().remove("push_notice")
                }
            }
        }
    }

    /**
     * Being sticky, an event posted before this activity registered is still delivered after
     * registration, queued on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    fun onEBEvent(event: BusEvent) {
        when (event.code) {
            4 -> {
                setSelectedPatient(event.data as PatientInfoBean)
            }
        }
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(
            binding.tvClear,
            binding.tvAddPatient,
            binding.tvInvokePatient,
            binding.tvConfirm
        ) { v: View ->
            when (v) {
                binding.tvClear -> {
                    // Clearing resets the selection and the summary texts through the same path as
                    // choosing a patient.
                    setSelectedPatient(null)
                }

                binding.tvInvokePatient -> {
                    startActivity(Intent(this, InvokePatientActivity::class.java))
                }

                binding.tvAddPatient -> {
                    startActivity(Intent(this, AddPatientActivity::class.java))
                }

                binding.tvConfirm -> {
                    openRecipe()
                }
            }
        }
    }

    private fun openRecipe() {
        if (selectedPatient == null) {
            ToastUtils.showShort("请选择患者")
            return
        }
        // A selected patient whose patientId is null opens nothing and shows no toast. The id is
        // passed as a string together with the "RecipeTypeNormal" type.
        selectedPatient?.patientId?.let {
            RecipeActivity.start(this, "RecipeTypeNormal", it.toString())
        }
    }

    /**
     * With a patient, the name, sex and age are filled in, and a blank lastTime shows a no-record
     * placeholder instead. With null, only the bare labels remain and the clear button is hidden.
     */
    private fun setSelectedPatient(patient: PatientInfoBean?) {
        selectedPatient = patient
        selectedPatient?.run {
            binding.tvPatientInfo.text = String.format(
                "患者信息： %s %s %s岁",
                patientName,
                sexText,
                ageText
            )
            binding.tvPhoneNumber.text = String.format("手  机  号：%s", patientPhone)
            binding.tvLastDiagnosisTime.text =
                String.format("最近一次诊疗时间：%s", if (lastTime.isNullOrBlank()) "暂无诊疗记录" else lastTime)
            binding.tvClear.visibility = View.VISIBLE
        } ?: run {
            binding.tvPatientInfo.text = "患者信息："
            binding.tvPhoneNumber.text = "手  机  号："
            binding.tvLastDiagnosisTime.text = "最近一次诊疗时间："
            binding.tvClear.visibility = View.GONE
        }
    }
}
