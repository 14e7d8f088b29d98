/*
 * Converts bytes to Base64 text (A–Z, a–z, 0–9, +, / with = padding) and back. encode turns each
 * 3-byte group into 4 characters, adds CRLF after every 15 groups, then pads a 1- or 2-byte
 * remainder. decode skips blanks between 4-character groups and maps characters through
 * decode(char), which must stay the inverse of charTab.
 */
package com.talrera.dmlove.net;

import java.io.ByteArrayOutputStream;

public class Base64 {
    /**
     * The index into this table is the 6-bit value a character stands for.
     */
    static final char charTab[] = (
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    + "abcdefghijklmnopqrstuvwxyz"
                    + "0123456789+/"
    ).toCharArray();

    public static String encode(byte ab[]) {
        return encode(ab, 0, ab.length, null).toString();
    }

    /**
     * Encodes ab[start, start+length) and appends to sb when one is given, so callers can
     * accumulate output.
     */
    public static StringBuffer encode(byte ab[], int start, int length,
                                      StringBuffer sb) {
        int i, d, t;

        if (sb == null) {
            sb = new StringBuffer(ab.length * 3 / 2);
        }

        int max = start + length;

        // Runs while at least three bytes remain. Example: bytes 0, 0, 1 give t = 1, which appends
        // "AAAB".
        for (i = start, d = 0; i <= max - 3; i += 3) {
            t = (ab[i] & 0xff) << 16 | (ab[i + 1] & 0xff) << 8
                    | (ab[i + 2] & 0xff);

            sb.append(charTab[(t >> 18) & 0x3f]);
            sb.append(charTab[(t >> 12) & 0x3f]);
            sb.append(charTab[(t >> 6) & 0x3f]);
            sb.append(charTab[t & 0x3f]);

            // d counts groups on the current line; after the 15th group a CRLF follows, so lines
            // are 60 characters.
            if (d++ >= 14) {
                d = 0;
                sb.append("\r\n");
            }
        }

        // i now marks the leftover bytes: two give three characters plus "=", one gives two plus
        // "==", and none adds nothing.
        if (i == start + length - 2) {
            t = (ab[i] & 0xff) << 16 | (ab[i + 1] & 0xff) << 8;
            sb.append(charTab[(t >> 18) & 0x3f]);
            sb.append(charTab[(t >> 12) & 0x3f]);
            sb.append(charTab[(t >> 6) & 0x3f]);
            sb.append("=");
        } else if (i == start + length - 1) {
            t = (ab[i] & 0xff) << 16;
            sb.append(charTab[(t >> 18) & 0x3f]);
            sb.append(charTab[(t >> 12) & 0x3f]);
            sb.append("==");
        }

        return sb;
    }

    /**
     * Example: 'c' gives 99 - 97 + 26 = 28, its index in charTab. '=' maps to 0 so padded groups
     * can still be combined; any other character throws.
     */
    static int decode(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 65;
        } else if (c >= 'a' && c <= 'z') {
            return c - 97 + 26;
        } else if (c >= '0' && c <= '9') {
            return c - 48 + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException(
                            new StringBuffer("unexpected code: ").append(c).toString()
                    );
            }
        }
    }

    public static byte[] decode(String str) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int i = 0;
        int len = str.length();

        while (true) {
            // Blanks are skipped only between groups; inside a group they reach decode(char) and
            // throw.
            while (i < len && str.charAt(i) <= ' ') {
                i++;
            }

            if (i == len)
                break;

            // Needs four characters after i, otherwise charAt throws
            // StringIndexOutOfBoundsException.
            int tri = (decode(str.charAt(i)) << 18)
                    + (decode(str.charAt(i + 1)) << 12)
                    + (decode(str.charAt(i + 2)) << 6)
                    + (decode(str.charAt(i + 3)));

            // Example: "AAAB" gives tri = 1 and writes 0, 0, 1. A third-character "=" keeps one
            // byte and a fourth-character "=" keeps two, and decoding stops at the first padded
            // group.
            bos.write((tri >> 16) & 255);
            if (str.charAt(i + 2) == '=')
                break;
            bos.write((tri >> 8) & 255);
            if (str.charAt(i + 3) == '=')
                break;
            bos.write(tri & 255);

            i += 4;
        }
        return bos.toByteArray();
    }
}
