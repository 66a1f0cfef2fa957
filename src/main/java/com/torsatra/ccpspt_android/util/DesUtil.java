/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using the fixed iv below
 * in both directions and Base64 text for the ciphertext. encrypt derives the key through
 * DESKeySpec, decrypt wraps the raw key bytes, and both return null when any step throws.
 */
package com.torsatra.ccpspt_android.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.kobjects.base64.Base64;

/**
 * DES加密 工具类(iv加密)
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class DesUtil {
    /**
     * CBC模式初始化向量
     */
	private static byte[] iv = { 38, 57, 21, 32, 65, -84, 109, -17 };

	/**
	 * 解密
	 * @param decryptString
	 * @param decryptKey
	 * @return
	 */
    public static String decrypt(String decryptString, String decryptKey) {
    	IvParameterSpec ivp = new IvParameterSpec(iv);
    	// The key string's bytes in the platform default charset are used as they are; for an
    	// 8-byte key this gives the same key that encrypt builds.
    	SecretKeySpec key = new SecretKeySpec(decryptKey.getBytes(), "DES");
    	String result = null;
    	try {
    		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
    		cipher.init(Cipher.DECRYPT_MODE, key, ivp);
    		result = new String(cipher.doFinal(Base64.decode(decryptString)));
    	} catch (Exception e) {
    	}
    	return result;
    }

    /**
     * 加密
     * @param encryptString
     * @param encryptKey
     * @return
     */
    public static String encrypt(String encryptString, String encryptKey) {
        IvParameterSpec ivp = new IvParameterSpec(iv);
        String result = null;
        try {
            // DESKeySpec reads the first 8 key bytes and throws for shorter keys, which leaves
            // result null.
            DESKeySpec dks = new DESKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivp);
            result = Base64.encode(cipher.doFinal(encryptString.getBytes()));
        } catch (Exception e) {
        }
        return result;
    }
}
