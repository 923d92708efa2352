package android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import mainthread.MainThreadHooks;

public final class MainScheduler {

    /**
     * The hook receives a Callable, so the main-looper Handler is only built if and when the
     * holder is first read.
     */
    private static final Scheduler scheduler = MainThreadHooks.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.instance;
        }
    });

    public static Scheduler mainThread() {
        return MainThreadHooks.onMainThreadScheduler(scheduler);
    }

    /**
     * The JVM initializes this holder class lazily and thread-safely on first access to instance.
     */
    private static final class MainThreadHolder {
        static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
