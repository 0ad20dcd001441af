/*
 * Gives each thread its own java.util.Random, created by ThreadLocal.withInitial on that thread's
 * first call, so threads never share one generator instance.
 */
package util.random;

import app.alarm.support.Checks;

import java.util.Random;

public final class PooledJavaRandom extends JavaRandomBase {
    public final ThreadLocal<Random> pool = ThreadLocal.withInitial(Random::new);

    @Override // util.random.JavaRandomBase
    public final Random getRandom() {
        Object obj = this.pool.get();
        Checks.checkNotNullExpressionValue("get(...)", obj);
        return (Random) obj;
    }
}
