/*
 * Converts between byte arrays and standard Base64 text using two lookup tables that the static
 * block builds once. encodeBase64 walks the input three bytes at a time, emits four alphabet
 * characters per group, and pads a final one- or two-byte remainder with '='. decodeBase64 strips
 * whitespace in place and then reverses the mapping four characters at a time. It accepts padding
 * only in the last group and returns null for any malformed input. Both methods return null for
 * null input.
 */
package com.welsatix.mingtehui.util;

public final class Base64Codec {
    private static final int ASCII_LIMIT = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int BITS_PER_TRIPLET = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int SHORT_BITS = 16;
    private static final int NIBBLE_BITS = 4;
    /**
     * Equals 0x80, so a nonzero AND with a byte means that byte's sign bit is set.
     */
    private static final int BYTE_SIGN_MASK = -128;
    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code below 128; entries stay -1 for every character outside the
     * alphabet, including '=' and whitespace.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        // Marking everything invalid first means only the alphabet ranges set below become usable.
        for (int i = 0;i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = (byte)-1;
        }

        // Standard Base64 values: 'A'-'Z' map to 0-25 here, then 'a'-'z' to 26-51, '0'-'9' to
        // 52-61, '+' to 62 and '/' to 63.
        for (int j = 90;j >= 65;j--) {
            DECODE_TABLE[j] =(byte)(((byte)j) - 65);
        }

        for (int k = 122;k >= 97;k--) {
            DECODE_TABLE[k] =(byte)(((byte)k) - 97 + 26);
        }

