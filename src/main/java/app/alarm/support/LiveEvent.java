/*
 * Holds a non-null Boolean together with a handled flag that starts false; a null value throws
 * IllegalArgumentException.
 */
package app.alarm.support;

public final class LiveEvent<T> {
  public final Object value;
  public boolean handled = false;

  public LiveEvent(Boolean value) {
    if (value == null) {
      throw new IllegalArgumentException("null values in LiveDataEvent are not allowed.");
    }
    this.value = value;
  }
}
