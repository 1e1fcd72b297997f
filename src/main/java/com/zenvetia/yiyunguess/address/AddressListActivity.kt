/*
 * Shows the user's saved addresses and, when opened for picking, returns the chosen address id to
 * the caller. Intent extras set the selection mode and the current id before the adapter is built.
 * The view model's addressList LiveData then switches between the empty view and the adapter. The
 * list is fetched again on every resume, so changes made in AddressEditActivity appear on return.
 * Row taps arrive through the AddressListener callbacks.
 */
package com.zenvetia.yiyunguess.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.calligraphy.base.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.AndroidUtils
import com.zenvetia.yiyunguess.address.entity.AddressListEntity
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityAddressListBinding

class AddressListActivity : BaseActivity(), AddressListener {

    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so it survives
     * configuration changes.
     */
    private val viewModel: AddressViewModel by lazy {
        ViewModelProvider(this).get(AddressViewModel::class.java)
    }
    private lateinit var binding: ActivityAddressListBinding
    private lateinit var adapter: AddressAdapter
    private var canSelectAddress = false
    private var currentAddressId = 0

    companion object IntentFactory {
        private const val KEY_CAN_SELECT_ADDRESS = "canSelectAddress"
        private const val KEY_CURRENT_ADDRESS_ID = "currentAddressId"

        fun createIntent(
            context: Context,
            canSelectAddress: Boolean,
            currentAddressId: Int
        ): Intent {
            val intent = Intent(context, AddressListActivity::class.java)
            intent.putExtra(KEY_CAN_SELECT_ADDRESS, canSelectAddress)
            intent.putExtra(KEY_CURRENT_ADDRESS_ID, currentAddressId)
            return intent
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty and is filled by the observer through updateList. Selection mode and
        // current id are fixed here, so they must already be read from the intent.
        adapter = AddressAdapter(emptyList(), canSelectAddress, currentAddressId, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight(AndroidUtils.dpToPx(this, 1f).toInt())
                .setColor(ContextCompat.getColor(this, ColorRes.color_value_f3f3f3))
                .setMargin(AndroidUtils.dpToPx(this, 20f).toInt())
                .setShowLast(true)
                .build()
        )
    }

    private fun observeData() {
        // A null list and an empty list both show the empty view; the adapter keeps its old rows
        // but stays hidden.
        viewModel.addressList.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding.empty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.empty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapter.updateList(list)

            }
        }
    }

    private fun setupListeners() {
        binding.tvAddAddress.setOnClickListener {
            val intent = AddressEditActivity.createIntent(this@AddressListActivity)
            startActivity(intent)
        }
    }

    // When the selected address is no longer in the list, report -1 to the caller.
    override fun setResultIfAddressMissing() {
        // Outside selection mode no result is set. Example: current id 5 with loaded ids 3 and 7
        // sends -1; if the list has not loaded yet, value is null and -1 is sent as well.
        if (canSelectAddress) {
            val address = viewModel.addressList.value?.find { it.id == currentAddressId }
            if (address == null) {
                val intent = Intent()
                intent.putExtra("addressId", -1)
                setResult(Activity.RESULT_OK, intent)
            }
        }
    }

    override fun onBackPressed() {
        // The result has to be set before finish, or the caller would not receive it.
        setResultIfAddressMissing()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setPageTitle(getString(StringResourceIds.address_title))
        // Read before setupRecyclerView, which hands both values to the adapter.
        canSelectAddress = intent?.getBooleanExtra(KEY_CAN_SELECT_ADDRESS, false) ?: false
        currentAddressId = intent?.getIntExtra(KEY_CURRENT_ADDRESS_ID, 0) ?: 0
        setupRecyclerView()
        observeData()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so this is also the initial load.
        viewModel.getAddressList()
    }

    override fun onEditAddress(entity: AddressListEntity) {
        val intent = AddressEditActivity.createIntent(this, true, entity)
        startActivity(intent)
    }

    override fun onSelectAddress(entity: AddressListEntity) {
        if (canSelectAddress) {
            val intent = Intent()
            // A null id is sent as 0. Taps do nothing unless the screen was opened for selection.
            intent.putExtra("addressId", entity.id ?: 0)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
