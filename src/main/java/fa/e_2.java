package fa;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A listener for a task's successful result (the Tasks API's OnSuccessListener), under the short
 * name the code calls: b is onSuccess.
 */
public interface e_2 extends OnSuccessListener<Object> {
    void b(Object result);

    @Override
    default void onSuccess(Object result) {
        b(result);
    }
}
