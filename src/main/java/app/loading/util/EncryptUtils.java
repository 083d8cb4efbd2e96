/*
 * Encodes strings to Base64 after an eight-byte repeating XOR with a trailing checksum, and hashes
 * strings to lowercase hex MD5. xorEncode does all byte arithmetic as signed-byte Integers
 * normalised by toSignedByte, then packs them into a byte array for Base64; encode simply
 * delegates to it.
 */
package app.loading.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EncryptUtils {
    public static String xorEncode(String str) {
        ArrayList<Integer> encoded = new ArrayList<Integer>();
        ArrayList<Integer> output = new ArrayList<Integer>();
        List<Integer> key = Arrays.asList(
            toSignedByte(0),
            toSignedByte(0),
            toSignedByte(0),
            toSignedByte(0),
            toSignedByte(0),
            toSignedByte(0),
            toSignedByte(0),
            toSignedByte(0));

        // Bytes come from the platform default charset. An input of n bytes yields n+2 bytes
        // before Base64: three bytes become five, then eight Base64 characters plus the trailing
        // newline that Base64.DEFAULT adds.
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        int i = 0;
        Integer checksum = toSignedByte(0);
        while (i < length) {
            int next = i + 1;
            Integer signedByte = toSignedByte(Integer.valueOf(Integer.parseInt(String.valueOf((int) bytes[i])))
            .intValue() ^ key.get(i % 8).intValue());
            encoded.add(signedByte);
            // The checksum is the running XOR of every encoded byte, so it does not depend on byte
            // order.
            checksum = toSignedByte(checksum.intValue() ^ signedByte.intValue());
            i = next;
        }
        int size = encoded.size();
        // Two trailer bytes follow the data: key[0] XOR checksum, then key[1] XOR checksum. size
        // tracks the append position.
        for (int keyIndex = 0; keyIndex < 2; keyIndex++) {
            Integer signedByte2 = toSignedByte(Integer.valueOf(key.get(keyIndex).intValue() ^ checksum.intValue()));
            encoded.add(size, toSignedByte(Integer.valueOf(signedByte2.intValue() & 255)));
            size++;
        }
        for (int j = 0; j < encoded.size(); j++) {
            output.add(encoded.get(j));
        }
        byte[] byteArray = new byte[output.size()];
        for (int j = 0; j < output.size(); j++) {
            byteArray[j] = output.get(j).byteValue();
        }
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }


    public static String encode(String str) {
        return xorEncode(str);
    }

    public static String md5(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // A value below 0x10 gives one hex digit, so a leading zero keeps each byte two
                // characters wide; 0x0a becomes "0a".
                if (Integer.toHexString(digest[i] & 255).length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(digest[i] & 255));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException ignored) {

        } catch (UnsupportedEncodingException ignored) {

        }
        // Either caught exception ends up here, and the method returns an empty string.
        return "";
    }


    /**
     * Keeps only the low eight bits and reads them as a signed byte in -128..127. For 200 the bits
     * are 11001000, the top bit is 1, so the result is 200-256 = -56. For 5 the bits are "101",
     * shorter than eight, so the result is 5. For -1 the 32 one-bits are trimmed to 11111111,
     * giving -1.
     */
    public static Integer toSignedByte(Integer integer) {
        int expect_signbit = 0;
        String bits = Integer.toBinaryString(integer);
        if (bits.length() >= 8) {
            bits = bits.substring(bits.length() - 8);
        }
        int signbit = bits.length() < 8 ? 0 : Integer.parseInt(bits.substring(0, 1));
        int unsigned = Integer.parseInt(bits, 2);
        if (signbit == expect_signbit) {
            return Integer.valueOf(unsigned);
        }
        return Integer.valueOf(unsigned - 256);
    }

}
