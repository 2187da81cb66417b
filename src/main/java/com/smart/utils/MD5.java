/*
 * Hashes a byte array with MessageDigest's MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.smart.utils;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5 {

	/**
	 * 返回小写的十六进制MD5串，出错时返回null
	 */
	public static String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			char str[] = new char[md.length * 2];
			int k = 0;
			for (byte b : md) {
				// The byte is sign-extended, so -93 (0xA3) becomes 0xFFFFFFA3; shifting by 4 and
				// masking with 0xf still gives 0xA, so the pair is 'a' then '3'.
				str[k++] = hexDigits[b >>> 4 & 0xf];
				str[k++] = hexDigits[b & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
}
