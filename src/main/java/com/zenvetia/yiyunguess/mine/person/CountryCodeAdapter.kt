/*
 * Binds CountryCodeEntity values to rows showing a name and a dialing code, and reports a tapped
 * row to a listener. Row counts and view holders go through BaseRecyclerAdapter's content hooks,
 * and a null list counts as zero rows. The listener comes from casting the context, so taps do
 * nothing unless the context implements OnCountryCodeSelectedListener.
 */
package com.zenvetia.yiyunguess.mine.person

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.video.adapter.BaseRecyclerAdapter
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.CountryCodeItemBinding
import com.zenvetia.yiyunguess.mine.person.entity.CountryCodeEntity

class CountryCodeAdapter(context: Context, private var entities: List<CountryCodeEntity>?) : BaseRecyclerAdapter<CountryCodeAdapter.ViewHolder>() {

    private val listener: OnCountryCodeSelectedListener? = context as? OnCountryCodeSelectedListener
    private val inflater = LayoutInflater.from(context)

    override fun getContentItemCount(): Int {
        return entities?.size ?: 0
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = CountryCodeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
    }

    inner class ViewHolder(private val binding: CountryCodeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The divider is hidden only on the final row; with 3 entries, only position 2 has no
            // divider.
            binding.divider.visibility = if (position == getContentItemCount() - 1) View.GONE else View.VISIBLE
            // The entity is captured for this bind, so the click reports the entry now at this
            // position; rebinding a recycled holder replaces the click handler.
            val entity = entities?.get(position) ?: return
            binding.countryText.text = entity.name
            binding.codeText.text = entity.tel

            itemView.setOnClickListener {
                listener?.onCountryCodeSelected(entity)
            }
        }
    }

    interface OnCountryCodeSelectedListener {
        fun onCountryCodeSelected(country: CountryCodeEntity)
    }
}
