package app.glyph;

import android.graphics.drawable.Drawable;

/**
 * Font and emoji lookups used to measure and draw text.
 */
public interface GlyphProvider {
    int getGlyphWidth(int codePoint);

    int getOffset(int fontIndex, int codePoint);

    Drawable getDrawable(CharSequence charSequence);

    int getCharIndex(char c);

    int measureText(CharSequence charSequence);

    int getSize();

    boolean isEmojiCodePoint(int codePoint);

    boolean isWhitespace(char c);
}
