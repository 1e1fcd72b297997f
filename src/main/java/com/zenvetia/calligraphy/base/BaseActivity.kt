/*
 * setupActionBar runs from both onCreate and onPostCreate. It fills the toolbar with either the
 * page's own layout (from getToolbarLayoutId) or the common action bar, and its guards make the
 * second run add nothing. Every title setter ends in applyTitle. One lazily created loading dialog
 * is shown and hidden through the fragment manager, with checks against saved or destroyed state.
 */
package com.zenvetia.calligraphy.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.res.IdRes
import com.zenvetia.module.core.databinding.CustomActionbarHomeCommonBinding

/**
 * The app's base activity. When the content (set before or right after super.onCreate) holds a
 * Toolbar with the id "toolbar", the custom action bar (custom_actionbar_home_common: back button
 * and title) is put into it; its back button behaves like the back key.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The root of custom_actionbar_home_common. Set during onCreate when the content view is
     * already there, otherwise in onPostCreate; reading it on a page without a toolbar throws.
     */
    lateinit var customActionBar: View
        private set

    private var actionBarBinding: CustomActionbarHomeCommonBinding? = null

    private val loadingDialog by lazy { CommonLoadingDialog.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call finds the toolbar only if the subclass set its content before calling
        // super.onCreate; otherwise the call in onPostCreate does the work.
        setupActionBar()
    }

    /**
     * Runs after the subclass's onCreate, so the status-bar hook finds its views whichever order
     * the subclass used for setContentView and super.onCreate.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupActionBar()
        initStatusBar()
    }

    private fun setupActionBar() {
        // Either flag means the toolbar already has its content, so the second call, from
        // onPostCreate, adds nothing twice.
        if (actionBarBinding != null || toolbarViewsBound) {
            return
        }
        // Without a toolbar view, nothing is added and customActionBar stays unset; onPostCreate
        // tries once more.
        val toolbar = findViewById<Toolbar>(IdRes.toolbar) ?: return
        if (getToolbarLayoutId() != 0) {
            toolbar.addView(
                layoutInflater.inflate(getToolbarLayoutId(), toolbar, false),
                Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // On the custom-layout path neither actionBarBinding nor customActionBar is set, so
            // the title setters do nothing and reading customActionBar throws.
            toolbarViewsBound = true
            bindToolbarViews()
            return
        }
        val binding = CustomActionbarHomeCommonBinding.inflate(layoutInflater, toolbar, false)
        toolbar.addView(
            binding.root,
            Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The back button calls onBackPressed, so a subclass's override of it, such as one that
        // sets a result before closing, also runs on a tap.
        binding.actionbarButtonBack.setOnClickListener { onBackPressed() }
        actionBarBinding = binding
        customActionBar = binding.root
        initActionBar(binding.root)
    }

    private var toolbarViewsBound = false

    /**
     * A page's own toolbar layout, put into the toolbar instead of the custom action bar; 0 keeps
     * the custom action bar.
     */
    protected open fun getToolbarLayoutId(): Int = 0

    /**
     * Finds the views of the page's own toolbar layout; runs once, right after it is put in.
     */
    protected open fun bindToolbarViews() {
    }

    /**
     * Hook to style the custom action bar (ids actionbarTitle, actionbarButtonBack); runs once,
     * right after it is put into the toolbar.
     */
    open fun initActionBar(actionBarView: View) {
    }

    /**
     * Status-bar hook, run from onPostCreate.
     */
    open fun initStatusBar() {
    }

    /**
     * Shows the text as the action bar's title. Does nothing on a page without the toolbar.
     */
    open fun applyTitle(text: String?) {
        actionBarBinding?.actionbarTitle?.text = text
    }

    /**
     * These names and setTitleText all lead to applyTitle, so overriding applyTitle changes all of
     * them, unless setTitleText is overridden too.
     */
    fun setToolbarTitle(title: String) = applyTitle(title)

    fun setActionBarTitle(title: String) = applyTitle(title)

    fun setPageTitle(title: String) = applyTitle(title)

    /**
     * Open because ZenvetiaWebActivity overrides it to show the title in its own title view.
     */
    open fun setTitleText(title: String?) = applyTitle(title)

    /**
     * Shows the shared loading dialog (CommonLoadingDialog, cancelable) unless it is already
     * added.
     */
    fun showLoading() {
        // Skipped while finishing or after the state is saved, because a fragment transaction at
        // that point would throw.
        if (loadingDialog.isAdded || isFinishing || supportFragmentManager.isStateSaved) {
            return
        }
        loadingDialog.show(supportFragmentManager, "BaseActivityLoading")
    }

    fun hideLoading() {
        // show() commits asynchronously, so a dialog shown just before may not count as added yet.
        // Running the pending transactions first lets it be dismissed here.
        if (!loadingDialog.isAdded && !supportFragmentManager.isDestroyed) {
            supportFragmentManager.executePendingTransactions()
        }
        if (loadingDialog.isAdded) {
            // Allowing state loss lets hiding work after onSaveInstanceState, where a plain
            // dismiss would throw.
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * First-load and reload hooks of a page that loads its data itself; this class does not call
     * them.
     */
    open fun onFirstLoad() {
    }

    open fun onReload() {
    }

    /**
     * Hook for a page that sets its result before it closes; the page calls it itself (as
     * AddressListActivity does from onBackPressed).
     */
    open fun setResultIfAddressMissing() {
    }
}
