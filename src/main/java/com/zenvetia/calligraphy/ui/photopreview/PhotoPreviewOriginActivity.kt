/*
 * Shows a full-screen, swipeable preview of a list of images, with optional delete and save
 * actions. It reads the list, start index and two flags from the intent built by createIntent,
 * then gives a mutable copy of the list to PhotoPreviewPagerAdapter. The adapter's list is the one
 * that changes: deletes remove from it, the title counter reads its count, and on exit it goes
 * back to the caller as the result. Saving passes through loadOriginImage before reqPremission
 * writes the file on the IO dispatcher behind a loading dialog.
 */
package com.zenvetia.calligraphy.ui.photopreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.res.StringIds
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.base.CoreBaseDialog
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.utils.AlbumSaver
import com.zenvetia.calligraphy.utils.AppInfoUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.showDialog
import com.zenvetia.module.core.databinding.ActPhotoPreviewOriginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.PermissionRequest
import viewbinding.ActivityViewBindingDelegate

/**
 * 预览多张原图activity
 *
 */
class PhotoPreviewOriginActivity : BaseActivity() {

    val binding: ActPhotoPreviewOriginBinding by ActivityViewBindingDelegate(ActPhotoPreviewOriginBinding::class.java, this)

    /**
     * Each lazy extra is read from the intent once, on first use; a missing list becomes an empty
     * list.
     */
    private val dataList: ArrayList<ImageBean> by lazy {
        intent.extras?.getParcelableArrayList("bundleData") ?: arrayListOf()
    }

    private val extraIndex: Int by lazy {
        intent.extras?.getInt("bundleDataExt") ?: 0
    }

    /**
     * extraFlag1 shows or hides the delete button, and extraFlag2 shows or hides the save text.
     */
    private val extraFlag1: Boolean by lazy {
        intent.extras?.getBoolean("bundleDataExt1") ?: false
    }

    private val extraFlag2: Boolean by lazy {
        intent.extras?.getBoolean("bundleDataExt2") ?: false
    }


    var adapter: PhotoPreviewPagerAdapter? = null
        private set

