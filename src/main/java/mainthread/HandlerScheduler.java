package mainthread;

import android.os.Handler;
import android.os.Message;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        run = RxJavaPlugins.onSchedule(run);
        // The same object is both the posted task and the returned Disposable; disposing it
        // removes the pending post.
        DelayedRunnable delayedRunnable = new DelayedRunnable(handler,run);
        // toMillis truncates, so sub-millisecond delays round down; for example, 1500 microseconds
        // posts after 1 ms.
        handler.postDelayed(delayedRunnable, unit.toMillis(delay));
        return delayedRunnable;
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // A disposed worker posts nothing; the returned Disposable is not tied to any message.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            DelayedRunnable delayedRunnable = new DelayedRunnable(handler, run);

            // Tagging the message with this worker lets dispose() drop every pending task of this
            // worker in one removeCallbacksAndMessages(this) call.
            Message message = Message.obtain(handler, delayedRunnable);
            message.obj = this;

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // the worker may have been disposed while the message was being posted
            if (disposed) {
                handler.removeCallbacks(delayedRunnable);
                return Disposables.disposed();
            }

            return delayedRunnable;
        }

        @Override
        public void dispose() {
            // The flag is set before removal, so a concurrent schedule() sees it after posting and
            // removes its own message.
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Disposing only removes a post that has not started; run() itself does not read the disposed
     * flag.
     */
    private static final class DelayedRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable delegate;

        private volatile boolean disposed;

        DelayedRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Errors go to RxJavaPlugins.onError instead of escaping into the Handler's Looper.
            try {
                delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
