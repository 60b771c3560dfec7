package com.bridavo.doctor.common

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.core.base.viewmodel.BaseViewModel
import app.core.ui.BusEvent
import com.blankj.utilcode.util.KeyboardUtils
import com.example.sodoctor.R
import f.b.a.d.e_2
import f.b.a.d.h_2
import m.a.a.c_2
import m.a.a.l_2
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var viewBinding: VB

    lateinit var mViewModel: VM

    fun setStatusBarColor(statusBarColor: Int, dark: Boolean = true) {
        e_2.a(findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
        e_2.g(this, statusBarColor)
        e_2.i(this, dark)
    }

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initView() {}
    open fun onViewClicked() {}

    private var ebEventHandler: ((BusEvent) -> Unit)? = null

    @l_2(threadMode = ThreadMode.MAIN_ORDERED)
    open fun onEvent(event: BusEvent) {
        ebEventHandler?.invoke(event)
    }

    /**
     * Not guarded against repeat calls; a new handler replaces the earlier one.
     */
    fun registerEventHandler(handleEBEvent: (BusEvent) -> Unit) {
        c_2.c().o(this)
        ebEventHandler = handleEBEvent
    }

    open fun onAfterCreate() {}
    /**
     * ViewModelProvider returns the same instance for this activity, so it outlives configuration
     * changes.
     */
    fun createViewModel() = ViewModelProvider(this).get<VM>(resolveViewModelClass(this))

    // The view model class is the second type argument of the subclass
    @Suppress("unchecked_cast")
    fun <T> resolveViewModelClass(obj: Any): Class<T> {
        // Index 1 assumes VB is declared first and the subclass directly extends this with
        // concrete classes; otherwise the cast throws.
        return (obj::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<T>
    }

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding.root)
        KeyboardUtils.c(this)
        setStatusBarColor(h_2.a(R.color.color_f1f1f1))
        // Created after setContentView and before initData, so every hook below can use both
        // viewBinding and mViewModel.
        mViewModel = createViewModel()

        initData(savedInstanceState)
        initView()
        onViewClicked()
        // Runs last, after the click handlers are set up.
        onAfterCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when a handler was set, since registerEventHandler is the only place
        // that registers.
        if (null != ebEventHandler) {
            c_2.c().q(this)
        }
    }
}
