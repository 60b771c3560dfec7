/*
 * Generic activity base that inflates its view binding by reflection and runs a fixed setup order
 * in onCreate: content view, status bar colour, then initData, initView and onViewClicked. A
 * subclass may register one EventBus handler. Events are delivered on the main thread and
 * forwarded to that handler. The activity unregisters in onDestroy only if a handler was set.
 */
package com.bridavo.doctor.common

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.core.ui.BusEvent
import com.example.sodoctor.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

abstract class BaseVBActivity<VB : ViewBinding> : BaseActivity() {

    // Inflates the binding class given as the first class type argument of the subclass
    val binding: VB by lazy {
        // The cast holds only when the concrete activity directly extends BaseVBActivity with a
        // concrete binding type. An extra generic level in between makes it fail.
        val argumentsContent = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val classArguments = ArrayList<Class<*>>()
        argumentsContent.forEach {
            if (it is Class<*>) {
                classArguments.add(it)
            }
        }

        // Invokes the static inflate(LayoutInflater) of the binding class. The null receiver is
        // what a static call needs.
        classArguments[0].getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    private var ebEventHandler: ((BusEvent) -> Unit)? = null

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    open fun onEvent(event: BusEvent) {
        ebEventHandler?.invoke(event)
    }

    fun registerEventHandler(handleEBEvent: (BusEvent) -> Unit) {
        // Call at most once per instance, because the default EventBus throws when the same
        // subscriber registers twice.
        EventBus.getDefault().register(this)
        ebEventHandler = handleEBEvent
    }

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initView() {}

    fun setStatusBarColor(statusBarColor: Int, dark: Boolean = true) {
        // Adds top margin equal to the status bar height to the layout root. It must run after
        // setContentView, otherwise there is no child to adjust.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
        BarUtils.setStatusBarColor(this, statusBarColor)
        BarUtils.setStatusBarLightMode(this, dark)
    }

    open fun onViewClicked() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarColor(ColorUtils.getColor(R.color.color_f1f1f1))
        initData(savedInstanceState)
        initView()
        onViewClicked()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A non-null handler serves as the registered flag, because registration happens only in
        // registerEventHandler.
        if (null != ebEventHandler) {
            EventBus.getDefault().unregister(this)
        }
    }
}
