package app.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.core.ui.BusEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view is the binding named as the subclass's type argument. After the view is
 * created the hooks run in the order initView, initObserver, initListener.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    private var busEventHandler: ((BusEvent) -> Unit)? = null

    private var loadingPopup: LoadingPopupView? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding class is the direct superclass's type argument, so subclasses must name it there.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserver()
        initListener()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun initListener() {}

    /**
     * Receives the bus events posted from now until the fragment is destroyed; a new handler
     * replaces the earlier one.
     */
    fun observeBusEvent(handler: (BusEvent) -> Unit) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        busEventHandler = handler
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: BusEvent) {
        busEventHandler?.invoke(event)
    }

    fun showLoading() {
        val context = context ?: return
        val popup = loadingPopup ?: XPopup.Builder(context).dismissOnBackPressed(false).asLoading()
            .also { loadingPopup = it }
        popup.setTitle("请稍后...")
        popup.show()
    }

    fun dismissLoading() {
        loadingPopup?.dismiss()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
