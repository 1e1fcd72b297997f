/*
 * Decrypts text with AesCipher under a key taken from a system property, and turns any failure
 * into an empty result.
 */
package crypto

import app.network.security.AesCipher

/**
 * Decrypts the phone numbers that the user centre sends encrypted. The key is a setting, the
 * system property `yiyun.portal.key` (16 bytes of text); the code holds none.
 */
object AESEncryption {
    @JvmStatic
    val PORTAL_RAW_KEY: String get() = System.getProperty("yiyun.portal.key").orEmpty()

    /** The plain text, or "" when [text] can't be decrypted with [key]. */
    @JvmStatic
    fun decrypt(text: String, key: String): String = try {
        // The key is used as its UTF-8 bytes, so a 16-character ASCII key gives a 16-byte AES key.
        AesCipher.decrypt(text, key.toByteArray(Charsets.UTF_8))
    } catch (e: Exception) {
        ""
    }
}
