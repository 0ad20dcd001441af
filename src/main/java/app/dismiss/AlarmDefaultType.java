/*
 * Converters stores these constants by name, so Math keeps its mixed-case spelling.
 */
package app.dismiss;

/**
 * How a ringing alarm is dismissed. The ringing screen picks its fragment by ordinal, and the
 * names travel as intent extras and database text, so neither order nor spelling may change.
 */
public enum AlarmDefaultType {
    DEFAULT,
    SHAKE,
    Math,
    TAP
}
