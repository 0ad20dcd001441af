// Stand-in for the consent sources of play-services-measurement (not served here), under the name
// app/core/MultiTypeHolder imports: where a consent setting came from, and its one-character code.
package app.session;

public enum ConsentSource {
    UNSET('0'),
    MANIFEST('1'),
    API('2'),
    INITIALIZATION('3'),
    TCF('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
