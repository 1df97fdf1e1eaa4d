package callbacks;

import fa.e_2;

/**
 * Hands a task's result to its consumer. kind names the task the result comes from.
 */
public final class ConsumerHolder {
    public final int kind;
    public final e_2 consumer;

    public ConsumerHolder(int kind, e_2 consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    public void accept(Object result) {
        consumer.b(result);
    }
}
