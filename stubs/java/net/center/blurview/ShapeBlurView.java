/*
 * Stand-in for ShapeBlurView (net.center.blurview), which no registry here serves: instead of blurring
 * what lies behind it, the view draws a plain translucent white fill over it.
 */
package net.center.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    private static final int FILL = 0xB3FFFFFF;

    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fixed translucent white; the library blurs instead.
        canvas.drawColor(FILL);
    }
}
