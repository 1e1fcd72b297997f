package com.zenvetia.yiyunteacher

import android.view.LayoutInflater
import app.res.IdRes
import app.res.LayoutRes
import app.res.StringIds
import com.zenvetia.module.core.databinding.NoDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** aapt's resource APK reaches Robolectric, with the ids that the constant classes hard-code. */
@RunWith(RobolectricTestRunner::class)
class ResourceChainTest {

    @Test
    fun bindingInflatesItsLayoutAtThePinnedIds() {
        val context = RuntimeEnvironment.getApplication()
        val binding = NoDataBinding.inflate(LayoutInflater.from(context))

        assertEquals("no_data", context.resources.getResourceEntryName(LayoutRes.no_data))
        assertEquals(IdRes.no_data_img, binding.img.id)
        assertEquals(context.getString(StringIds.ZenvetiaNoDataLayout_string_no_data), binding.text.text.toString())
        assertEquals("暂无数据", binding.text.text.toString())
    }
}
