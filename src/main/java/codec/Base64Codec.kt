/*
 * Wraps the basic encoder of java.util.Base64 and returns the encoded bytes, not a String.
 */
package codec

import java.util.Base64

object Base64Codec {
    /** Standard Base64 (with padding); null gives an empty array. */
    @JvmStatic
    fun encodeBase64(data: ByteArray?): ByteArray = Base64.getEncoder().encode(data ?: ByteArray(0))
}
