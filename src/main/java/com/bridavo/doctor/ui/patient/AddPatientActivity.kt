/*
 * Form for adding a patient, or for editing one when started with a nonzero patient_id extra. In
 * edit mode, initData loads the patient's detail and onPatientDetail fills the fields. It routes
 * province and city through onAddressSelected, so addressList is set the same way as for a manual
 * pick. submitPatient validates the three text fields, builds a request map and sends it through
 * PatientViewModel.addPatient. onAddPatientResult then either announces success over EventBus or,
 * when the reply lists existing patients, shows them in a selection dialog. addressList is the
 * only state shared between address picking and submission.
 */
package com.bridavo.doctor.ui.patient

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.bridavo.doctor.bean.main.AddressBean
import com.bridavo.doctor.bean.patient.AddPatientBean
import com.bridavo.doctor.bean.patient.PatientInfoBean
import com.bridavo.doctor.bean.recipe.PatientInfo
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivityAddPatientBinding
import com.bridavo.doctor.widget.AddressBottomDialog
import app.core.AppHelper
import app.core.ui.BusEvent
import app.patient.dialog.PatientSelectDialog
import app.patient.viewmodel.PatientViewModel
import app.doctor.core.view.ViewClickUtils
import org.greenrobot.eventbus.EventBus

/**
 * 添加患者
 ***/
class AddPatientActivity : BaseVmActivity<ActivityAddPatientBinding, PatientViewModel>() {
    /**
     * Set by onAddressSelected from the dialog or from loaded detail. Only the first two entries
     * are read, as province and city.
     */
    private var addressList: List<AddressBean>? = null

    /** The patient being edited (startForEdit), or 0 when adding. */
    private val editPatientId by lazy { intent.getLongExtra("patient_id", 0L) }
    /**
     * Created once and reused. Each showAddressDialog call assigns a new result listener,
     * replacing the previous one.
     */
    private val addressDialog by lazy {
        AddressBottomDialog(this@AddPatientActivity)
    }

    override fun onAfterCreate() {
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAddPatientBinding {
        return ActivityAddPatientBinding.inflate(layoutInflater)
    }

    private fun showAddressDialog() {
        // Limits the pick to province and city, which matches the two entries that
        // onAddressSelected and submitPatient read.
        addressDialog.setProvinceCityOnly(true)
        addressDialog.setOnResultListener { addresses -> onAddressSelected(addresses) }
        addressDialog.show()
    }

    override fun initView() {
        viewModel.addPatientLiveData.observe(this, this::onAddPatientResult)
    }

    private fun showPatientList(patientList: List<PatientInfoBean>?) {
        patientList?.let {
            val dialog = PatientSelectDialog(it)
            dialog.showIfNotResumed(supportFragmentManager)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        // Code 4 is the same code that onAddPatientResult posts after a successful save.
        registerEventHandler {
            if (it.code == 4) {
                //关闭页面
                finish()
            }
        }
        // Zero means add mode. The detail observer is attached only when editing, so add mode
        // never receives patient detail.
        if (editPatientId != 0L) {
            binding.titleBarView.setTitle("编辑患者")
            viewModel.patientDetailLiveData.observe(this, this::onPatientDetail)
            showLoading()
            viewModel.getPatientDetail(editPatientId.toString())
        }
    }

    private fun onPatientDetail(info: PatientInfo?) {
        dismissLoading()
        info ?: return
        binding.etPatientName.setText(info.patientName)
        binding.etIdNumber.setText(info.idCardNo)
        binding.etPhone.setText(info.patientPhone)
        // The address is filled only when both province and city are non-empty. Otherwise
        // addressList keeps its current value, which is null on a fresh screen.
        if (!info.province.isNullOrEmpty() && !info.city.isNullOrEmpty()) {
            onAddressSelected(listOf(AddressBean(info.province, null), AddressBean(info.city, null)))
        }
    }

    override fun onViewClicked() {
        super.onViewClicked()
        ViewClickUtils.setOnClickListeners(binding.tvAddress, binding.tvSave) { v ->
            when (v) {
                binding.tvAddress -> {
                    showAddressDialog()
                }

                binding.tvSave -> {
                    submitPatient()
                }
            }
        }
    }

    private fun submitPatient() {
        binding.run {
            // The checks run in order: name, ID number, phone. The first blank field shows its
            // toast and returns before any request is built.
            val patientName = etPatientName.text.toString().trim()
            if (patientName.isBlank()) {
                ToastUtils.showShort("请输入患者姓名")
                return
            }
            val idNumber = etIdNumber.text.toString().trim()
            if (idNumber.isBlank()) {
                ToastUtils.showShort("请输入身份证号")
                return
            }
            val phone = etPhone.text.toString().trim()
            if (phone.isBlank()) {
                ToastUtils.showShort("请输入手机号")
                return
            }

            val map = hashMapOf<String, Any?>()
            map["doctorId"] = AppHelper.getDoctorId()
            map["patientIdNo"] = idNumber
            map["patientName"] = patientName
            map["patientPhone"] = phone
            map["source"] = 1
            // The address is optional. With a null list or fewer than two entries, province and
            // city are left out of the request.
            addressList?.let {
                if (it.size >= 2) {
                    map["province"] = it[0].name.toString()
                    map["city"] = it[1].name.toString()
                }
            }
            // Only edit mode sends patientId; add mode sends the same map without it.
            if (editPatientId != 0L) {
                map["patientId"] = editPatientId
            }
            showLoading()
            viewModel.addPatient(map)
        }
    }

    private fun onAddPatientResult(resp: AddPatientBean?) {
        dismissLoading()
        resp?.let {
            val patients = it.hasPatients
            // A null or empty hasPatients is treated as success. A non-empty list is shown for
            // selection instead, with no toast and no events posted.
            if (patients.isNullOrEmpty()) {
                ToastUtils.showShort("添加患者成功")
                // Event 16 is posted first, then event 4 carrying newPatient as its data.
                EventBus.getDefault().post(BusEvent(16))
                val event = BusEvent(4)
                event.data = it.newPatient
                EventBus.getDefault().post(event)
            } else {
                showPatientList(patients)
            }
        }
    }

    private fun onAddressSelected(addresses: List<AddressBean>?) {
        // A null selection still clears addressList here, even though the text below is left
        // untouched.
        this@AddPatientActivity.addressList = addresses
        addresses?.let {
            val builder = StringBuilder()
            // The two names are joined with no separator, so [A, B] shows AB. A list shorter than
            // two sets the text to empty.
            if (it.size >= 2) {
                builder.append(it[0].name)
                builder.append(it[1].name)
            }
            binding.tvAddress.text = builder.toString()
        }
    }

    companion object {
        /** Opens the form filled with the patient's details; saving updates that patient. */
        @JvmStatic
        fun startForEdit(activity: Activity, patientId: Long) {
            // The extra key must match the one editPatientId reads; otherwise the form opens in
            // add mode.
            activity.startActivity(Intent(activity, AddPatientActivity::class.java).putExtra("patient_id", patientId))
        }
    }
}
