/*
 * Small static helpers for hex conversion, symmetric encryption through the javax.crypto Cipher
 * API, and hashing. hashString ties them together: it digests the UTF-8 bytes of a string and
 * renders the digest with bytesToHexString. encrypt and decrypt work on raw bytes and leave any
 * text encoding to the caller.
 */
package com.welsatix.mingtehui.util;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    public static byte[] hexStringToBytes(final String hexString) {
        byte[] data = null;

        // Null or odd-length input yields null; each pair of characters is parsed in base 16, so
        // "0aff" gives {10, -1}, and a non-hex pair throws NumberFormatException.
        if ((hexString != null) && ((hexString.length() & 1) != 1)) {
            final int length = hexString.length();

            data = new byte[length / 2];

            for (int i = 0;i != length / 2;++i) {
                data[i] = (byte)Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            }
        }

        return data;
    }

    public static String bytesToHexString(final byte[] data) {
        // data must not be null, because its length is read first.
        StringBuffer buffer = new StringBuffer(data.length);
        String     hexString;

        for (final byte b : data) {
            // Masking with 255 turns a negative byte into 0-255, and single digits get a leading
            // zero, so 10 becomes "0a" and -1 becomes "ff".
            hexString = Integer.toHexString(b & 255);

            if (hexString.length() == 1) {
                buffer = buffer.append("0").append(hexString);
            } else {
                buffer = buffer.append(hexString);
            }
        }

        return String.valueOf(buffer);
    }

    /**
     * 加密
     *
     * @param data 操作对象
     * @param key 密钥
     * @param algorithm 算法
     * @return byte[] 结果
     */
    public static byte[] encrypt(final byte[] data,
        final byte[] key,
        final String algorithm)
        throws InvalidKeyException,
        NoSuchAlgorithmException,
        BadPaddingException,
        IllegalBlockSizeException,
        NoSuchPaddingException {
        // One algorithm string serves as both the key algorithm and the cipher transformation, so
        // decrypt needs the same string and key as encrypt to reverse it.
        final SecretKeySpec   skeySpec = new SecretKeySpec(key, algorithm);
        final Cipher cipher  = Cipher.getInstance(algorithm);

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        return cipher.doFinal(data);
    }

    /**
     * 解密
     *
     * @param data 操作对象
     * @param key 密钥
     * @param algorithm 算法
     * @return byte[] 结果
     */
    public static byte[] decrypt(final byte[] data,
        final byte[] key,
        final String algorithm)
        throws InvalidKeyException,
        NoSuchAlgorithmException,
        BadPaddingException,
        IllegalBlockSizeException,
        NoSuchPaddingException {
        final SecretKeySpec   skeySpec = new SecretKeySpec(key, algorithm);
        final Cipher cipher  = Cipher.getInstance(algorithm);

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        return cipher.doFinal(data);
    }

    /**
     * 单向加密
     *
     * @param algorithm 算法
     * @param strSrc 加密对象
     * @return 加密结果
     */
    public static String hashString(final String algorithm,
        final String strSrc) {
        String result = null;

        if ((algorithm != null) && (strSrc != null)) {
            try {
                // An unknown algorithm or any other failure is caught and printed, leaving the
                // result null; a successful MD5 gives 32 lowercase hex characters.
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

                messageDigest.update(strSrc.getBytes("UTF-8"));

                result = bytesToHexString(messageDigest.digest());
            } catch (Exception e) {
                System.out.println("获得单向加密异常-------------->" + e.toString());
            }
        }

        return result;
    }
}
