/*
 * Registers a Binding under a type, and returns a Registrar so that calls can be chained.
 */
package di;

import app.injection.Binding;

public interface Registrar {
    Registrar register(Class type, Binding binding);
}
