/*
 * Holds a fixed page limit and a mutable enabled flag, which starts false.
 */
package model;

public final class PageState {

    public final int limit;

    public boolean enabled;

    public PageState(int limit) {

        this.limit = limit;
    }
}
