/*
 * Lists complaint options as selectable rows, tracking one selected position and the text typed
 * into a description field that only the last row shows. A click on a row's text calls
 * onItemClick, which passes the item to the listener, clears inputText and redraws all rows so the
 * highlight moves. Clicking the row that is already selected does nothing. Each bound row attaches
 * a TextWatcher that copies edits into inputText, which the activity reads on submit. The
 * description field is editable only while the last row is selected.
 */
package com.zenvetia.yiyunguess.mine.complaint

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ComplaintItemBinding

class ComplaintAdapter(
    items: List<ComplaintItemEntity>,
    private val itemListener: (ComplaintItemEntity) -> Unit
) :
    BaseRecyclerAdapter<ComplaintAdapter.ViewHolder>() {
    var items: List<ComplaintItemEntity> = items
        private set
    /**
     * -1 means nothing is selected, so at first no row matches it; updateItems does not reset it.
     */
    private var selectedPosition = -1
    var inputText: String = ""

    private fun onItemClick(position: Int) {
        if (position == selectedPosition) {
            return
        }
        itemListener(items[position])
        inputText = ""
        selectedPosition = position
        // A full refresh is needed because the old and new rows both change highlight and the last
        // row's field must pick up the cleared inputText.
        notifyDataSetChanged()
    }

    override fun getContentItemCount(): Int {
        return items.size
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ComplaintItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
        holder?.binding?.run {
            // position is captured at bind time; it stays valid because both onItemClick and
            // updateItems redraw every row.
            contentText.setOnClickListener {
                onItemClick(position)
            }
            describeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    inputText = s?.toString() ?: ""
                }

            })
        }
    }

    fun updateItems(list: List<ComplaintItemEntity>) {
        items = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ComplaintItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            with(binding) {
                contentText.text = items[position].problem
                contentText.isSelected = position == selectedPosition
                describeEdit.visibility = if (position == (items.size - 1)) View.VISIBLE else View.GONE
                // inputText is written into the field only when it differs, so after a new
                // selection clears inputText any old text in the field is wiped, while a rebind
                // with the same text leaves the field untouched.
                if (position == (items.size - 1) && describeEdit.text.toString() != inputText) {
                    describeEdit.setText(inputText)
                }
                // With 5 items, for example, the field sits in row 4 and is editable only when
                // selectedPosition is 4.
                describeEdit.isEnabled = selectedPosition == (items.size - 1)
            }
        }
    }
}
