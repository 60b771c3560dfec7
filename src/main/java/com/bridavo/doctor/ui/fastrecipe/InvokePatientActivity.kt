/*
 * Loads all of the doctor's patients once, flattened out of their groups, and shows only those
 * whose name or phone contains the typed keyword. Both the data observer and the text watcher
 * rerun show, so the list follows whichever of them changed last.
 */
package com.bridavo.doctor.ui.fastrecipe

import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BusEvent
import app.patient.viewmodel.PatientViewModel
import com.bridavo.doctor.bean.patient.PatientInfoBean
import com.bridavo.doctor.common.BaseActivity
import com.bridavo.doctor.ui.fastrecipe.adapter.PatientListAdapter
import com.example.sodoctor.R
import org.greenrobot.eventbus.EventBus

/** 调用患者: find one of the doctor's patients by name or phone; the pick goes back to FastRecipeActivity as bus 4. */
class InvokePatientActivity : BaseActivity() {
    private val viewModel by viewModels<PatientViewModel>()
    private val adapter by lazy { PatientListAdapter() }
    private var patients: List<PatientInfoBean> = emptyList()
    private var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_patient)
        findViewById<RecyclerView>(R.id.rv_list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        viewModel.allPatientLiveData.observe(this) { groups ->
            patients = groups?.flatMap { it.patientInfos ?: emptyList() } ?: emptyList()
            show()
        }
        findViewById<EditText>(R.id.et_search).doAfterTextChanged {
            keyword = it.toString().trim()
            show()
        }
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().postSticky(BusEvent(4, adapter.data[position]))
            finish()
        }
        viewModel.getAllPatient()
    }

    private fun show() {
        adapter.setNewData(patients.filter {
            // An empty keyword shows nothing rather than everyone. Matching is a plain substring
            // test, so 138 matches any phone number that contains it.
            keyword.isNotEmpty() && (it.patientName?.contains(keyword) == true || it.patientPhone?.contains(keyword) == true)
        })
    }
}
