package app.glyph;

import android.graphics.drawable.Drawable;

public class EmptyGlyphProvider implements GlyphProvider {
    @Override
    public int getGlyphWidth(int codepoint) {
        return 0;
    }

    @Override
    public int getOffset(int fontIndex, int codePoint) {
        return 0;
    }

    @Override
    public Drawable getDrawable(CharSequence emoji) {
        return null;
    }

    @Override
    public int getCharIndex(char c) {
        return 0;
    }

    @Override
    public int measureText(CharSequence text) {
        return 0;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public boolean isEmojiCodePoint(int codePoint) {
        return false;
    }

    @Override
    public boolean isWhitespace(char c) {
        return false;
    }
}
