package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands a task's result to its consumer. kind names the task the result comes from.
 */
public final class ConsumerHolder {
    public final int kind;
    public final OnSuccessListener<Object> consumer;

    public ConsumerHolder(int kind, OnSuccessListener<Object> consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    public void accept(Object result) {
        consumer.onSuccess(result);
    }
}
