package tasks;

import callbacks.ConsumerHolder;
import storage.VisitDatabase;

/**
 * Reads from the favourites store and hands the result on. Mode 28 reads the saved favourites in
 * the user's order.
 */
public final class LoadTask implements Runnable {
    public final VisitDatabase store;
    public final int mode;
    public final ConsumerHolder holder;

    public LoadTask(VisitDatabase store, int mode, ConsumerHolder holder) {
        this.store = store;
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (mode == 28) {
            holder.accept(store.getFavorites());
        }
    }
}
