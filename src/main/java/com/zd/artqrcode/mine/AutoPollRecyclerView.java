/*
 * A RecyclerView that scrolls itself sideways by 4 pixels every 10 ms while polling, pausing when
 * a touch starts and resuming when it ends. startPolling and stopPolling toggle the polling flag
 * and the pending callback, and PollRunnable re-posts itself only while both polling and
 * pollAllowed hold. The runnable reaches the view through a weak reference, so it does not by
 * itself keep the view reachable.
 */
package com.zd.artqrcode.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    private boolean pollAllowed = true;
    /**
     * When false, onTouchEvent returns false and the view ignores touches, including dragging by
     * hand.
     */
    private boolean touchEnabled = true;

    private boolean polling;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPolling() {
        // Removes any pending step first so two self-reposting chains never run together and
        // double the speed.
        if (polling) {
            stopPolling();
        }
        pollAllowed = true;
        polling = true;
        postDelayed(pollTask, 10);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Lifting, cancelling or leaving a touch restarts auto-scroll, while a press stops
                // it so the user can drag freely.
                if (pollAllowed) {
                    startPolling();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    stopPolling();
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    PollRunnable pollTask = new PollRunnable(this);

    static class PollRunnable implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Re-posting stops once either flag is false, which ends the loop; at best 4 px per 10
            // ms is about 400 px per second.
            if (isPolling(view) && isPollAllowed(view)) {
                view.scrollBy(4, 0);
                view.postDelayed(view.pollTask,  10);
            }
        }
    }

    private static boolean isPollAllowed(AutoPollRecyclerView view) {
        return view.pollAllowed;
    }

    private static boolean isPolling(AutoPollRecyclerView view) {
        return view.polling;
    }
}
