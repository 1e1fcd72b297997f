/*
 * Full-width, bottom-anchored dialog, 180 dp high (for example 495 px when oneDp is 2.75), that
 * lists share channels and hands the tapped one to a callback. The channels are a parcelable
 * ShareChannelPolicy list read lazily from the arguments. The inner ShareAdapter binds one row per
 * policy, and each row's click passes this dialog and its policy to callback. Arguments must be
 * present before the list is first read, which happens once the RecyclerView gets its adapter in
 * onViewCreated.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes2
import com.zenvetia.calligraphy.base.CustomSizeGravityDialog
import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.module.core.databinding.AdapterCommonShareChannelBinding
import com.zenvetia.module.core.databinding.DialogCommonShareChannelChoiceBinding

/**
 * 通用的分享渠道对话框。
 */
class CommonShareChannelChoiceDialog : CustomSizeGravityDialog(
        ViewGroup.LayoutParams.MATCH_PARENT,
        (DensityUtils.oneDp * 180).toInt(),
        Gravity.BOTTOM
) {

    private lateinit var binding: DialogCommonShareChannelChoiceBinding
    private val policiesLazy = lazy {
        // requireArguments throws if no bundle was set; a missing list under the key becomes
        // empty, so the dialog shows no rows.
        requireArguments().getParcelableArrayList<ShareChannelPolicy>(BUNDLE_KEY_POLICIES) ?: arrayListOf()
    }
    private val policies by policiesLazy
    /**
     * requireContext needs the dialog attached; the adapter is first built in onViewCreated.
     */
    private val adapterLazy = lazy { ShareAdapter(requireContext()) }
    private val shareAdapter by adapterLazy
    /**
     * Read at click time, so a callback assigned after the rows are bound still receives taps;
     * this path does not dismiss the dialog.
     */
    var callback: ((CommonShareChannelChoiceDialog, ShareChannelPolicy) -> Unit)? = null

    companion object {
        /**
         * Key under which the caller must store the policy list in the arguments.
         */
        private const val BUNDLE_KEY_POLICIES = "bundleDataExt"

        /** 预设策略/微信 */
        private val WECHAT_FRIEND_POLICY = object : ShareChannelPolicy(DrawableRes2.dialog_common_share_channel_choice_icon_wechat, "微信好友") {}
        /** 预设策略/朋友圈 */
        private val TIMELINE_POLICY = object : ShareChannelPolicy(DrawableRes2.dialog_common_share_channel_choice_icon_timeline, "微信朋友圈") {}
    }

    private fun setupListeners() {
        binding.closeIcon.setOnClickListener { onCloseClicked(this, it) }
    }

    /**
     * Closing only dismisses; callback is not invoked.
     */
    private fun onCloseClicked(dialog: CommonShareChannelChoiceDialog, view: View) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCommonShareChannelChoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        binding.recyclerView.adapter = shareAdapter
    }

    /**
     * Open so the presets can subclass it; parceling writes only icon and title, so any subclass
     * comes back from CREATOR as a plain ShareChannelPolicy.
     */
    open class ShareChannelPolicy(@DrawableRes val icon: Int, val title: String) : IKeepEntity, Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes icon, then title; createFromParcel must read them in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(icon)
                writeString(title)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShareChannelPolicy> = Creator()
        }

        class Creator : Parcelable.Creator<ShareChannelPolicy> {

            override fun newArray(size: Int): Array<ShareChannelPolicy?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ShareChannelPolicy {
                val icon = parcel.readInt()
                // A null title read back becomes an empty string.
                val title = parcel.readString().orEmpty()

                return ShareChannelPolicy(icon, title)
            }

        }
    }

    /**
     * Inner, so it reads the outer policies list and callback directly.
     */
    private inner class ShareAdapter(private val context: Context) : RecyclerView.Adapter<ShareAdapter.ViewHolder>() {

        private val inflaterLazy = lazy { LayoutInflater.from(context) }
        private val inflater by inflaterLazy

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(policies[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(AdapterCommonShareChannelBinding.inflate(inflater, parent, false))
        }

        override fun getItemCount(): Int = policies.size

        inner class ViewHolder(private val binding: AdapterCommonShareChannelBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(policy: ShareChannelPolicy?) {
                if (policy == null) return
                binding.shareCover.setImageResource(policy.icon)
                binding.shareText.setText(policy.title)
                // Rebinding a recycled holder replaces its click listener, so each tap reports the
                // policy currently shown.
                binding.root.setOnClickListener { callback?.invoke(this@CommonShareChannelChoiceDialog, policy) }
            }

        }
    }

}
