package com.zd.artqrcode.gen;

import android.view.View;

/**
 * Shows pictures in turn in two stacked views: every INTERVAL ms the upper view fades in the next
 * picture, then the lower view takes it over and the upper one is cleared again. The switching
 * runs on the lower view's queue, so it ends with that view.
 */
public class ImageSwitcher {
    static final long INTERVAL = 3000;
    static final long FADE = 500;

    private final AutoSwitchImageView primary;
    private final AutoSwitchImageView secondary;
    private int[] images = new int[0];
    private int index;
    private boolean autoSwitch;

    private final Runnable next = this::showNext;

    public ImageSwitcher(AutoSwitchImageView primary, AutoSwitchImageView secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public void setImages(int[] images) {
        this.images = images;
        index = 0;
        if (images.length > 0) {
            primary.setImageResource(images[0]);
        }
        secondary.setAlpha(0f);
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    public void start() {
        primary.removeCallbacks(next);
        if (autoSwitch && images.length > 1) {
            primary.postDelayed(next, INTERVAL);
        }
    }

    private void showNext() {
        index = (index + 1) % images.length;
        int image = images[index];
        secondary.setImageResource(image);
        secondary.setVisibility(View.VISIBLE);
        secondary.animate().alpha(1f).setDuration(FADE).withEndAction(() -> {
            primary.setImageResource(image);
            secondary.setAlpha(0f);
        });
        primary.postDelayed(next, INTERVAL);
    }
}
