/*
 * Shows a list of country dialing codes read from a JSON asset and returns the tapped entry to the
 * caller as an activity result. onCreate inflates the binding and calls loadCountryCodes. That
 * method parses countrycode.txt on the IO dispatcher, stores the list in countryCodes and then
 * builds the RecyclerView. The adapter calls onCountryCodeSelected when a row is tapped, which
 * packs that entry's short and tel values into the result and finishes.
 */
package com.zenvetia.yiyunguess.mine.person

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.yiyunguess.app_yiyun_native.databinding.ActivityCountryCodeBinding
import com.zenvetia.yiyunguess.mine.person.entity.CountryCodeEntity
import json.JsonUtils as GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class CountryCodeActivity : BaseActivity(), CountryCodeAdapter.OnCountryCodeSelectedListener {

    private lateinit var binding: ActivityCountryCodeBinding
    private var adapter: CountryCodeAdapter? = null
    /**
     * Starts empty and is replaced once parsing completes; setupRecyclerView hands this list to
     * the adapter, so it must be assigned first.
     */
    private var countryCodes:List<CountryCodeEntity> = mutableListOf()//all country code data

    private fun loadCountryCodes() {
        // The coroutine is bound to the activity lifecycle and is cancelled if the screen is
        // destroyed mid-load; after the suspending call it resumes on the main thread, where
        // touching views is allowed.
        lifecycleScope.launch {
            countryCodes = getCountryCodeList()
            val threadName = Thread.currentThread().name
            val threadId = Thread.currentThread().id
            val sb = StringBuilder()
            sb.append("threadName:")
                .append(threadName)
                .append(" threadId:")
                .append(threadId)
            setupRecyclerView()
        }
    }

    /**
     * Lines are joined without separators, so the asset must still be valid JSON with newlines
     * removed. On IOException the trace is printed and whatever text was read is parsed; a null
     * parse result becomes an empty list, leaving the screen with no rows.
     */
    private suspend fun getCountryCodeList(): List<CountryCodeEntity> = withContext(Dispatchers.IO) {
        val sb = StringBuilder()
        try {
            val reader = BufferedReader(InputStreamReader(assets.open("countrycode.txt")))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The anonymous TypeToken subclass keeps the generic element type, so parsing yields
        // CountryCodeEntity items rather than untyped maps.
        val type = object : TypeToken<List<CountryCodeEntity>>() {}
        return@withContext GsonUtils.fromJson(sb.toString(), type) ?: emptyList()
    }

    private fun setupRecyclerView() {
        binding.rvCountries.layoutManager = LinearLayoutManager(this)
        // Passing this supplies both the context and the selection callback, because the adapter
        // casts its context to OnCountryCodeSelectedListener.
        adapter = CountryCodeAdapter(this, countryCodes)
        binding.rvCountries.adapter = adapter
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCountryCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        loadCountryCodes()
        setupListeners()
    }

    override fun onCountryCodeSelected(country: CountryCodeEntity) {
        val resultIntent = Intent().apply {
            // The caller reads the result under the keys short and tel.
            putExtra("short", country.short)
            putExtra("tel", country.tel)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

}
