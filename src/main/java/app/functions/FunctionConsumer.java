package app.functions;

import fa.e_2;

import fi.c_2;

/**
 * Forwards every b call to the wrapped function's invoke, same argument.
 */
public final class FunctionConsumer implements e_2 {

    public final c_2 function;

    public FunctionConsumer(c_2 function) {
        this.function = function;
    }

    @Override
    public final void b(Object obj) {
        c_2 function = this.function;
        function.invoke(obj);
    }
}
