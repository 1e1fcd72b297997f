/*
 * Supplies randomness from the calling thread's ThreadLocalRandom, with no shared state.
 */
package app.galleno

import app.random.RandomProviderBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class SystemRandomProvider : RandomProviderBase() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
