/*
 * Binds an already inflated fragment view on first read, using the binding class's static
 * bind(View) found by reflection. The result is cached in the base delegate.
 */
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentViewBinding
import kotlin.reflect.KProperty

/**
 * `val binding by FragmentViewBindingDelegate(XxxBinding::class.java, this)` for a fragment that
 * inflates its own layout: on first read the fragment's view is bound through the binding's static
 * `bind(View)`; the binding is dropped when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    fragment: Fragment
) : FragmentViewBinding<T>(fragment) {

    private val bind = bindingClass.getMethod("bind", View::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        getBinding()?.let { return it }
        // requireView throws IllegalStateException before onCreateView has returned a view, so the
        // first read must come after that point.
        val binding = bind.invoke(null, thisRef.requireView()) as T
        setBinding(binding)
        return binding
    }
}
