/*
 * Cross-checks each hand-written resource id constant against the generated R class of the app
 * package, both by value and by the entry name the runtime resolves. It also checks the styleable
 * arrays and a few strings and arrays read through a real context. classesByType fixes which R
 * inner class each constant class is compared with.
 */
package app.res

import com.zenvetia.yiyunguess.app_yiyun_native.AnimationIds
import com.zenvetia.yiyunguess.app_yiyun_native.ArrayIds
import com.zenvetia.yiyunguess.app_yiyun_native.DrawableIds
import com.zenvetia.yiyunguess.app_yiyun_native.StringResourceIds
import com.zenvetia.yiyunguess.app_yiyun_native.ViewIds
import java.lang.reflect.Modifier
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every hard-coded resource id of the constant classes is the id that aapt gave that resource. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {

    /**
     * Several constant classes share one R type; for example IdRes and ViewIds are both checked
     * against id. A class missing from this map is never checked.
     */
    private val classesByType = mapOf(
        ColorRes::class.java to "color",
        DrawableRes2::class.java to "drawable",
        IdRes::class.java to "id",
        MenuRes::class.java to "menu",
        MipmapRes::class.java to "mipmap",
        RawRes::class.java to "raw",
        StringIds::class.java to "string",
        StyleIds::class.java to "style",
        ViewIds::class.java to "id",
        StringResourceIds::class.java to "string",
        ArrayIds::class.java to "array",
        AnimationIds::class.java to "raw",
        DrawableIds::class.java to "mipmap",
    )

    /**
     * Only static fields are kept, so the constants themselves are compared and instance state is
     * skipped.
     */
    private fun staticFields(c: Class<*>) = c.declaredFields.filter { Modifier.isStatic(it.modifiers) }

    @Test
    fun everyConstantEqualsItsGeneratedRValue() {
        val resources = RuntimeEnvironment.getApplication().resources
        for ((constants, type) in classesByType) {
            // The escaped dollar followed by interpolation yields the nested class name; for
            // example, ColorRes paired with color loads com.zenvetia.yiyunteacher.R$color.
            val r = Class.forName("com.zenvetia.yiyunteacher.R\$$type")
            for (field in staticFields(constants)) {
                val pinned = field.getInt(null)
                // getField throws NoSuchFieldException when a constant has no generated field of
                // the same name, which fails the test.
                assertEquals("${constants.simpleName}.${field.name}", r.getField(field.name).getInt(null), pinned)
                assertEquals(field.name, resources.getResourceEntryName(pinned))
            }
        }
    }

    @Test
    fun styleableArraysAndIndicesMatchTheGeneratedOnes() {
        val r = Class.forName("com.zenvetia.yiyunteacher.R\$styleable")
        for (field in staticFields(StyleableAttributes::class.java)) {
            val generated = r.getField(field.name)
            // Int arrays are the attribute lists; every other static field is an index into one of
            // them.
            if (field.type == IntArray::class.java) {
                val attrs = field.get(null) as IntArray
                assertArrayEquals(field.name, generated.get(null) as IntArray, attrs)
                assertTrue("${field.name} is sorted for obtainStyledAttributes", attrs.toList() == attrs.sorted())
            } else {
                assertEquals(field.name, generated.getInt(null), field.getInt(null))
            }
        }
    }

    @Test
    fun stringsAndArraysHaveTheirTextsAndArguments() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("暂无数据", context.getString(StringResourceIds.ZenvetiaNoDataLayout_string_no_data))
        // Formatted strings are only checked for containing their argument, so the surrounding
        // text may change freely.
        assertTrue(context.getString(StringResourceIds.bind_phone_tips, "小明").contains("小明"))
        assertTrue(context.getString(StringResourceIds.re_send_time, 59).contains("59"))
        assertEquals(4, context.resources.getStringArray(ArrayIds.sport_level).size)
    }
}
