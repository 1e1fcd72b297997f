/*
 * Checks that the default random source draws within bounds, that the factory's own provider does
 * too, and that serialization returns the same singleton.
 */
package app.random

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.RandomSourceFactory

@RunWith(RobolectricTestRunner::class)
class RandomSourceTest {

    @Test
    fun theDefaultSourceDrawsInBoundsFromTheFactorysProvider() {
        val draws = (1..500).map { RandomSource.nextIntBounded(6) }
        assertTrue(draws.all { it in 0 until 6 })
        // Five hundred draws over six values all coming out equal is vanishingly unlikely, so this
        // catches a constant source.
        assertTrue(draws.toSet().size > 1)
        val own = RandomSourceFactory.instance.defaultRandom()
        assertTrue((1..100).map { own.nextIntBounded(3) }.all { it in 0 until 3 })
    }

    @Test
    fun theDefaultSourceDeserializesAsItself() {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(RandomSource) } }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
        // Identity, not equality: a round trip must hand back the existing instance.
        assertSame(RandomSource.DefaultRandomSource, read)
    }
}
