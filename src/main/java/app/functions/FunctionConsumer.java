package app.functions;

import fa.e_2;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every b call to the wrapped function's invoke, same argument.
 */
public final class FunctionConsumer implements e_2 {

    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void b(Object obj) {
        Function1 function = this.function;
        function.invoke(obj);
    }
}
