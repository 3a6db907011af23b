/*
 * Encrypts and decrypts strings with AES. The text is first encoded to UTF-8, and the ciphertext
 * is written as Base64 without line breaks. Both methods build a fresh Cipher on each call, so
 * nothing is shared between calls.
 */
package com.zenvetia.core.net.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (ECB, PKCS5 padding) string encryption with Base64 text, used for H5 tokens and the JSON disk cache. */
public class AesCipher {
    /**
     * Each key string is 16 ASCII characters, so it encodes to 16 bytes and selects AES-128.
     */
    public static final String KEY_PRIMARY = "zkxtkPrimaryKey1";
    public static final String KEY_SECONDARY = "zkxtkExamKey0002";
    public static final String APP_CODE_KEY = "zkxtkAppCodeKey3";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        // content must be non-null, because its bytes are read at once.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // Input is expected as unwrapped Base64, as encrypt produces it. A wrong key or altered
        // text usually fails here with a padding error, which is thrown to the caller as an
        // Exception.
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * The key is the raw UTF-8 bytes of the string. It must encode to 16, 24 or 32 bytes, or
     * Cipher.init throws InvalidKeyException.
     */
    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
