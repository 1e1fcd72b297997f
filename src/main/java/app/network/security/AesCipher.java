/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. It uses a caller-supplied
 * key and one fixed IV shared by both directions, so decrypt only inverts ciphertext that encrypt
 * made with the same key. Ciphertext travels as URL-safe Base64 without padding or line breaks,
 * and the plaintext is UTF-8 on both sides. The public 16-byte arrays are the keys that callers
 * pass in.
 */
package app.network.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

	public static final byte[] keyOne = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * SecureRequestInterceptor passes aesKey both to encrypt request bodies and to decrypt the
	 * resultMessage field of responses.
	 */
	public static final byte[] aesKey = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyTwo = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyThree = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyFour = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private static final byte[] ivBytes = { 48, 49, 48, 50, 48, 51, 48, 52, 48, 53, 48, 54, 48, 55, 48, 56 };
	/**
	 * Built once and reused by every init call in both methods, so encrypt and decrypt always
	 * agree on the IV.
	 */
	private static final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

	public static String decrypt(final String sSrc, byte[] key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
		final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		final SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
		// The flags mirror those in encrypt so the round trip matches. Malformed input surfaces as
		// an unchecked IllegalArgumentException rather than one of the declared exceptions.
		final byte[] decodedBytes = Base64.decode(sSrc, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
		// A wrong key or corrupted data usually ends here with BadPaddingException, because the
		// padding check fails.
		final byte[] original = cipher.doFinal(decodedBytes);
		return new String(original, "utf-8");
	}

	public static String encrypt(final String sSrc, final byte[] key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
		final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		final SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
		// Output is the UTF-8 length rounded up to the next multiple of 16. For example, 20 bytes
		// become 32, and exactly 16 bytes also become 32, since a full padding block is added.
		final byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

		return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
