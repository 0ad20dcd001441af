/*
 * A stateless predicate shared as one instance; a key that is not a Number throws
 * ClassCastException.
 */
package app.modules;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** True for the entries of a day map whose day (1 = Sun ... 7 = Sat) is Monday to Friday. */
public final class WeekdayFilter implements Function1<Map.Entry, Boolean> {
    public static final WeekdayFilter FILTER = new WeekdayFilter();

    private WeekdayFilter() {
    }

    @Override
    public Boolean invoke(Map.Entry entry) {
        int day = ((Number) entry.getKey()).intValue();
        // 2 (Monday) to 6 (Friday) pass; 1 and 7 fail.
        return day >= 2 && day <= 6;
    }
}
