/*
 * Generic activity base that pairs a view binding, supplied by the subclass through
 * inflateBinding, with a ViewModel whose class is read from the subclass's type arguments.
 * onCreate sets the content view, applies a keyboard resize helper and the status bar colour, and
 * gets the ViewModel from ViewModelProvider. It then calls initData, initView, onViewClicked and
 * onAfterCreate in that order. The EventBus handler is registered once, receives events on the
 * main thread, and is unregistered in onDestroy if it was set.
 */
package com.bridavo.doctor.common

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.network.BaseViewModel
import app.core.ui.BusEvent
import com.blankj.utilcode.util.KeyboardUtils
import com.example.sodoctor.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {

    /**
     * Both lateinit properties throw if they are read before onCreate has assigned them.
     */
    lateinit var binding: VB

    lateinit var viewModel: VM

    fun setStatusBarColor(statusBarColor: Int, dark: Boolean = true) {
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
        BarUtils.setStatusBarColor(this, statusBarColor)
        BarUtils.setStatusBarLightMode(this, dark)
    }

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initView() {}
    open fun onViewClicked() {}

    private var ebEventHandler: ((BusEvent) -> Unit)? = null

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    open fun onEvent(event: BusEvent) {
        ebEventHandler?.invoke(event)
    }

    fun registerEventHandler(handleEBEvent: (BusEvent) -> Unit) {
        EventBus.getDefault().register(this)
        ebEventHandler = handleEBEvent
    }

    open fun onAfterCreate() {}
    /**
     * ViewModelProvider scoped to this activity returns the same instance when the activity is
     * recreated, so state held in the ViewModel outlives recreation.
     */
    fun createViewModel() = ViewModelProvider(this).get<VM>(resolveViewModelClass(this))

    // The view model class is the second type argument of the subclass
    @Suppress("unchecked_cast")
    fun <T> resolveViewModelClass(activity: Any): Class<T> {
        // The index is read without filtering, so the concrete activity must directly extend
        // BaseVmActivity<SomeBinding, SomeViewModel>.
        return (activity::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<T>
    }

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        // The layout root must be attached before the margin and keyboard helpers below run.
        setContentView(binding.root)
        KeyboardUtils.fixAndroidBug5497(this)
        setStatusBarColor(ColorUtils.getColor(R.color.color_f1f1f1))
        // Created after setContentView and before initData, so every hook below can use both
        // binding and viewModel.
        viewModel = createViewModel()

        initData(savedInstanceState)
        initView()
        onViewClicked()
        onAfterCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the single register call in registerEventHandler.
        if (null != ebEventHandler) {
            EventBus.getDefault().unregister(this)
        }
    }
}
