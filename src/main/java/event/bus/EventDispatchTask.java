package event.bus;

import java.util.LinkedList;

import event.BaseEvent;

/**
 * Delivers one event on an EventBus pool thread. It finds the listeners registered under the
 * event's name, calls each one with the event, and then runs the event's callback if there is one.
 */
public final class EventDispatchTask implements Runnable {

    public final EventBus bus;
    public final BaseEvent event;
    @Override
    public final void run() {
        EventBus bus = this.bus;
        BaseEvent event = this.event;
        if (event == null) {
            throw new IllegalArgumentException("event must not be null!");
        }
        String name = (String) event.name;
        LinkedList<EventListener> listeners = bus.listenersByName.get(name);
        // On a miss, the map is read again under the lock of the interned name, which every task
        // for an equal name shares. If the name is still absent, the event is dropped and its
        // callback never runs.
        if (listeners == null) {
            // Look again while holding the lock of this event name.
            synchronized (name.intern()) {
                listeners = bus.listenersByName.get(name);
                if (listeners == null) {
                    return;
                }
            }
        }
        // Iterates over an array copy, so changes to the list during dispatch do not affect this
        // pass. Null entries are skipped.
        for (Object listener : listeners.toArray()) {
            if (listener != null) {
                ((EventListener) listener).onEvent(event);
            }
        }
        // Runs only after every listener has returned, on the same pool thread.
        Runnable callback = (Runnable) event.callback;
        if (callback != null) {
            callback.run();
        }
    }
    public EventDispatchTask(EventBus bus, IntEvent event) {
        this.bus = bus;
        this.event = event;
    }
}
