/*
 * Encrypts and decrypts UTF-8 text with DES in CBC mode; both directions build their cipher in the
 * same helper, so text only decrypts under the key it was encrypted with.
 */
package com.talrera.dmlove.utils;

import com.talrera.dmlove.net.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding with the first 8 bytes of the key as key and IV; the cipher text travels
 * as Base64 text (net.Base64).
 */
public class DES {

    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, encryptKey);
        return Base64.encode(cipher.doFinal(encryptString.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, decryptKey);
        return new String(cipher.doFinal(Base64.decode(decryptString)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // DESKeySpec uses only the first 8 key bytes, so a key shorter than 8 bytes throws, and
        // longer keys behave alike when those first 8 bytes match.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        byte[] iv = new byte[8];
        System.arraycopy(keyBytes, 0, iv, 0, 8);
        // Failures from key setup or doFinal propagate to the caller as checked exceptions.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, secretKey, new IvParameterSpec(iv));
        return cipher;
    }
}
