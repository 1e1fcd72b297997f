/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call and
 * reused afterwards.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProviderBase() {
    override fun getRandom(): Random = implStorage.get()
    
    private class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    private val implStorage: ThreadLocal<Random> = RandomHolder()
}
