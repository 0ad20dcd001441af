/*
 * Generates numbers with xorshift steps over five 32-bit state words, which shift along like a
 * queue on each call. A counter is stepped by 362437 per call and added to the output. The
 * constructor seeds state1 from its argument and discards 64 outputs to mix that seed through the
 * state.
 */
package util.random;

import java.io.Serializable;

public final class XorShiftRandom extends RandomBase implements Serializable {
    public int state3 = 0;
    public int state4 = 0;
    public int state0 = 1;
    public int state1 = 0;
    public int state2 = 0;
    public int counter;

    @Override // util.random.RandomBase
    public final int nextInt() {
        int i = this.state0;
        int i2 = i ^ (i >>> 2);
        this.state0 = this.state1;
        this.state1 = this.state2;
        this.state2 = this.state3;
        int i3 = this.state4;
        this.state3 = i3;
        int i4 = (i2 ^ (i2 << 1)) ^ i3;
        this.state4 = i4 ^ (i3 << 4);
        // The counter wraps on overflow under int arithmetic.
        int i5 = this.counter + 362437;
        this.counter = i5;
        return i5 + this.state4;
    }

    @Override // util.random.RandomBase
    public final int nextBits(int i) {
        // Same top-i-bits extraction as JavaRandomBase, with nextBits(0) returning 0.
        return -i >> 31 & (nextInt() >>> (32 - i));
    }

    public XorShiftRandom(int i) {
        this.state1 = i;
        this.state2 = 0;
        this.state3 = 0;
        this.state4 = -2;
        boolean z = true;
        // The counter starts from the seed's upper 28 bits XORed with 1024.
        this.counter = (i >>> 4) ^ 1024;
        if ((1 | i | 0 | 0 | -2) == 0) {
            z = false;
        }
        if (z) {
            for (int i2 = 0; i2 < 64; i2++) {
                nextInt();
            }
            return;
        }
        throw new IllegalArgumentException("Initial state must have at least one non-zero element.".toString());
    }
}
