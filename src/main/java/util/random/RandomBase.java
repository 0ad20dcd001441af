/*
 * Defines the random-number contract and the bounded-draw algorithms built on nextInt, nextBits
 * and nextLong. The static initializer picks the shared IMPLEMENTATION: PooledJavaRandom below SDK
 * level 34 and ThreadLocalRandomSource otherwise. DEFAULT is a SerializedRandom that forwards to
 * it at call time.
 */
package util.random;

import app.random.ThreadLocalRandomSource;

import kotlin.random.RandomKt;

public abstract class RandomBase {
    public static final SerializedRandom DEFAULT = new SerializedRandom(0);
    public static final JavaRandomBase IMPLEMENTATION;

    static {
        Integer num = android.os.Build.VERSION.SDK_INT;
        JavaRandomBase javaRandomBase;
        if (num != null && num.intValue() < 34) {
            javaRandomBase = new PooledJavaRandom();
        } else {
            javaRandomBase = new ThreadLocalRandomSource();
        }
        IMPLEMENTATION = javaRandomBase;
    }

    public abstract int nextBits(int i);

    public abstract int nextInt();

    public long nextLong() {
        // The second draw is sign-extended before it is added, so a negative low draw lowers the
        // high half by one.
        return (((long) nextInt()) << 32) + ((long) nextInt());
    }

    /**
     * Returns r with 0 ≤ r < i; a bound of zero or less throws IllegalArgumentException.
     */
    public int nextIntBounded(int i) {
        if (!(i > 0)) {
            String str = RandomKt.boundsErrorMessage(0, i);
            throw new IllegalArgumentException(str.toString());
        }
        int i2 = i + 0;
        if (i2 <= 0 && i2 != Integer.MIN_VALUE) {
            int next;
            do {
                next = nextInt();
            } while (!(next >= 0 && next < i));
            return next;
        }
        int result;
        // (-i2 & i2) isolates the lowest set bit, so this matches only powers of two; i2 = 8 gives
        // nextBits(3), which is 0 to 7.
        if ((-i2 & i2) == i2) {
            result = nextBits(31 - Integer.numberOfLeadingZeros(i2));
        } else {
            int i3;
            do {
                // Rejection sampling takes a non-negative 31-bit draw mod i2 and redraws when (i2
                // - 1) + (i3 - result) overflows, which happens only when i3 lies in the last
                // partial block; this keeps every residue equally likely.
                i3 = nextInt() >>> 1;
                result = i3 % i2;
            } while ((i2 - 1) + (i3 - result) < 0);
        }
        return 0 + result;
    }

    /**
     * Returns r with j ≤ r < j2; j2 must exceed j, or IllegalArgumentException is thrown.
     */
    public long nextLongRange(long j, long j2) {
        if (!(j2 > j)) {
            String str = RandomKt.boundsErrorMessage(j, j2);
            throw new IllegalArgumentException(str.toString());
        }
        // The span wraps to zero or less when it exceeds Long.MAX_VALUE; for example, j =
        // Long.MIN_VALUE with j2 = Long.MAX_VALUE gives -1, and the loop at the end then redraws
        // full longs until one falls in range.
        long j5 = j2 - j;
        if (j5 > 0) {
            long nextValue;
            // For a power-of-two span, a non-zero low word means the span is below 2^32. A high
            // word of 1 means exactly 2^32, which takes a whole unsigned nextInt. Otherwise, high
            // bits come from nextBits on the high word: a span of 2^33 gives nextBits(1) << 32
            // plus an unsigned 32-bit draw.
            if (((-j5) & j5) == j5) {
                int i = (int) j5;
                int i2 = (int) (j5 >>> 32);
                if (i != 0) {
                    nextValue = ((long) nextBits(31 - Integer.numberOfLeadingZeros(i))) & 4294967295L;
                } else if (i2 == 1) {
                    nextValue = ((long) nextInt()) & 4294967295L;
                } else {
                    nextValue = (((long) nextBits(31 - Integer.numberOfLeadingZeros(i2))) << 32) + (((long) nextInt()) & 4294967295L);
                }
            } else {
                long j4;
                do {
                    j4 = nextLong() >>> 1;
                    nextValue = j4 % j5;
                } while ((j5 - 1) + (j4 - nextValue) < 0);
            }
            return j + nextValue;
        }
        long candidate;
        do {
            candidate = nextLong();
        } while (!(j <= candidate && candidate < j2));
        return candidate;
    }
}
