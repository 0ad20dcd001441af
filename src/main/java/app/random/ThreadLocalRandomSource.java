/*
 * Random source backed by the calling thread's ThreadLocalRandom, so no generator is shared
 * between threads.
 */
package app.random;

import util.random.JavaRandomBase;
import app.alarm.support.Checks;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends JavaRandomBase {
    @Override
    public final int nextIntBounded(int i) {
        // Returns 0 to i-1; ThreadLocalRandom throws IllegalArgumentException when i is zero or
        // negative.
        return ThreadLocalRandom.current().nextInt(0, i);
    }

    @Override
    public final long nextLongRange(long j, long j2) {
        // j is inclusive and j2 exclusive; j must be less than j2.
        return ThreadLocalRandom.current().nextLong(j, j2);
    }

    @Override
    public final Random getRandom() {
        Random current = ThreadLocalRandom.current();
        Checks.checkNotNullExpressionValue("current(...)", current);
        return current;
    }
}
