package util.random;

import androidx.compose.ui.platform.p0_2;

import app.alarm.support.Checks;

import java.util.Random;

public final class PooledJavaRandom extends JavaRandomBase {
    public final p0_2 pool = new p0_2(10);

    @Override // util.random.JavaRandomBase
    public final Random getRandom() {
        // Each call takes a Random from the pool. A null result throws instead of being returned.
        Object obj = this.pool.get();
        Checks.checkNotNullExpressionValue("get(...)", obj);
        return (Random) obj;
    }
}