        for (int m = 57;m >= 48;m--) {
            DECODE_TABLE[m] = (byte)(((byte)m) - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        // ENCODE_TABLE is the exact inverse of DECODE_TABLE, filled in the same order of
        // uppercase, lowercase, digits, '+' and '/'.
        for (int n = 0;n <= 25;n++) {
            ENCODE_TABLE[n] = (char)(n + 65);
        }

        for (int n = 26, o = 0;n <= 51;n++,o++) {
            ENCODE_TABLE[n] = (char)(o + 97);
        }

        for (int n = 52, o = 0;n <= 61;n++,o++) {
            ENCODE_TABLE[n] = (char)(o + 48);
        }

        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }

    private static boolean isWhitespace(final char ch) {
        return (ch == ' ') || (ch == 13) || (ch == 10) || (ch == 9);
    }

    private static boolean isPadChar(final char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isValidChar(final char ch) {
        // The bound check comes first, so a character with code 128 or more never indexes past the
        // table.
        return (ch < ASCII_LIMIT) && (DECODE_TABLE[ch] != -1);
    }

    /**
     * 加密BASE64字符串
     *
     * @param binaryData 需加密的字节数组
     * @return 加密后的字符串
     */
    public static String encodeBase64(final byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BITS_PER_BYTE;

        if (lengthDataBits == 0) {
            return "";
        }

        // For 4 input bytes, 32 bits give 1 full triplet with 8 bits left over, so the output
        // holds (1 + 1) * 4 = 8 characters.
        int     fewerThan24bits = lengthDataBits % BITS_PER_TRIPLET;
        int     numberTriplets  = lengthDataBits / BITS_PER_TRIPLET;
        char[]  encodedData     = null;
        int     encodedIndex    = 0;
        int     dataIndex       = 0;
        byte    b1;
        byte    b2;
        byte    b3;
        encodedData = new char[(fewerThan24bits != 0) ? ((numberTriplets + 1) * 4) : (numberTriplets * 4)];

        // Each triplet becomes four 6-bit values; for the bytes 77, 97, 110 they are 19, 22, 5 and
        // 46, giving "TWFu".
        for (int triplet = 0;triplet < numberTriplets;triplet++) {
            b1         = binaryData[dataIndex++];
            b2        = binaryData[dataIndex++];
            b3        = binaryData[dataIndex++];

            final byte l      = (byte)(b2 & 15);
            final byte k      = (byte)(b1 & 3);

            // Shifting a negative byte sign-extends ones into the top bits, and the XOR clears
            // them so the value stays in 0-63; for example 0xFF gives 63.
            final byte val1 = (((b1 & BYTE_SIGN_MASK) == 0) ? (byte)(b1 >> 2)
                    : (byte)((b1 >> 2) ^ 192));
            final byte val2 = (((b2 & BYTE_SIGN_MASK) == 0) ? (byte)(b2 >> 4)
                    : (byte)((b2 >> 4) ^ 240));
            final byte val3 = (((b3 & BYTE_SIGN_MASK) == 0) ? (byte)(b3 >> 6)
                    : (byte)((b3 >> 6) ^ 252));

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // k holds b1's low two bits, placed above b2's top four bits to form the second
            // sextet; in the same way l, b2's low four bits, sits above b3's top two bits.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 63];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == BITS_PER_BYTE) {
            b1      = binaryData[dataIndex];
            final byte k      = (byte)(b1 & 3);

            final byte val1 = (((b1 & BYTE_SIGN_MASK) == 0) ? (byte)(b1 >> 2)
                    : (byte)((b1 >> 2) ^ 192));
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else {
            // Two leftover bytes yield three characters plus one pad character; a remainder of 0
            // falls through with no extra output.
            if (fewerThan24bits == SHORT_BITS) {
                b1         = binaryData[dataIndex];
                b2        = binaryData[dataIndex + 1];
                final byte l         = (byte)(b2 & 15);
                final byte k         = (byte)(b1 & 3);

                final byte val1 = (((b1 & BYTE_SIGN_MASK) == 0) ? (byte)(b1 >> 2)
                        : (byte)((b1 >> 2) ^ 192));

                final byte val2 = (((b2 & BYTE_SIGN_MASK) == 0) ? (byte)(b2 >> 4)
                        : (byte)((b2 >> 4) ^ 240));

                encodedData[encodedIndex++] = ENCODE_TABLE[val1];
                encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
                encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
                encodedData[encodedIndex++] = PAD_CHAR;
            }
        }

        return new String(encodedData);
    }

    /**
     * 解密字符数组
     *
     * @param encoded 需解密的字符数组
     * @return Base64解密后的字节数组
     */
    public static byte[] decodeBase64(final String encoded) {
        if (encoded == null) {
            return null;
        }

        final char[] base64Data = encoded.toCharArray();
        // toCharArray gives a copy, so compacting it in place leaves the caller's string
        // untouched; len counts the kept characters.
        int          len        = removeWhitespace(base64Data);

        // The length without whitespace must be a whole number of four-character groups; otherwise
        // the input is rejected with null.
        if (len % 4 != 0) {
            return null;
        }

        final int numberQuadruple = len / 4;

        //预定义解析结果
        if (numberQuadruple == 0) {
            // Empty or all-whitespace input decodes to an empty array rather than null.
            return new byte[0];
        }

        byte[] decodedData = null;
        byte   b1          = 0;
        byte   b2          = 0;
        byte   b3          = 0;
        byte   b4          = 0;
        char   d1;
        char   d2;
        char   d3;
        char   d4;

        int i   = 0;
        int j   = 0;
        int decodedIndex = 0;

        // Sized for full groups; padded input is copied into a shorter array at the end.
        decodedData = new byte[numberQuadruple * 3];

        //顺序检测前numberQuadruple-1个从64个字符中的解密BASE64内容
        //并将这4个字符一组进行解码
        for (i = 0;i < numberQuadruple - 1;i++) {
            d1 = base64Data[j++];

            if (!isValidChar(d1)) {
                return null;
            }

            d2 = base64Data[j++];

            if (!isValidChar(d2)) {
                return null;
            }

            d3 = base64Data[j++];

            if (!isValidChar(d3)) {
                return null;
            }

            d4 = base64Data[j++];

            if (!isValidChar(d4)) {
                return null;
            }

            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];
            // Rebuilds three bytes from four 6-bit values; the cast to byte drops any bits shifted
            // above the lowest eight.
            decodedData[decodedIndex++] = (byte)(b1 << 2 | b2 >> 4);
            decodedData[decodedIndex++] = (byte)((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
            decodedData[decodedIndex++] = (byte)(b3 << 6 | b4);
        }

        // Decode last 4 bytes
        d1 = base64Data[j++];

        if (!isValidChar(d1)) { return null; }

        d2 = base64Data[j++];

        if (!isValidChar(d2)) { return null; }

        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        d3 = base64Data[j++];
        d4 = base64Data[j++];

        if (!isValidChar(d3) || !isValidChar(d4)) {
            if (isPadChar(d3) && isPadChar(d4)) { // both characters are padchars
                if ((b2 & 0xf) != 0) { // last 4 bits should be zero
                    return null;
                }

                // Here i equals numberQuadruple - 1, so this keeps every full group plus one byte;
                // for example "TQ==" (19, 16) decodes to {77}.
                final byte[] tmpData = new byte[i * 3 + 1];

                System.arraycopy(decodedData, 0, tmpData, 0, i * 3);
                tmpData[decodedIndex] = (byte)(b1 << 2 | b2 >> 4);

                return tmpData;
            }

            if (!isPadChar(d3) && isPadChar(d4)) { // one character is padchar
                // Example: "TWE=" gives 19, 22 and 4; the low two bits of 4 are zero, and the two
                // bytes are 77 and 97.
                b3 = DECODE_TABLE[d3];

                if ((b3 & 3) != 0) { // last 2 bits should be zero
                    return null;
                }

                final byte[] tmpData = new byte[i * 3 + 2];

                System.arraycopy(decodedData, 0, tmpData, 0, i * 3);
                tmpData[decodedIndex] = (byte)(b1 << 2 | b2 >> 4);
                tmpData[decodedIndex + 1] = (byte)((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));

                return tmpData;
            } else {
                // Reached when the third character is '=' but the fourth is not, or when either is
                // some other invalid character.
                return null;
            }
        } else {
            // With no padding, the last group decodes like the others and the full-size array is
            // returned.
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];
            decodedData[decodedIndex++] = (byte)(b1 << 2 | b2 >> 4);
            decodedData[decodedIndex++] = (byte)((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
            decodedData[decodedIndex++] = (byte)(b3 << 6 | b4);
        }

        return decodedData;
    }

    /**
     * 移除所有空白字符
     *
     * @param data 字符数组
     * @return 剩下的字符数
     */
    private static int removeWhitespace(final char[] data) {
        // Moves the non-whitespace characters (space, CR, LF, tab) to the front of data in their
        // original order and returns their count; null gives 0.
        int newSize = 0;

        if (data != null) {
            final int len = data.length;

            for (int j = 0;j < len;j++) {
                if (isWhitespace(data[j])) {
                    ;
                } else {
                    data[newSize++] = data[j];
                }
            }
        }

        return newSize;
    }
}
