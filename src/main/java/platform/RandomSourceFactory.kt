/*
 * Picks a random provider once, by API level. It wraps the provider in a RandomSource whose
 * methods ask it for a Random on every draw.
 */
package platform

import android.os.Build
import app.galleno.SystemRandomProvider
import app.random.RandomProviderBase
import app.random.RandomSource
import app.random.ThreadLocalRandomProvider

/** Makes the default RandomSource from the provider that suits the platform. */
class RandomSourceFactory private constructor(private val provider: RandomProviderBase) {

    fun defaultRandom(): RandomSource = object : RandomSource() {
        // getRandom is called on every draw rather than cached, so a per-thread provider gives
        // each calling thread its own Random.
        override fun nextInt(): Int = provider.getRandom().nextInt()

        override fun nextIntBounded(bound: Int): Int = provider.getRandom().nextInt(bound)
    }

    companion object {
        /**
         * Before API 34 Android's ThreadLocalRandom is seeded once in the zygote, so every app
         * would draw the same numbers; those versions keep a Random per thread instead.
         */
        @JvmStatic
        val instance = RandomSourceFactory(
            if (Build.VERSION.SDK_INT >= 34) SystemRandomProvider() else ThreadLocalRandomProvider()
        )
    }
}
