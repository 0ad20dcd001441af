package glyphs;

/** One glyph of a font, as GlyphMetrics compares them. */
public interface Glyph {
}
