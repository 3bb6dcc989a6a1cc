package app.tasks;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.ui.view.HandWriteView;

/**
 * Hands one pen dot to a writing view on the view's own queue: view.handleDot(dot) with its default arguments
 * (mask 6: no rect highlight, the dot marks the view as playing).
 */
public final class PostDotTask implements Runnable {
    public final HandWriteView view;
    public final int mask;
    public final DotUnit dot;

    public PostDotTask(HandWriteView view, int mask, DotUnit dot) {
        this.view = view;
        this.mask = mask;
        this.dot = dot;
    }

    @Override
    public void run() {
        view.handleDot(dot, false, true);
    }
}
