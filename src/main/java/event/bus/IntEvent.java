/*
 * An event that carries a single int value for posting on the EventBus.
 */
package event.bus;

import event.BaseEvent;

public final class IntEvent extends BaseEvent {

    public final int value;
    public IntEvent(int value) {
        super(0);
        this.value = value;
    }
}
