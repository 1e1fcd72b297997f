/*
 * Inflates an activity's view binding by reflection on first read and installs its root as the
 * content view. It then caches the binding in the base delegate, so later reads return the same
 * object.
 */
package viewbinding

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.ActivityViewBinding
import kotlin.reflect.KProperty

/**
 * `val binding by ActivityViewBindingDelegate(XxxBinding::class.java, this)`: on first read the
 * binding is inflated through its static `inflate(LayoutInflater)` and set as the content view.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    activity: Activity
) : ActivityViewBinding<T>(activity) {

    /**
     * Looked up once per delegate; getMethod throws NoSuchMethodException at construction if the
     * binding class lacks a public inflate(LayoutInflater).
     */
    private val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        getBinding()?.let { return it }
        val binding = inflate.invoke(null, thisRef.layoutInflater) as T
        thisRef.setContentView(binding.root)
        attachLifecycleFragment(thisRef)
        setBinding(binding)
        return binding
    }
}
