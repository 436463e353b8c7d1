package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.simple.eventbus.EventBus

/**
 * Fragment inflating its layout as a data binding. The view is built in this order: onBindingReady,
 * onInitialize, setClickListeners. It receives event-bus events from create to destroy.
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {
    abstract fun getLayoutId(): Int

    abstract fun onBindingReady(binding: ViewDataBinding)

    abstract fun onInitialize()

    abstract fun setClickListeners()

    /** Shows the selected node. */
    open fun refreshNodeView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onCreateView, so events still arrive while the view
        // is torn down and rebuilt.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false)
        onBindingReady(binding)
        onInitialize()
        setClickListeners()
        return binding.root
    }

    override fun onDestroy() {
        // Pairs with the register in onCreate. Without it, the bus would keep holding this
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
