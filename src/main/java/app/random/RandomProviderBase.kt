/*
 * Subclasses choose which Random getRandom returns, and with it the seeding.
 */
package app.random

import java.util.Random

/** Hands out the java.util.Random that a RandomSource draws from. */
abstract class RandomProviderBase {
    abstract fun getRandom(): Random
}
