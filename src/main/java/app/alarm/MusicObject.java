/*
 * Holds one selectable sound as a title and URI pair, exposes both through MusicItem, and compares
 * by value on both fields.
 */
package app.alarm;

import app.alarm.support.Checks;

public final class MusicObject implements MusicItem {

    public final String title;

    public final String uri;

    public MusicObject(String title, String uri) {
        Checks.checkParameter("title", title);
        Checks.checkParameter("uri", uri);
        this.title = title;
        this.uri = uri;
    }

    @Override
    public final String title() {
        return title;
    }

    @Override
    public final String uri() {
        return uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MusicObject)) return false;
        MusicObject that = (MusicObject) other;
        if (!Checks.areEqual(this.title, that.title)) return false;
        return Checks.areEqual(this.uri, that.uri);
    }

    @Override
    public final int hashCode() {
        // Equal title and uri strings give equal hashes, because the value is uri's hash plus 31
        // times title's hash, which matches equals.
        return this.uri.hashCode() + this.title.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MusicObj(title=").append(this.title).append(", uri=").append(this.uri).append(')').toString();
    }
}
