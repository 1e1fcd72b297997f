/*
 * Defines a source of unbounded and bounded random integers. Its companion default passes both
 * calls to a platform source fetched once. Serializing it writes a private marker whose
 * readResolve returns the companion, so deserializing always gives the one shared default.
 */
package app.random

import java.io.Serializable
import platform.RandomSourceFactory

 abstract class RandomSource{
	abstract fun nextInt(): Int
	
	abstract fun nextIntBounded(bound: Int): Int
	
	/**
	 * Shared default instance; delegates every call to the platform-provided source.
	 */
	companion object DefaultRandomSource : RandomSource(), Serializable{
		private val instance: RandomSource = RandomSourceFactory.instance.defaultRandom()
		
		private fun writeReplace(): Any {
			return  SerializedRandomSource
		}
		
		private object SerializedRandomSource: Serializable {
			private fun readResolve(): Any {
				return DefaultRandomSource
			}
			
			private const val serialVersionUID: Long = 0
		}
		
		override fun nextInt(): Int {
			return instance.nextInt()
		}
		
		override fun nextIntBounded(bound: Int): Int {
			return instance.nextIntBounded(bound)
		}
	}
}
