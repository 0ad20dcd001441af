/*
 * Static helpers that throw on null values, uninitialized properties and index overflow; they also
 * compare values, normalize search text and run Room queries. Several methods are aliases that
 * forward to one check, so callers using either name get the same message.
 */
package app.alarm.support;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.text.Normalizer;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * The project's null, equality and parameter checks. The name of the checked thing always comes
 * first, then the value.
 */
public final class Checks {

    private Checks() {
    }

    /** A non-null parameter of a Kotlin-style method was given null. */
    public static void checkNotNullParameter(String name, Object value) {
        // The message names the parameter, so for name "days" it ends in "parameter days".
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkParameterIsNotNull(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    /** A platform call that must not return null returned null. */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpression(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void throwUninitializedProperty(String name) {
        // The message names the property, so a caller can see which lateinit field was read too
        // early.
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void throwUninitialized(String name) {
        throwUninitializedProperty(name);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, and a null first value never calls equals.
        return first == null ? second == null : first.equals(second);
    }

    /** Null sorts before any value. */
    public static int compareValues(Comparable first, Comparable second) {
        // Two nulls compare equal; otherwise the first value's compareTo decides.
        return ComparisonsKt.compareValues(first, second);
    }

    /** Compares by each key in turn; a later key decides only ties of the earlier ones. */
    public static int compareByKeys(Object first, Object second, Function1[] keys) {
        // With keys by hour then minute, 7:30 and 7:45 tie on hour and are then ordered by minute.
        return ComparisonsKt.compareValuesBy(first, second, keys);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** For searching: accents dropped, lower case, so "Éte" finds "ete". */
    public static String normalize(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        // NFD splits "É" into "E" plus a combining accent, which \p{M} removes. Locale.ROOT makes
        // lower-casing the same whatever the device locale.
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** The runtime permission that is needed, checked not to be null. */
    public static String checkPermission(String permission) {
        checkNotNullExpressionValue("permission", permission);
        return permission;
    }

    public static CompletableJob newJob() {
        // The job has no parent, so cancelling it affects no other job.
        return JobKt.Job(null);
    }

    public static Cursor queryCursor(RoomDatabase database, RoomSQLiteQuery query) {
        // Runs the query without copying the result and without a cancellation signal; the caller
        // must close the cursor.
        return DBUtil.query(database, query, false, null);
    }
}
