package cn.almerio.ui.homepage;

import java.util.TimerTask;

/**
 * Task, posted 2000 ms after a move, that marks the owning ScrollLayout as ready to scroll again.
 */
class ScrollResetTask extends TimerTask {

    final ScrollLayout owner;

    ScrollResetTask(ScrollLayout layout) {
        super();
        owner = layout;
    }

    @Override
    public void run() {
        owner.moveAllowed = true;
    }
}
