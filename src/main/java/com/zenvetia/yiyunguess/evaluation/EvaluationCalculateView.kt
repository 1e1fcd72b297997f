/*
 * Draws a three-band green, orange and red range bar, with a marker and a value bubble placed over
 * the band the value falls in. bindProgress writes the band labels. For a non-negative value it
 * posts a runnable, so the lazy widths read real measurements before updateProgress picks the
 * band. updateProgress then anchors the marker to that band's start, tints it and slides it by
 * computeTransX. A null or negative value hides the marker and the bubble.
 */
package com.zenvetia.yiyunguess.evaluation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zenvetia.calligraphy.utils.LayoutInflaters
import com.zenvetia.yiyunguess.app_yiyun_native.R
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.EvaluationCalProgressBinding
import java.text.DecimalFormat

class EvaluationCalculateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val pointRes = arrayOf(
        R.drawable.bmi_cal_progress_point_green,
        R.drawable.bmi_cal_progress_point_orange,
        R.drawable.bmi_cal_progress_point_red
    )

    val pointDescRes = arrayOf(
        R.drawable.bmi_cal_progress_point_desc_green,
        R.drawable.bmi_cal_progress_point_desc_orange,
        R.drawable.bmi_cal_progress_point_desc_red
    )

    /**
     * Each lazy width is read once and then cached, so the first read has to come after layout; a
     * width read before measuring stays 0.
     */
    val oneProgressWidth by lazy { binding.bmiColorGreen.measuredWidth }
    val pointWidth by lazy { binding.bmiCalPoint.measuredWidth }
    /**
     * transXmin lets the marker overhang the band's start by 21% of its own width, and transXMax
     * keeps the same overhang at the band's end.
     */
    val transXmin by lazy { -pointWidth * 0.21f }
    val transXMax by lazy { oneProgressWidth - (pointWidth + transXmin) }

    init {
        initBinding(context, attrs, defStyleAttr)
    }

    lateinit var binding: EvaluationCalProgressBinding

    private fun initBinding(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        binding = EvaluationCalProgressBinding.inflate(LayoutInflaters.from(this), this, true)
    }

    /**
     * Maps value linearly from minV..maxV onto transXmin..transXMax. For example, pointWidth 100
     * and band width 300 give a range of -21..221, so value 5 in 0..10 gives 0.5 * 242 - 21 = 100.
     */
    fun computeTransX(value: Int, minV: Float, maxV: Float): Float {
        return (value - minV) / (maxV - minV) * (transXMax - transXmin) + transXmin
    }

    private fun updateProgress(value: Int, greenEndValue: Int, orangeEndValue: Int, redEndValue: Int) {
        val layoutParams = binding.bmiCalPoint.layoutParams as LayoutParams
        val redStatusValue: Int

        val transXValue: Float
        // Green covers values below greenEndValue, spread over 0..greenEndValue-1; with
        // greenEndValue 18, a value of 17 sits at the band's right limit.
        if (value <= greenEndValue - 1) {
            layoutParams.startToStart = binding.bmiColorGreen.id
            binding.bmiCalPoint.setImageResource(R.drawable.bmi_cal_progress_point_green)
            binding.bmiCalPointValue.setBackgroundResource(R.drawable.bmi_cal_progress_point_desc_green)
            transXValue = computeTransX(value, 0f, (greenEndValue - 1).toFloat())
        } else if (value in greenEndValue..orangeEndValue) {
            layoutParams.startToStart = binding.bmiColorOrange.id
            binding.bmiCalPoint.setImageResource(R.drawable.bmi_cal_progress_point_orange)
            binding.bmiCalPointValue.setBackgroundResource(R.drawable.bmi_cal_progress_point_desc_orange)
            transXValue = computeTransX(
                value, (greenEndValue).toFloat(), (orangeEndValue).toFloat()
            )
        } else {
            layoutParams.startToStart = binding.bmiColorRed.id
            binding.bmiCalPoint.setImageResource(R.drawable.bmi_cal_progress_point_red)
            binding.bmiCalPointValue.setBackgroundResource(R.drawable.bmi_cal_progress_point_desc_red)
            // Values above redEndValue are clamped so the marker stops at the red band's end,
            // while the bubble text still shows the unclamped value.
            redStatusValue = if (value > redEndValue) redEndValue else value
            transXValue = computeTransX(
                redStatusValue, (orangeEndValue + 1).toFloat(), (redEndValue).toFloat()
            )
        }

        binding.bmiCalPoint.layoutParams = layoutParams
        binding.bmiCalPoint.translationX = transXValue
        binding.bmiCalPointValue.translationX = transXValue

        // The bold 14dp styling runs from character 4 of the formatted string to its end.
        SpannableString(context.getString(R.string.al_evaluation_calculate, value)).let {
            it.setSpan(
                StyleSpan(Typeface.BOLD),
                4,
                it.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.setSpan(
                AbsoluteSizeSpan(14, true),
                4,
                it.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.bmiCalPointValue.text = it
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindProgress(value: Int?, greenEndValue: Int, orangeEndValue: Int, redEndValue: Int) {
        // These labels match the band rules: green is below greenEndValue, orange is greenEndValue
        // through orangeEndValue, red is above that.
        binding.tvFirstValue.text = "<${greenEndValue}"
        binding.tvSecondValue.text = "${greenEndValue}~${orangeEndValue}"
        binding.tvThirdValue.text = ">${orangeEndValue}"
        if (value != null && value >= 0) {
            post {
                binding.bmiCalPoint.isVisible = true
                binding.bmiCalPointValue.isVisible = true
                // Reading the widths here initializes the lazy measurements after layout
                "oneProgressWidth:$oneProgressWidth pointWidth:$pointWidth"
                updateProgress(value, greenEndValue, orangeEndValue, redEndValue)
            }
        } else {
            binding.bmiCalPoint.isInvisible = true
            binding.bmiCalPointValue.isInvisible = true
        }
    }

    companion object {
        private val decimalFormat = DecimalFormat("0.0")
    }
}
