/*
 * Implements the QMUI face-manager interface so that every lookup finds nothing: each resource and
 * size query returns 0, the bounds drawable is null, and both emoji checks answer false, so text
 * handled through it is matched to no emoji or face image.
 */
package app.glyph;

import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager;

public class EmptyGlyphProvider implements IQMUIQQFaceManager {
    @Override
    public int getEmojiResource(int codepoint) {
        return 0;
    }

    @Override
    public int getDoubleUnicodeEmoji(int currentCodePoint, int nextCodePoint) {
        return 0;
    }

    @Override
    public Drawable getSpecialBoundsDrawable(CharSequence emoji) {
        return null;
    }

    @Override
    public int getSoftbankEmojiResource(char c) {
        return 0;
    }

    @Override
    public int getQQfaceResource(CharSequence text) {
        return 0;
    }

    @Override
    public int getSpecialDrawableMaxHeight() {
        return 0;
    }

    @Override
    public boolean maybeEmoji(int codePoint) {
        return false;
    }

    @Override
    public boolean maybeSoftBankEmoji(char c) {
        return false;
    }
}
