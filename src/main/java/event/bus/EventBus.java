/*
 * Delivers events asynchronously. post wraps each event in an EventDispatchTask and hands it to
 * the worker pool. Pool threads then look up the event's listeners by name in listenersByName and
 * call them. Listeners are registered by putting lists into that public map, because the bus
 * itself only reads it.
 */
package event.bus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import thread.NamedThreadFactory;

public class EventBus {

    public final ThreadPoolExecutor executor;

    // key: eventName
    // value: listeners of the event
    public final HashMap<String, LinkedList<EventListener>> listenersByName;

    {
        // 10 threads, idle ones (core threads too) end after 15 seconds.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        ThreadFactory threadFactory = new NamedThreadFactory("EventPool");
        // Core and maximum size are equal and the queue is unbounded, so the pool never exceeds 10
        // threads and a full queue never causes a rejection. Extra events wait in FIFO order.
        executor = new ThreadPoolExecutor(
                10,
                10,
                15,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory);

        // When all threads have timed out, the next post starts new ones.
        executor.allowCoreThreadTimeOut(true);
    }

    {
        listenersByName = new HashMap<>();
    }

    /**
     * Returns at once. Listeners and the callback run later on a pool thread, and several events
     * can be handled at the same time.
     */
    public final void post(IntEvent event) {
        executor.execute(new EventDispatchTask(this, event));
    }
}
