/*
 * generateKey picks 16 characters from a 62-character alphabet with SecureRandom; as UTF-8 these
 * are 16 bytes, which is the size of an AES-128 key. keyDecryptData uses such a key to decrypt
 * Base64 text with AES/ECB/PKCS5Padding and returns the plaintext decoded as UTF-8.
 */
package com.example.nzkjcdz.ui.home.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES(ECB/PKCS5Padding) 密钥生成与解密，密文为 Base64
 */
public class AESUtil {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 随机生成 16 位字符的密钥
     */
    public static String generateKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    /**
     * 用 key 解密 Base64 密文，失败返回 null
     */
    public static String keyDecryptData(String key, String cipherText) {
        if (key == null || cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are used directly as the key; a length other than 16, 24 or 32
            // bytes makes init throw, and the method then returns null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            // trim drops surrounding whitespace and line breaks before the Base64 decode. Bad
            // Base64, a wrong key or bad padding all return null, just as null inputs do.
            byte[] plain = cipher.doFinal(Base64.decode(cipherText.trim(), Base64.DEFAULT));
            return new String(plain, UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
