package app.alarm;

/** A sound the user can pick: its title and the uri it plays from. */
public interface MusicItem {

    String title();

    String uri();
}
