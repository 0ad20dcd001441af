/*
 * Lets system sounds and music share one picker row type.
 */
package app.alarm;

/** A row of the sound picker: what it shows and what it plays. */
public interface RingtoneItem {

    String getTitle();

    String getUri();
}
