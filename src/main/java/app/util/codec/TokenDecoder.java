/*
 * Turns a hex token into text by splitting its byte values into a key string, a 16-byte second key
 * and the data, then passing them to CipherUtils.decrypt. The sum of the values seeds
 * PermutationUtils.generatePermutation, and its 16 indexes pick the key characters in permutation
 * order. All other values keep their original order; the first 16 form the second key and the rest
 * the data.
 */
package app.util.codec;

import android.text.TextUtils;

import java.util.Arrays;

public class TokenDecoder {

    public static String decode(String str) {
        int sumvalue;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int[] numbers = ByteUtils.hexToUnsignedInts(str);
        if (numbers != null) {
            int a = 0;
            for (int i : numbers) {
                a += i;
            }
            sumvalue = a;
        } else {
            sumvalue = 0;
        }
        if (numbers == null) {
            return "";
        }
        int[] asorted = PermutationUtils.generatePermutation(sumvalue, numbers.length);
        int[] bsorted = new int[asorted.length];
        for (int i = 0; i < asorted.length; i++) {
            bsorted[i] = numbers[asorted[i]];
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i : bsorted) {
            stringBuilder.append((char) i);
        }
        String perkey = stringBuilder.toString();

        // Collect the values whose indexes are not part of the permutation
        Arrays.sort(asorted);
        // asorted is sorted only after perkey is read in permutation order, because the gap copy
        // below needs ascending indexes.
        int[] others = new int[numbers.length - asorted.length];
        int preIndex = -1, others_index = 0;
        for (int i = 0; i < asorted.length; i++) {
            int nowIndex = asorted[i];
            preIndex++;
            int len1 = nowIndex - preIndex;
            if (len1 != 0) {
                System.arraycopy(numbers, preIndex, others, others_index, len1);
            }
            // nowIndex - i counts the unchosen values before nowIndex; with five values and chosen
            // {1, 3}, the copies give numbers[0], numbers[2], then numbers[4].
            others_index = nowIndex - i;
            if (i == asorted.length - 1) {
                System.arraycopy(numbers, nowIndex + 1, others, others_index, numbers.length - (nowIndex + 1));
            }
            preIndex = asorted[i];
        }
        int[] rests = others;

        int[] ivlen = new int[16];
        // At least 32 values (64 hex digits) are needed, 16 chosen plus 16 here, or arraycopy
        // throws.
        System.arraycopy(rests, 0, ivlen, 0, 16);
        byte[] oldKey = ByteUtils.intsToBytes(ivlen);

        int[] ints_origin = new int[rests.length - 16];
        System.arraycopy(rests, 16, ints_origin, 0, rests.length - 16);
        byte[] bytes = ByteUtils.intsToBytes(ints_origin);
        return CipherUtils.decrypt(bytes, perkey, oldKey);
    }
}
