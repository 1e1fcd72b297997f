/*
 * An empty-state LinearLayout that inflates an image, a message and an optional action text into
 * itself. XML attributes set the image, its size, the message, the gap between image and text, and
 * the action text. Any attribute that is missing falls back to a default: a default drawable, a
 * 30dp image, a default string and a 30dp gap. Two click callbacks are kept: testAction fires when
 * the message is tapped, and action fires when the action text is tapped. The listeners read these
 * fields at click time, so callbacks can be set at any point after construction. The setters
 * replace the image or message after inflation.
 */
package com.zenvetia.calligraphy.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvetia.calligraphy.base.AppGlobals
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.module.core.R

class ZenvetiaNoDataLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
  /**
   * Assigned in initView during init, so they are ready before any public setter can run.
   */
  private lateinit var noDataImg: ImageView
  private lateinit var noDataText: TextView
  /**
   * Looked up lazily, which is only valid after initView has inflated the layout that holds it.
   */
  private val tvAction: TextView by lazy {
    findViewById<TextView>(R.id.no_data_action)
  }
  var action: (() -> Unit)? = null
  var testAction: (() -> Unit)? = null
  /**
   * Pixel value of 30dp kept as a float; a text_img_padding attribute overrides it.
   */
  private var textImgPadding = AndroidUtils.dpToPx(context, 30f)

  init {
    initView(context, attrs, defStyleAttr)

  }

  private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    //默认值
    var noDataString: CharSequence? = null
    var noDataImgRes = 0
    var imgWidth = AndroidUtils.dpToPx(context, 30f).toInt()
    var imgHeight = AndroidUtils.dpToPx(context, 30f).toInt()
    var actionText: String? = null
    // When the view is built in code without attrs, all the defaults above are kept.
    attrs?.let {
      val typeArray =
        context.obtainStyledAttributes(it, R.styleable.NoDataView, defStyleAttr, 0)
      noDataString = typeArray.getString(R.styleable.NoDataView_no_data_text)
      noDataImgRes = typeArray.getResourceId(R.styleable.NoDataView_no_data_img, 0)
      imgWidth = typeArray.getDimensionPixelSize(R.styleable.NoDataView_no_data_img_width, imgWidth)
      imgHeight =
        typeArray.getDimensionPixelSize(R.styleable.NoDataView_no_data_img_height, imgHeight)
      textImgPadding =
        typeArray.getDimension(R.styleable.NoDataView_text_img_padding, textImgPadding)
      actionText =
        typeArray.getString(R.styleable.NoDataView_action_text)
      // The TypedArray must be recycled once its values have been read.
      typeArray.recycle();
    }
    // attachToRoot is true, so the inflated children become children of this layout.
    LayoutInflater.from(context)
      .inflate(R.layout.no_data, this, true)

    noDataImg = findViewById(R.id.no_data_img)
    noDataText = findViewById(R.id.no_data_text)
    //设置宽高
    val imgLayoutParams = noDataImg.layoutParams
    imgLayoutParams.height = imgHeight
    imgLayoutParams.width = imgWidth
    noDataImg.layoutParams = imgLayoutParams

    //设置图片
    noDataImg.setImageResource(
      if (noDataImgRes == 0) {
        R.drawable.zenvetia_empty_pic
      } else {
        noDataImgRes
      }
    )
    //设置文案
    noDataText.text =
      if (noDataString.isNullOrEmpty()) {
        AppGlobals.application.getString(R.string.ZenvetiaNoDataLayout_string_no_data)
      } else {
        noDataString
      }
    noDataText.setOnClickListener {
      testAction?.invoke()
    }
    //设置间距
    val layoutParams = noDataText.layoutParams
    // The margin is applied only when the inflated params are LinearLayout params.
    if (layoutParams is LinearLayout.LayoutParams) {
      layoutParams.topMargin = textImgPadding.toInt()
      noDataText.layoutParams = layoutParams
    }

    // The action text only decides visibility: if it is null or empty, the action view is hidden.
    actionText.let {
      if(it.isNullOrEmpty()){
        tvAction.visibility = View.GONE
      }else{
        tvAction.visibility = View.VISIBLE
      }
    }
    tvAction.setOnClickListener {
      action?.invoke()
    }

  }

  /**
   * Replaces the callback run when the action text is tapped; the listener set in initView reads
   * this field at each click.
   */
  fun setClickAction(action: () -> Unit) {
    this.action = action
  }
  fun setClickTextAction(action: () -> Unit) {
    this.testAction = action
  }

  fun setNoDataImg(@DrawableRes res: Int) {
    noDataImg.setImageResource(res)
  }

  fun setNoDataText(@StringRes res: Int) {
    noDataText.setText(res)
  }

  fun setNoDataText(res: String?) {
    noDataText.setText(res)
  }
}
