/*
 * Two constants only, so a switch over them needs just two branches.
 */
package scroll;

/** The axis a measured lazy list scrolls along. */
public enum ScrollState {
    Vertical,
    Horizontal
}
