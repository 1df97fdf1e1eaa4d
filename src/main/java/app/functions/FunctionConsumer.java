package app.functions;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every onSuccess call to the wrapped function's invoke, same argument.
 */
public final class FunctionConsumer implements OnSuccessListener<Object> {

    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 function = this.function;
        function.invoke(obj);
    }
}
