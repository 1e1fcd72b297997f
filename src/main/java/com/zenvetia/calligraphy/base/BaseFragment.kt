/*
 * Fragment base offering both a no-argument and a layout-id constructor, plus a lazily created
 * loading dialog.
 */
package com.zenvetia.calligraphy.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes id: Int) : super(id)

    private val loadingDialog by lazy(LoadingDialogFactory)

    /**
     * Serves as the lazy initializer. The dialog comes from CommonLoadingDialog's factory with its
     * default arguments and is created only on first access.
     */
    private object LoadingDialogFactory : () -> DialogFragment {
        override fun invoke(): DialogFragment {
            return CommonLoadingDialog.Factory.create()
        }
    }

}
