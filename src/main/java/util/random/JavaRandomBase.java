/*
 * Adapts a java.util.Random, supplied by subclasses through getRandom, to RandomBase by forwarding
 * nextInt and nextLong and deriving nextBits from one nextInt.
 */
package util.random;

import java.util.Random;

public abstract class JavaRandomBase extends RandomBase {
    public abstract Random getRandom();

    @Override // util.random.RandomBase
    public final int nextBits(int i) {
        // Keeps the top i bits of one draw, so i = 3 gives 0 to 7. For i = 0, the -i >> 31 mask is
        // zero, which forces the result to 0 even though >>> 32 shifts by nothing.
        return -i >> 31 & (getRandom().nextInt() >>> (32 - i));
    }

    @Override // util.random.RandomBase
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override // util.random.RandomBase
    public final long nextLong() {
        return getRandom().nextLong();
    }
}
