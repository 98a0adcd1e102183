package com.cyletec.libutils.code;

/**
 * A Base32 encoder and decoder using the "A-Z2-7" alphabet<br/>
 * Decoding accepts upper and lower case letters.
 */
public class Base32 {


    final static private String base32Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    /**
     * Indexed by character minus '0'. 0xFF marks characters outside the alphabet, and upper and
     * lower case letters map to the same value.
     */
    final static private int[] base32Lookup = { 0xFF, 0xFF, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F, // '0', '1', '2', '3', '4', '5', '6', '7'
            0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, // '8', '9', ':', ';', '<', '=', '>', '?'
            0xFF, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, // '@', 'A', 'B', 'C', 'D', 'E', 'F', 'G'
            0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, // 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O'
            0x0F, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, // 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W'
            0x17, 0x18, 0x19, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, // 'X', 'Y', 'Z', '[', '\', ']', '^', '_'
            0xFF, 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, // '`', 'a', 'b', 'c', 'd', 'e', 'f', 'g'
            0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, // 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o'
            0x0F, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, // 'p', 'q', 'r', 's', 't', 'u', 'v', 'w'
            0x17, 0x18, 0x19, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF };

    /**
     * Base32 encoding for binary data
     * 
     * @param data
     *            the data to encode
     * @return The Base32 encoded charSequence
     */
    public static String encode(final byte[] data) {

        // Only a capacity hint. The real length is ceil(n*8/5) with no '=' padding, so 1 byte
        // gives 2 chars and 5 bytes give 8.
        StringBuffer b32 = new StringBuffer((data.length + 7) * 8 / 5);
        int i = 0, idx = 0, digit;
        int currentByte, nextByte;
        while (i < data.length) {
            // Java bytes are signed, so this maps them to 0..255.
            currentByte = (data[i] >= 0) ? data[i] : (data[i] + 256); // unsign

            // idx is the bit offset in the current byte. Past 3, the 5-bit digit spills into the
            // next byte, which counts as zero beyond the end.
            if (idx > (8 - 5)) {
                if ((i + 1) < data.length) nextByte =
                        (data[i + 1] >= 0) ? data[i + 1] : (data[i + 1] + 256);
                else nextByte = 0;

                // For example, with idx 5 this takes the low 3 bits here and the top 2 bits of the
                // next byte.
                digit = currentByte & (0xFF >> idx);
                idx = (idx + 5) % 8;
                digit <<= idx;
                digit |= nextByte >> (8 - idx);
                i++;

            } else {
                digit = (currentByte >> (8 - (idx + 5))) & 0x1F;
                idx = (idx + 5) % 8;
                // Advance only when the digit ended exactly on a byte boundary.
                if (idx == 0) i++;
            }

            b32.append(base32Chars.charAt(digit));
        }
        return b32.toString();
    }

    /**
     * Base32 decoding for binary data
     * 
     * @param data
     *            the data to decode
     * @return The Base32 decoded byte array.
     */
    public static byte[] decode(String data) {

        // Rounds down, so leftover bits that don't fill a byte are dropped. 8 chars give 5 bytes,
        // 2 chars give 1, and an empty string gives an empty array.
        byte[] decoded = new byte[(data.length() * 5) / 8];
        int i = 0, index = 0, offset = 0, digit;
        int lookup;
        while (i < data.length()) {
            if (((lookup = data.charAt(i) - '0') >= 0) && (lookup < base32Lookup.length)
                    && (base32Lookup[lookup] != 0xFF)) {
                // Skip chars outside the lookup table or not contained in the base32Chars

                digit = base32Lookup[lookup];

                // offset counts bits already filled in the current output byte.
                if (offset <= (8 - 5)) {
                    offset += 5;
                    offset %= 8;
                    if (offset == 0) {
                        decoded[index++] |= digit;
                        // Stops once the array is full, so any extra trailing characters are
                        // ignored.
                        if (index >= decoded.length) break;
                    } else {
                        decoded[index] |= digit << (8 - offset);
                    }
                } else {
                    offset += 5;
                    offset %= 8;
                    // The digit straddles two bytes. With offset 6 it becomes 3: the top 2 bits
                    // finish this byte and the low 3 go to the top of the next.
                    decoded[index++] |= (digit >>> offset);
                    if (index >= decoded.length) break;
                    decoded[index] |= (byte) ((digit << (8 - offset)));
                }
            }
            i++;
        }
        return decoded;
    }

}
