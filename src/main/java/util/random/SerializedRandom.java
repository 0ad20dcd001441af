/*
 * Forwards every RandomBase operation to the shared IMPLEMENTATION chosen when RandomBase loads,
 * so each instance, DEFAULT included, draws from that one source. The int constructor argument is
 * not stored.
 */
package util.random;

import java.io.Serializable;

public final class SerializedRandom extends RandomBase implements Serializable {
    public SerializedRandom(int i) {
    }

    @Override // util.random.RandomBase
    public final int nextBits(int i) {
        return IMPLEMENTATION.nextBits(i);
    }

    @Override // util.random.RandomBase
    public final int nextInt() {
        return IMPLEMENTATION.nextInt();
    }

    public final int nextSmallInt() {
        // Draws from the underlying java.util.Random with an exclusive bound of 2147418112, so
        // results range from 0 to 2147418111.
        return IMPLEMENTATION.getRandom().nextInt(2147418112);
    }

    @Override // util.random.RandomBase
    public final long nextLong() {
        return IMPLEMENTATION.nextLong();
    }

    @Override // util.random.RandomBase
    public final int nextIntBounded(int i) {
        return IMPLEMENTATION.nextIntBounded(i);
    }

    @Override // util.random.RandomBase
    public final long nextLongRange(long j, long j2) {
        return IMPLEMENTATION.nextLongRange(j, j2);
    }
}
