package com.zd.artqrcode.gen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One of the two stacked preview pictures that ImageSwitcher fades between.
 */
public class AutoSwitchImageView extends AppCompatImageView {
    public AutoSwitchImageView(Context context) {
        super(context);
    }

    public AutoSwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
