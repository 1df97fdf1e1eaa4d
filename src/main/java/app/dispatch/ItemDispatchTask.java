/*
 * Wraps a ResultConsumer and a TaskItem in a Runnable, so that handing the item to the consumer
 * can happen later, on whatever runs the task.
 */
package app.dispatch;

import app.consumers.ResultConsumer;
import app.rollout.TaskItem;

public final class ItemDispatchTask implements Runnable {
    public final int kind;
    public final ResultConsumer consumer;
    public final TaskItem item;

    public ItemDispatchTask(ResultConsumer consumer, TaskItem item, int i) {
        this.kind = i;
        this.consumer = consumer;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every value of kind, including 0, ends in the same accept call on the stored item.
        switch (this.kind) {
            case 0:
                this.consumer.accept(this.item);
                return;
            default:
                this.consumer.accept(this.item);
                return;
        }
    }
}
