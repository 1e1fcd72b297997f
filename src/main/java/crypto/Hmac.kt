/*
 * Computes HMACs and plain digests of UTF-8 text through the JCA, returning raw bytes with no text
 * encoding applied.
 */
package crypto

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

enum class HmacAlgorithm(val jcaName: String) {
    HMAC_SHA_256("HmacSHA256")
}

/** HMAC of UTF-8 text with a UTF-8 key. */
class HmacSigner(private val algorithm: HmacAlgorithm, private val key: String) {
    fun sign(text: String): ByteArray {
        // A new Mac is made on every call because Mac instances keep state and must not be shared
        // between threads. The digest below does the same with MessageDigest.
        val mac = Mac.getInstance(algorithm.jcaName)
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm.jcaName))
        return mac.doFinal(text.toByteArray(Charsets.UTF_8))
    }
}

/** Digest of UTF-8 text with the named algorithm ("SHA-256"). */
class Sha256Digest(private val algorithm: String) {
    fun digest(text: String): ByteArray =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
}
