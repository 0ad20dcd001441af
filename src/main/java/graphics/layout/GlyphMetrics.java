package graphics.layout;

import glyphs.Glyph;

public interface GlyphMetrics {
    /**
     * Returned as char, so values are unsigned and range 0 to 65535.
     */
    char getAdvance();
    char getLeftBearing();
    int getRightBearing();
    int compareGlyphs(Glyph firstSprite, Glyph secondSprite);
}
