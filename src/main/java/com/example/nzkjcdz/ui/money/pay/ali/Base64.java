/*
 * Encodes bytes to Base64 text and decodes it back, using a static 64-character alphabet and a
 * reverse lookup table built once in the static block. encode works through full 3-byte groups,
 * then pads a 1- or 2-byte tail with "==" or "=". decode strips whitespace, stops at the first
 * '=', turns characters into 6-bit values, then rebuilds bytes group by group. A null input, an
 * illegal character or an impossible length makes decode return null.
 */
package com.example.nzkjcdz.ui.money.pay.ali;

/**
 * 标准 Base64 编解码 (RFC 4648)
 */
public final class Base64 {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Only ASCII characters are indexed; decode rejects anything at or above 128 before it looks
     * in this table.
     */
    private static final int[] INDEX = new int[128];

    static {
        // -1 marks a character outside the alphabet, which decode uses to reject input.
        java.util.Arrays.fill(INDEX, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            INDEX[ALPHABET[i]] = i;
        }
    }

    private Base64() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // The output size is four characters per started group of three bytes. For example, 4
        // bytes gives (4+2)/3*4 = 8 characters.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        int i = 0;
        while (i + 2 < data.length) {
            // Three bytes are packed into 24 bits and split into four 6-bit indexes. For example,
            // "Man" is 0x4D616E, giving 19, 22, 5 and 46, which is "TWFu".
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63])
                    .append(ALPHABET[(n >> 6) & 63]).append(ALPHABET[n & 63]);
            i += 3;
        }
        // rest is 0, 1 or 2 here. 0 needs no padding.
        int rest = data.length - i;
        if (rest == 1) {
            int n = (data[i] & 0xff) << 16;
            // One leftover byte yields two characters plus "==". For example, "M" gives indexes 19
            // and 16, which is "TQ==".
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]).append("==");
        } else if (rest == 2) {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8);
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63])
                    .append(ALPHABET[(n >> 6) & 63]).append('=');
        }
        return sb.toString();
    }

    /** 忽略空白；非法输入返回 null */
    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }
        int[] vals = new int[s.length()];
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Everything after the first '=' is ignored, including any further characters.
            if (c == '=') {
                break;
            }
            if (Character.isWhitespace(c)) {
                continue;
            }
            // The c >= 128 test comes first, so INDEX is never read out of range.
            if (c >= 128 || INDEX[c] < 0) {
                return null;
            }
            vals[count++] = INDEX[c];
        }
        // A lone character after full groups carries only 6 bits, not enough for a byte, so it is
        // rejected. Remainders of 2 and 3 give 1 and 2 bytes.
        if (count % 4 == 1) {
            return null;
        }
        // Every 4 values give 3 bytes. For example, 6 values (as from "TWFuTQ==") give 6*3/4 = 4
        // bytes: 3 from the full group and 1 from the two-value tail.
        byte[] out = new byte[count * 3 / 4];
        int o = 0;
        for (int i = 0; i < count; i += 4) {
            // vals[i + 1] always exists, because the count % 4 check rules out a group holding a
            // single value.
            int n = vals[i] << 18 | vals[i + 1] << 12;
            if (i + 2 < count) {
                n |= vals[i + 2] << 6;
            }
            if (i + 3 < count) {
                n |= vals[i + 3];
            }
            // The first byte always comes out. The second needs a third value, and the third needs
            // a fourth.
            out[o++] = (byte) (n >> 16);
            if (i + 2 < count) {
                out[o++] = (byte) (n >> 8);
            }
            if (i + 3 < count) {
                out[o++] = (byte) n;
            }
        }
        return out;
    }
}
