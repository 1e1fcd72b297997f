/*
 * A debug screen that writes override values into the preference stores: it sets the user id and
 * marks login, stores timestamps under flag-like keys, and opens typed URLs through ShareLauncher.
 * The companion reads such timestamps: a flag counts as set only within 12 hours of being stamped.
 * The literal keys written by the buttons reach isRecentlyModified only if they equal a
 * ModifyFlagKey name.
 */
package com.zenvetia.calligraphy.test

import android.os.Bundle
import com.zenvetia.calligraphy.base.BaseActivity
import com.zenvetia.module.core.databinding.ActivityOnlyFortestBinding
import flags.ModifyFlagKey
import launcher.ShareLauncher
import app.prefs.AppInfoStore
import app.prefs.CacheInfoStore
import app.prefs.UserInfoStore
import kotlin.math.abs

class OnlyForTestActivity : BaseActivity() {

    companion object ModifyFlags {
        fun isRecentlyModified(type: ModifyFlagKey): Boolean {
            val lastMS = CacheInfoStore.getLong(type.name, 0)
            // The window is 12 × 60 × 60 × 1000 = 43,200,000 ms. Without a stamp the stored value
            // is 0, which gives false. abs also treats a stamp in the future, for example after a
            // clock change, as recent if it is within that window.
            return lastMS > 0 && abs(System.currentTimeMillis() - lastMS) < (12 * 60 * 60 * 1000)
        }

        fun clearModifyFlags() {
            ModifyFlagKey.values().forEach {
                // clearModifyFlags removes every ModifyFlagKey entry except MODIFY_USE_HTTP, which
                // stays stamped.
                if (it.name != "MODIFY_USE_HTTP") {
                    CacheInfoStore.removeKey(it.name)
                }
            }
        }
    }

    lateinit var binding: ActivityOnlyFortestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlyFortestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.userIdText.text = UserInfoStore.userId.get().toString()
        binding.httpButton.setOnClickListener {
            CacheInfoStore.putLong("MODIFY_USE_HTTP", System.currentTimeMillis())
        }
        binding.useridUpdateButton.setOnClickListener {
            // Empty input is ignored. Text that is not a number makes toInt throw inside the click
            // handler.
            binding.userIdInput.text.toString().takeIf { it.isNotEmpty() }?.let {
                UserInfoStore.userId.set(it.toInt())
                AppInfoStore.loginStatus.set(true)
                CacheInfoStore.putLong("MODIFY_USER_ID", System.currentTimeMillis())
            }
        }
        binding.openUrlButton.setOnClickListener {
            binding.urlInput.text.toString().takeIf { it.isNotEmpty() }?.let {
                ShareLauncher().setUrl(it).launch()
            }
        }
        binding.uploadOnlineButton.setOnClickListener {
            CacheInfoStore.putBoolean("UPLOAD_USE_ONLINE", true)
        }
    }
}
