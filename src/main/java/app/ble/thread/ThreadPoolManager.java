package app.ble.thread;

import java.util.concurrent.ThreadPoolExecutor;

/** Shared executor holder of the pen layer (firmware download runs on it). */
public final class ThreadPoolManager {
    public static ExecutorHolder instance;

    private ThreadPoolManager() {
    }

    public static final class ExecutorHolder {
        public ThreadPoolExecutor executor;
        public int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        public int maximumPoolSize = corePoolSize;
        public long keepAliveTime = 1L;
    }
}
