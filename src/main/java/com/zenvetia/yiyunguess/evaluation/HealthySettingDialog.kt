/*
 * Shows a bottom sheet with a ruler wheel for picking one health value (water intake, height or
 * weight), chosen by the key passed to updateItems. That call builds the list of value strings,
 * selects the entry equal to the start value and keeps selectedValue in step with the wheel. For
 * weight, the user can also pick AM or PM through a lazily built popup that writes meridiem.
 * Saving hands selectedValue and meridiem to block, while closing hands back nothing.
 */
package com.zenvetia.yiyunguess.evaluation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zenvetia.calligraphy.ui.BottomDialog
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.expandTouchArea
import com.zenvetia.yiyunguess.app_yiyun_native.LayoutIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.DialogHealthySettingBinding
import com.zenvetia.yiyunguess.core.ui.RulerWheelView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

class HealthySettingDialog(
    private val mContext: Context,
    builder: BottomDialog.Builder,
    private val block: (String, String) -> Unit,
    initValue: String,
) : BottomDialog(mContext, builder) {
    companion object {
        /**
         * Lets callers write HealthySettingDialog(context, block, initValue) without building a
         * Builder; the builder only carries the dialog_healthy_setting layout.
         */
        operator fun invoke(
            context: Context,
            block: (String, String) -> Unit,
            initValue: String
        ): HealthySettingDialog {
            val builder = BottomDialog.Builder()
            builder.setLayoutRes(LayoutIds.dialog_healthy_setting)
            return HealthySettingDialog(
                context,
                builder,
                block,
                initValue
            )
        }
    }

    private lateinit var binding: DialogHealthySettingBinding
    private val dialogBuilder: BottomDialog.Builder = builder
    private var mode = StepAction.ADD
    private var initialValue: String = initValue
    var selectedValue = ""

    /**
     * Either "AM" or "PM". It is set from the clock in updateItems, changed later by the popup,
     * and passed as block's second argument.
     */
    var meridiem = "AM"

    fun getHostContext(): Context {
        return mContext
    }

    /**
     * The popup is created on the first tap. Its callback updates both meridiem and the label, so
     * the two stay in agreement.
     */
    val popupWindow by lazy {
        TimePeriodPopup(getHostContext()) {
            meridiem = it
            if (meridiem == "AM") {
                binding.time.text = context.getString(StringResourceIds.al_am_unit)
            } else {
                binding.time.text = context.getString(StringResourceIds.al_pm_unit)
            }
        }
    }

    /**
     * The views are bound when the dialog is built, since callers fill them through updateItems
     * before it is shown.
     */
    init {
        binding = DialogHealthySettingBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    /**
     * An unknown data key leaves items empty, and items[index] at the end then throws.
     */
    fun updateItems(data: String) {
        // The default period follows the current time; any result other than Calendar.AM counts as
        // PM.
        val am: Int = TimeUtils.getAmPm()
        if (am == Calendar.AM) {
            meridiem = "AM"
            binding.time.text = context.getString(StringResourceIds.al_am_unit)
        } else {
            meridiem = "PM"
            binding.time.text = context.getString(StringResourceIds.al_pm_unit)
        }
        val items = mutableListOf<String>()
        when (data) {
            // 饮水量
            "DRINK_WATER" -> {
                // This gives 250 steps of 20 ml, from "20" to "5000"; the default "500" lands at
                // index 24.
                for (i in 1..250) items.add((i * 20).toString())
                // Besides an empty value, the literal text "null" also falls back to the default.
                if (initialValue.isNullOrEmpty() || initialValue == null.toString()) initialValue =
                    "500"
                binding.ruler.setAdditionCenterMark("ml")
                binding.title.text = context.getString(StringResourceIds.al_drink_water)
            }
            // 身高
            "USER_HEIGHT" -> {
                // This gives 186 whole centimetres, from "35" to "220", and "160" sits at index
                // 125. Only an empty value falls back here, so the text "null" matches nothing and
                // selects index 0.
                for (i in 35..220) items.add((i * 1).toString())
                if (initialValue.isNullOrEmpty()) initialValue =
                    "160"
                binding.ruler.setAdditionCenterMark("cm")
                binding.title.text = context.getString(StringResourceIds.add_members_height)
            }
            // 体重
            "WEIGHT" -> {
                // This gives 741 steps of 0.2 kg, from "2.0" to "150.0". Locale.US keeps the dot
                // as the separator, so start values such as "50.0" (index 240) match on any device
                // locale, while "50" would not.
                for (i in 0..740) items.add(DecimalFormat("##0.0", DecimalFormatSymbols(Locale.US)).format(2 + i * 0.2).toString())
                if (initialValue.isNullOrEmpty() || initialValue == null.toString()) initialValue =
                    "50.0"
                binding.ruler.setAdditionCenterMark("kg")
                binding.title.text = context.getString(StringResourceIds.add_members_weight)
                // Only this branch shows the period picker and wires its taps.
                binding.time.visibility = View.VISIBLE
                binding.choiceTimeIcon.visibility = View.VISIBLE
                binding.time.setOnClickListener {
                    popupWindow.showAsDropDown(binding.time)
                }
                binding.choiceTimeIcon.expandTouchArea(30)
                binding.choiceTimeIcon.setOnClickListener {
                    popupWindow.showAsDropDown(binding.time)
                }
            }
        }
        binding.ruler.setItems(items)
        // A start value that is absent from the list selects the first item instead of failing.
        val index = items.indexOf(initialValue).let {
            if (it < 0) 0 else it
        }
        binding.ruler.selectIndex(index)
        // It is seeded here so that saving without touching the wheel returns the start value.
        selectedValue = items[index]
        // Both callbacks index the same items list, so the wheel positions must stay within the
        // list given to setItems.
        binding.ruler.setOnWheelItemSelectedListener(object : RulerWheelView.OnWheelItemSelectedListener {
            override fun onWheelItemChanged(view: RulerWheelView, pos: Int) {
                selectedValue = items[pos]
            }

            override fun onWheelItemSelected(view: RulerWheelView, position: Int) {
                selectedValue = items[position]
            }
        })
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.save.setOnClickListener {
            // The dialog closes before block runs, and block receives the final selectedValue and
            // meridiem.
            dismiss()
            block(selectedValue, meridiem)
        }
    }

}
