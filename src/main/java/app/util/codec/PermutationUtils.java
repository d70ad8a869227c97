/*
 * Derives 16 distinct indexes below a given length from a seed; TokenDecoder uses them to choose
 * which of its input values form the key text.
 */
package app.util.codec;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PermutationUtils {

    public static final String TAG = "c";

    /**
     * The seed is the sum of the array's elements.
     */
    public static int[] permutationOf(int[] original) {
        if (original == null) {
            Log.e(TAG, "array can't be null!");
            return null;
        }

        int length = original.length;
        int hash = 0;
        for (int i : original) {
            hash += i;
        }
        return generatePermutation(hash, length);
    }


    public static int[] generatePermutation(int hash, int length) {
        int[] ints = new int[16];
        int current = hash;
        Map<Integer, Boolean> map = new HashMap<>();

        for (int i = 0; i < 16; ) {
            // Each step maps current to (current * 23 + 7) % length; a repeat adds 1 to current
            // and retries, so length must be at least 16 for the loop to end.
            int next = (current * 23 + 7) % length;
            if (!map.containsKey(next)) {
                ints[i] = next;
                map.put(next, true);
                current = next;
                i++;
            } else {
                current = current + 1;
            }
        }
        return ints;
    }

}
