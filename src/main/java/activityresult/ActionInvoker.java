/*
 * Listener-set event that reports a position discontinuity, with a reason id and the old and new
 * positions.
 */
package activityresult;

import util.ListenerSet;

public final class ActionInvoker implements ListenerSet.Event {
    public final int id;
    public final Player.PositionInfo first;
    public final Player.PositionInfo second;

    public ActionInvoker(int id, Player.PositionInfo first, Player.PositionInfo second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Calls the no-argument callback first and then the three-argument one, so a listener
     * overriding either form is notified.
     */
    @Override
    public final void invoke(Object listenerObject) {
        Player.Listener listener = (Player.Listener) listenerObject;
        listener.onPositionDiscontinuity();
        Player.PositionInfo oldPosition = this.first;
        Player.PositionInfo newPosition = this.second;
        listener.onPositionDiscontinuity(this.id, oldPosition, newPosition);
    }
}
