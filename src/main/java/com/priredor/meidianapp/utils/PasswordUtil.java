/*
 * Turns a password into the text sent to the server: EncodeDES encrypts it, and toHexString
 * renders the resulting bytes as text.
 */
package com.priredor.meidianapp.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Passwords leave the phone DES-encrypted and hex-encoded:
 * toHexString(EncodeDES(password)) = hex of DES/CBC/PKCS5Padding over the UTF-8 bytes, with the
 * 8-byte key KEY and the key bytes as IV. The same password always gives the same text, so the
 * server can compare it as it is.
 */
public class PasswordUtil {

    private static final String KEY = "mdPwdKey";

    public static byte[] EncodeDES(String password) throws Exception {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec reads the first eight key bytes. Any provider or cipher failure surfaces
        // through the declared Exception.
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key));
        // PKCS5 padding rounds up to whole 8-byte blocks. A 6-character ASCII password gives 8
        // bytes (16 hex digits), and an 8-character one gives 16 bytes.
        return cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 字节转十六进制（大写，无分隔）
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
