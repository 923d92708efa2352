package mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainScheduler {

    /**
     * The hook receives a Callable, so the main-looper Handler is only built if and when the
     * holder is first read.
     */
    private static final Scheduler scheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.instance;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(scheduler);
    }

    /**
     * The JVM initializes this holder class lazily and thread-safely on first access to instance.
     */
    private static final class MainThreadHolder {
        static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
