/*
 * Shows a dialog that cannot be cancelled, sized to the full screen width and 90% of its height,
 * listing the patients passed to the constructor. Tapping a row posts a BusEvent with code 4
 * carrying that patient on the default EventBus, then dismisses. onCreateView inflates the binding
 * first. onActivityCreated then sizes the window and wires the RecyclerView to the lazily created
 * adapter. It also loads the list.
 */
package app.patient.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ui.BusEvent
import androidx.fragment.app.DialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridavo.doctor.bean.patient.PatientInfoBean
import com.bridavo.doctor.databinding.DialogUserAlreadyPatientBinding
import com.bridavo.doctor.ui.fastrecipe.adapter.PatientListAdapter
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * 展示患者列表，点击某个患者后通过事件总线发出该患者并关闭弹窗
 */
class PatientSelectDialog(private val patientList: List<PatientInfoBean>) : DialogFragment() {
    private var binding: DialogUserAlreadyPatientBinding? = null

    private val adapter: PatientListAdapter by lazy { PatientListAdapter() }


    /**
     * A resumed dialog is already showing, so a repeat call does nothing; showNow commits at once
     * under the tag "first".
     */
    fun showIfNotResumed(manager: FragmentManager) {
        if (isResumed) {
            return
        }
        showNow(manager, "first")
    }

    /**
     * Runs after onCreateView, so the binding and the dialog window already exist when sizing and
     * wiring happen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureWindow()
        initView()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The callback's adapter parameter shadows the field, so the field is named through the
        // outer class.
        val item = this@PatientSelectDialog.adapter.getItem(position)
        val event = BusEvent(4)
        event.setData(item)
        EventBus.getDefault().post(event)
        // Only this path calls dismiss in this class, because back presses and outside taps are
        // disabled.
        dismiss()
    }

    private fun initView() {
        binding?.apply {
            rvPatient.layoutManager = LinearLayoutManager(context)
            rvPatient.adapter = adapter
        }
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // Replaces any adapter contents with the list given to the constructor.
        adapter.setNewData(patientList)
    }

    /**
     * 设置dialog窗口尺寸和策略
     */
    private fun configureWindow() {
        dialog?.run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.also {
                val layoutParams = it.attributes
                layoutParams.gravity = Gravity.CENTER
                layoutParams.width = ScreenUtils.getScreenWidth()
                // 高度为屏幕高度的90%
                layoutParams.height = (ScreenUtils.getScreenHeight() * 0.9f).roundToInt()
                // Writing attributes back applies them; for example, a 1920 px tall screen gives a
                // 1728 px dialog.
                it.attributes = layoutParams
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogUserAlreadyPatientBinding.inflate(inflater, container, false)
        return binding?.root
    }
}
