/*
 * Base for property delegates that hold an activity's ViewBinding and drop it when the activity is
 * destroyed; subclasses create the binding and store and read it through setBinding and
 * getBinding. The constructor hooks clearBinding for a ComponentActivity, or for any Activity on
 * API 29 and above; older plain activities also need a call to attachLifecycleFragment.
 */
package com.hi.dhl.binding.base

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.LifecycleFragment
import kotlin.properties.ReadOnlyProperty
import lifecycleext.doOnActivityDestroy
import lifecycleext.doOnDestroy

/**
 *   @desc : 为activity生成ViewBinding，并在Activity回收时，将相关操作进行回收
 */
abstract class ActivityViewBinding<T : ViewBinding>(activity: Activity) :
    ReadOnlyProperty<Activity, T?> {

    private var binding: T? = null

    // 定义一个tag，防止添加多个lifecycleFragment
    private val FRAGMENT_TAG: String = "com.hi.dhl.binding.lifecycle_fragment"

    /**
     * The activity is used only to register the hook here and is never stored.
     */
    init {
        if (activity is ComponentActivity) {
            activity.lifecycle.doOnDestroy { clearBinding() }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.doOnActivityDestroy { clearBinding() }
        }
    }


    /**
     * 对于非FragmentActivity或者AppCompatActivity附上{@link android.app.Fragment}进行监听
     */
    fun attachLifecycleFragment(activity: Activity) {
        // These are ComponentActivity subclasses, so init has already hooked them, and API 29 and
        // above is handled there as well.
        if (activity is androidx.fragment.app.FragmentActivity || activity is androidx.appcompat.app.AppCompatActivity) {
            // FragmentActivity或AppCompatActivity不需要单独添加进行兼容处理的fragment
            return
        } else {
            // 压根不需要处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return

            // 添加一个用于监听Activity对应lifecycle的lifecycleFragment
            val lifecycleFragment = activity.fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (lifecycleFragment == null) {
                activity.fragmentManager.beginTransaction()
                    .add(LifecycleFragment { clearBinding() }, FRAGMENT_TAG)
                    .commit()
                // commit() only schedules the add; running it now makes the fragment findable by
                // FRAGMENT_TAG at once, so a second call adds no duplicate.
                activity.fragmentManager.executePendingTransactions()
            }
        }
    }

    private fun clearBinding() {
        binding = null
    }

    protected fun getBinding(): T? {
        return binding
    }

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }
}
