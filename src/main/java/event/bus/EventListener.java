package event.bus;

import event.BaseEvent;

/**
 * Called on an EventBus pool thread for each matching event.
 */
public abstract class EventListener {
    public abstract void onEvent(BaseEvent event);
}
