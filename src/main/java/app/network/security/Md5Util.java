/*
 * Hashes a string to the lowercase hex form of the MD5 digest of its UTF-8 bytes.
 * SecureRequestInterceptor uses the result as the token that signs outgoing data.
 */
package app.network.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	// 计算MD5值
	public static String md5Hex(final String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		byte[] byteArray = str.getBytes("utf-8");// 字符编码方式
		byte[] md5Bytes = byteArray;
		for (int index = 0; index < 1; index++) {
			md5Bytes = messageDigest.digest(md5Bytes);
		}
		StringBuilder hexValue = new StringBuilder();
		for (byte md5Byte : md5Bytes) {// 将每个字节转换成十六进制的字符串
			// Masking maps a negative byte into 0 to 255. Values below 16 get a leading zero so
			// every byte gives two characters; for example, 10 becomes "0a", and the whole result
			// is 32 characters.
			int val = ((int) md5Byte) & 0xff;
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}
}
