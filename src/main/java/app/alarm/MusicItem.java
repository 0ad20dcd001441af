/*
 * Lets a music entry act as a picker row; the row getters forward to title() and uri().
 */
package app.alarm;

/** A sound the user can pick: its title and the uri it plays from. */
public interface MusicItem extends RingtoneItem {

    String title();

    String uri();

    @Override
    default String getTitle() {
        return title();
    }

    @Override
    default String getUri() {
        return uri();
    }
}