    /**
     * Made once and reused for every save, so showing it again depends on whether its dialog is
     * already visible.
     */
    private val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.create(
            extraText = getString(StringIds.PhotoPreviewOriginActivity_string_saving))
    }

    companion object IntentBuilder {
        fun newIntent(context: Context, dataList: List<ImageBean>): Intent {
            return createIntent(context, dataList)
        }

        fun createIntent(
            context: Context,
            dataList: List<ImageBean>,
            index: Int = 0,
            showDeleteButton: Boolean = false,
            showSaveButton: Boolean = true
        ): Intent {
            val bundle: Bundle = Bundle()
            bundle.putParcelableArrayList("bundleData", ArrayList(dataList))
            // An index past the end falls back to 0. For example, index 5 with 3 images is stored
            // as 0, and any index with an empty list is also stored as 0.
            bundle.putInt("bundleDataExt", if (index > dataList.size - 1) 0 else index)
            bundle.putBoolean("bundleDataExt1", showDeleteButton)
            bundle.putBoolean("bundleDataExt2", showSaveButton)
            return Intent().apply {
                setClass(context, PhotoPreviewOriginActivity::class.java)
                putExtras(bundle)
            }
        }
    }

    /**
     * The result holds the adapter's list after any deletions. It is empty when no adapter was
     * made, which happens when the incoming list was empty.
     */
    private fun returnResultAndFinish() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelableArrayList("bundleData",
            ArrayList(adapter?.dataList ?: arrayListOf()))
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initViews() {
        binding.backButton.setOnClickListener {
            returnResultAndFinish()
        }
        // With no images, only the back button is wired, and the adapter, title and other
        // listeners stay unset.
        if (dataList.isEmpty()) {
            return
        }

        // The counter is 1-based: start index 2 of 5 images shows "3/5".
        binding.titleText.text =
            "${extraIndex + 1}/${dataList.size}"
        binding.deleteButton.visibility =
            if (extraFlag1) View.VISIBLE else View.GONE
        binding.saveText.visibility =
            if (extraFlag2) View.VISIBLE else View.GONE

        // The adapter gets its own mutable copy, so deleting never changes dataList itself.
        adapter = PhotoPreviewPagerAdapter(supportFragmentManager, dataList.toMutableList())
        binding.viewPager.adapter = adapter
        // Jumps straight to the start page without a scroll animation.
        binding.viewPager.setCurrentItem(extraIndex, false)

        binding.deleteButton.setOnClickListener {
            MaterialDialog(this,
                BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                val items = listOf(
                    getString(
                        StringIds.PhotoPreviewOriginActivity_string_delete),
                    getString(
                        StringIds.PhotoPreviewOriginActivity_string_cancel),
                )
                listItems(items=items) { dialog, index, text ->
                    when (index) {
                        // Item 0 is delete. Cancel, at index 1, has no branch and only closes the
                        // sheet.
                        0 -> {
                            //执行删除操作
                            adapter?.removeItem(binding.viewPager.currentItem)
                            // Deleting the last remaining image ends the screen with an empty
                            // result list.
                            val count = adapter?.count ?: 0
                            if (count == 0) {
                                returnResultAndFinish()
                            } else {
                                // This reload makes every page rebuild, because the adapter
                                // reports POSITION_NONE. If the deleted page was the last one,
                                // ViewPager moves to the new last page, so the title counter below
                                // reads the updated position; for example, deleting page 3 of 3
                                // shows "2/2".
                                adapter?.notifyDataSetChanged()
                                binding.titleText.text = "${binding.viewPager.currentItem + 1}/${adapter?.count ?: 0}"
                            }
                            ToastUtils.showToast(this@PhotoPreviewOriginActivity,
                                StringIds.PhotoPreviewOriginActivity_string_already_delete)
                        }
                    }
                }
                title(res = StringIds.PhotoPreviewOriginActivity_string_ask_delete)
            }
        }

        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the counter in step with swipes and uses the adapter's current count, so it
            // stays right after deletions.
            override fun onPageSelected(position: Int) {
                binding.titleText.text =
                    "${position + 1}/${adapter?.count ?: 0}"
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.saveText.setOnClickListener {
            // The index comes from the pager, which is backed by the adapter list. An image whose
            // url is null or empty cannot be saved, and the tap does nothing.
            val bean = (adapter?.dataList ?: dataList)[binding.viewPager.currentItem]
            if (!bean.url.isNullOrEmpty()) {
                requestSaveImage(bean.url!!)
            }
        }
    }

    fun reqPremission(url: String) {
        lifecycleScope.launch {
            // Shows the dialog only when it is not already visible, so repeated taps do not stack
            // dialogs.
            if (loadingDialog.dialog?.isShowing == false || loadingDialog.dialog?.isShowing != true) {
                loadingDialog.showDialog(supportFragmentManager)
            }
            // The album write runs off the main thread; the coroutine resumes on the main thread
            // with the true or false result.
            val status = withContext(Dispatchers.IO) {
                AlbumSaver.saveImgToAlbumSuspend(this@PhotoPreviewOriginActivity, url)
            }
            // Dismisses only if the dialog was added, and allows state loss so a dismissal after
            // the state is saved does not throw.
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }

            if (status) {
                ToastUtils.showCompleteToast(
                    this@PhotoPreviewOriginActivity,
                    AppGlobals.application.getString(
                        StringIds.PhotoPreviewOriginActivity_string_save_success))
            } else {
                ToastUtils.showCompleteToast(
                    this@PhotoPreviewOriginActivity,
                    AppGlobals.application.getString(
                        StringIds.PhotoPreviewOriginActivity_string_save_failed))
            }
        }
    }

    private val requestCode = 1001

    /**
     * Confirming calls proceed on the pending request so the system permission prompt appears; the
     * cancel button only closes the dialog.
     */
    fun showPermissionRationale(request: PermissionRequest) {
        CoreBaseDialog.CoreDialogBuilder(this)
            .setTitleRes(StringIds.PhotoPreviewOriginActivity_string_ask_save_right)
            .setMessageRes(StringIds.PhotoPreviewOriginActivity_string_we_need_save_right)
            .setMessageGravity(Gravity.START)
            .setActionTextRes(StringIds.PhotoPreviewOriginActivity_string_ok)
            .setSecondClickListener {
                request.proceed()
            }
            .setFirstTextRes(StringIds.PhotoPreviewOriginActivity_string_cancel)
            .build().show()
    }

    fun showNoRightDialog() {
        CoreBaseDialog.CoreDialogBuilder(this)
            .setTitleRes(StringIds.PhotoPreviewOriginActivity_string_ask_save_right)
            .setMessage(
             AppGlobals.application.getString(
                 StringIds.PhotoPreviewOriginActivity_string_because_no_right,
                 AppInfoUtils.getAppName(this)))
            .setMessageGravity(Gravity.START)
            .setActionTextRes(StringIds.PhotoPreviewOriginActivity_string_ok)
            .setSecondClickListener {
                // Opens this app's system settings page so the user can grant the permission by
                // hand, tagged with requestCode 1001.
                startActivityForResult(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                }, requestCode)
            }
            .setFirstTextRes(StringIds.PhotoPreviewOriginActivity_string_cancel)
            .build().show()
    }

    fun requestSaveImage(url: String) {
        // Goes through the permission check in PhotoPreviewPermissions, which calls reqPremission
        // once access is granted.
        loadOriginImage(url)
    }


    /**
     * System back takes the same path as the back button, so the caller always gets RESULT_OK with
     * the current list.
     */
    override fun onBackPressed() {
        returnResultAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Access the binding once before setting up the views
        binding
        initViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the request code and grant results to the two-argument onRequestPermissionsResult
        // after the framework's own handling.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
