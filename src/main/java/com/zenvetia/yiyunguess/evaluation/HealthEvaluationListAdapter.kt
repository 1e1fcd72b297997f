/*
 * Renders a list of evaluation entities as RecyclerView rows. Each row gets a badge, a count or
 * date line, prices and an action button, and a tap on a row is passed to the onItem callback. The
 * useBuyStatus flag decides the badge style: bindBuyStatus shows purchase and VIP state, reading
 * the stored user VIP, while bindFreeStatus shows free or VIP-exclusive state. Both badge methods
 * are open, so a subclass can restyle the badge. The list can be replaced through setItems, which
 * rebinds every row.
 */
package com.zenvetia.yiyunguess.evaluation

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserInfoStore
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.utils.ClickTracker
import com.zenvetia.calligraphy.utils.PriceFormatUtils
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.HealthEvaluationListItemBinding
import com.zenvetia.yiyunguess.evaluation.entity.EvaluationItemEntity

open class HealthEvaluationListAdapter(
    list: List<EvaluationItemEntity>,
    val useBuyStatus: Boolean = false,
    private val skuId: Int = 0,
    private val onItem: (EvaluationItemEntity) -> Unit,
) : BaseRecyclerAdapter<HealthEvaluationListAdapter.ViewHolder>() {
    private var items: List<EvaluationItemEntity> = list

    // Counts of 10000 and above are shown in units of ten thousand with a "w" suffix
    private fun formatCount(count: Int): String {
        // For example, 25000 becomes formatPrice(2.5) followed by "w", while 9999 stays "9999".
        return if (count >= 10000) {
            PriceFormatUtils.formatPrice(count / 10000.0) + "w"
        } else {
            count.toString()
        }
    }

    /**
     * The parent is force-unwrapped, so it must not be null. The view is inflated with
     * attachToRoot false so that the RecyclerView can attach it itself.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            HealthEvaluationListItemBinding.inflate(
                LayoutInflater.from(parent!!.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(private val binding: HealthEvaluationListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(entity: EvaluationItemEntity) {
            binding.cover.setImageURI(entity.thumbnail ?: "")
            // The badge is made visible again on every bind because both status methods may set it
            // to GONE. Without this, a recycled row would keep a hidden badge.
            binding.free.visibility = View.VISIBLE
            if (useBuyStatus) {
                bindBuyStatus(binding.free, entity)
                binding.number.apply {
                    // The purchase-time line shows only when payedUpTime is non-empty, and each
                    // "-" in it is shown as ".".
                    visibility = if (entity.payedUpTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = entity.payedUpTime?.replace("-", ".")
                }
            } else {
                bindFreeStatus(binding.free, entity)
                // Rows without an id hide the count line. A null evaluation count is formatted as
                // 0.
                binding.number.visibility = if (entity.id == null) View.GONE else View.VISIBLE
                binding.number.text = binding.root.context.getString(
                    StringResourceIds.al_evaluation_number, formatCount(entity.evaltionNum ?: 0)
                )
            }

            binding.title.text = entity.title
            binding.describe.text = entity.briefIntroduce

            binding.oldPrice.apply {
                // The market price is hidden when it is null or 0.0, but its text is still set.
                // Assigning the paint flags replaces any earlier flags with strike-through plus
                // anti-aliasing.
                visibility =
                    if (entity.marketPrice == null || entity.marketPrice == 0.0) View.GONE else View.VISIBLE
                text = "¥" + PriceFormatUtils.formatPrice(entity.marketPrice)
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            // A null or zero price shows the free string at 16sp with no currency symbol. Any
            // other price is formatted at 18sp with the symbol shown.
            if (entity.price == null || entity.price == 0.0) {
                binding.symbol.visibility = View.GONE
                binding.price.textSize = 16f
                binding.price.text = binding.root.context.getString(StringResourceIds.al_free)
            } else {
                binding.symbol.visibility = View.VISIBLE
                binding.price.textSize = 18f
                binding.price.text = PriceFormatUtils.formatPrice(entity.price)
            }
            // The button is reset to the purple colour and normal arrow on every bind, then
            // switched to grey for rows without an id. The reset stops a recycled row from keeping
            // the grey style.
            binding.status.apply {
                this.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.color_value_7664fd)
                );
                this.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.health_evaluation_item_normal_right_arrow, 0
                )
            }
            binding.status.text = entity.button
            if (entity.id == null) {
                binding.status.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.color_value_b8bbbf)
                )
                binding.status.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.health_evaluation_item_gray_right_arrow, 0
                )
            }
        }
    }

    /**
     * The first matching case wins: an id with exclusiveVip 1 gives the gold VIP badge, an id with
     * a zero or null price gives the red limited-time-free badge, and everything else hides the
     * badge. In the hidden cases bgId stays 0, so setBackgroundResource(0) clears any background
     * left by a recycled row.
     */
    open fun bindFreeStatus(tvFree: TextView, entity: EvaluationItemEntity) {
        var bgId = 0
        var textColor = 0
        var tvText: String = ""
        when {
            entity.id != null && entity.exclusiveVip == 1 -> {
                bgId = R.drawable.health_evaluation_item_gold_status_bg
                textColor = Color.parseColor("#6C4600")
                tvText = tvFree.context.getString(StringResourceIds.al_vip_exclusive)
            }

            entity.id != null -> {
                // Elvis binds tighter than ==, so this reads as (price ?: 0.0) == 0.0 and a null
                // price counts as free.
                if (entity.price ?: 0.0 == 0.0) {
                    bgId = R.drawable.health_evaluation_item_red_status_bg
                    textColor = Color.parseColor("#FFFFFF")
                    tvText =
                        tvFree.context.getString(StringResourceIds.health_evaluation_free_limited_time)
                } else {
                    tvFree.visibility = View.GONE
                }

            }

            else -> tvFree.visibility = View.GONE
        }
        tvFree.setBackgroundResource(bgId)
        tvFree.setTextColor(textColor)
        tvFree.text = tvText
    }

    /**
     * Starts from the red background, white text and bought label. isBuy 1 keeps red and chooses
     * its label by price, isBuy 2 switches to gold VIP-exclusive, and any other isBuy value
     * applies these defaults unchanged.
     */
    open fun bindBuyStatus(tvFree: TextView, entity: EvaluationItemEntity) {
        var bgId =
            R.drawable.health_evaluation_item_red_status_bg
        var textColor =
            Color.parseColor("#FFFFFF")
        var tvText =
            tvFree.context.getString(StringResourceIds.al_buy_done)

        when (entity.isBuy) {
            1 -> { // 已经购买
                textColor =
                    Color.parseColor("#FFFFFF")
                // A bought item with a null or zero price shows the limited-time-free label
                // instead of the bought label.
                tvText = if (entity.price ?: 0.0
                        == 0.0
                    ) {
                        tvFree.context.getString(StringResourceIds.health_evaluation_free_limited_time)
                    } else {
                        tvFree.context.getString(StringResourceIds.al_buy_done)
                    }
            }

            2 -> { // 需要vip可以查看
                bgId =
                    R.drawable.health_evaluation_item_gold_status_bg
                textColor =
                    Color.parseColor("#6C4600")
                tvText =
                    tvFree.context.getString(StringResourceIds.al_vip_exclusive)

                // The VIP state is read from the user store on each bind of an isBuy 2 row, so the
                // badge reflects the stored state at bind time.
                val vip: UserVip? = UserInfoStore.stationUserVip.get()
                if (vip?.vipStatus == 2) { // VIP 过期状态
                    bgId =
                        R.drawable.health_evaluation_item_grey_status_bg
                    textColor =
                        Color.parseColor("#FFFFFF")
                    tvText =
                        tvFree.context.getString(StringResourceIds.al_vip_expired)
                }
            }

            else -> {}
        }
        tvFree.setBackgroundResource(bgId)
        tvFree.setTextColor(textColor)
        tvFree.text = tvText
    }

    override fun getContentItemCount(): Int {
        return items.size
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(items[position])
        // The listener reads items at the position captured when the row was bound. If the list is
        // replaced, the rows are refreshed by setItems, which rebinds them.
        holder?.itemView?.setOnClickListener {
            ClickTracker.track(it)
            onItem(items[position])
        }
    }

    /**
     * The given list is stored by reference, not copied. notifyDataSetChanged rebinds every row,
     * with no per-item diffing.
     */
    fun setItems(newItems: List<EvaluationItemEntity>) {
        this.items = newItems
        this.notifyDataSetChanged()
    }
}
