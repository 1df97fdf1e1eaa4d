package fa;

/**
 * A listener for a task's successful result (the Tasks API's OnSuccessListener), under the short
 * name the code calls: b is onSuccess.
 */
public interface e_2 {
    void b(Object result);
}
