/*
 * Holds one lazily created observable holder per patient query. Each method runs its API call
 * through request and pushes the response's data field, which may be null, into the matching
 * holder. Callers observe the holder and trigger the method. Every query except addPatient and
 * getPatientDetail takes the doctor id from AppHelper at call time.
 */
package app.patient.viewmodel

import app.core.AppHelper
import app.network.BaseViewModel
import app.network.ObservableData
import app.base.apiService
import app.base.request
import com.bridavo.doctor.bean.patient.AddPatientBean
import com.bridavo.doctor.bean.patient.ListPatientBean
import com.bridavo.doctor.bean.patient.PatientInfoBean
import com.bridavo.doctor.bean.recipe.PatientInfo

class PatientViewModel : BaseViewModel() {
  val addPatientLiveData by lazy { ObservableData<AddPatientBean>() }
  val searchResultLiveData by lazy { ObservableData<List<PatientInfoBean>>() }
  val patientToLastLiveData by lazy { ObservableData<List<PatientInfoBean>>() }
  val patientToLastAddLiveData by lazy { ObservableData<List<PatientInfoBean>>() }
  val allPatientLiveData by lazy { ObservableData<List<ListPatientBean>>() }
  val patientDetailLiveData by lazy { ObservableData<PatientInfo>() }

  // 添加患者
  fun addPatient(params: HashMap<String, Any?>) {
    // The caller's map is forwarded unchanged, so it must already hold every field the add call
    // needs.
    request({ apiService().addPatientToDoctor(params) }, { addPatientLiveData.update(it?.data) })
  }

  // 查询我的全部的患者
  fun getAllPatient() {
    request({
      // The map carries only the doctor id, so the result covers all of this doctor's patients.
      apiService().listAllPatients(hashMapOf<String, Any>("doctorId" to AppHelper.getDoctorId()))
    }, { allPatientLiveData.update(it?.data) })
  }

  // 查询患者详情
  fun getPatientDetail(patientId: String?) {
    // A null patientId is passed straight to the API call.
    request({ apiService().getPatientDetail(patientId) }, { patientDetailLiveData.update(it?.data) })
  }

  // 最近就诊
  fun getPatientToLast() {
    request({ apiService().listRecentPatients(AppHelper.getDoctorId(), 3) },
      { patientToLastLiveData.update(it?.data) })
  }

  // 最近添加
  fun getPatientToLastAdd() {
    request({ apiService().listRecentlyAddedPatients(AppHelper.getDoctorId(), 3) },
      { patientToLastAddLiveData.update(it?.data) })
  }

  // 查询患者
  fun searchPatient(searchText: String) {
    request({
      // The search text is sent unchanged, empty or not, together with the current doctor id.
      apiService().searchPatients(hashMapOf<String, Any>("searchText" to searchText, "doctorId" to AppHelper.getDoctorId()))
    }, { searchResultLiveData.update(it?.data) })
  }

}
