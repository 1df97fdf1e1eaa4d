package com.google.common.base;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds strings of the form {@code ClassName{name=value, value}}.
 **/
public final class Objects$ToStringHelper {

    private final List b = new LinkedList();
    private boolean c = false;
    private final String a;

    /**
     * Use {@link Objects#a(Object)} to create an instance.
     */
    Objects$ToStringHelper(String className) {
        this.a = (String) Preconditions.checkNotNull(className);
    }

    /**
     * Adds a name/value pair to the formatted output in {@code name=value} format.
     */
    public Objects$ToStringHelper a(String name, Object value) {
        Preconditions.checkNotNull(name);
        b(value).a.append(name).append('=').append(value);
        return this;
    }

    /**
     * Adds a name/value pair to the formatted output in {@code name=value} format.
     *
     */
    public Objects$ToStringHelper a(String name, int value) {
        a(name).append(value);
        return this;
    }

    /**
     * Adds a name/value pair to the formatted output in {@code name=value} format.
     *
     */
    public Objects$ToStringHelper a(String name, long value) {
        a(name).append(value);
        return this;
    }

    private StringBuilder a(String name) {
        Preconditions.checkNotNull(name);
        return a().a.append(name).append('=');
    }

    /**
     * Adds an unnamed value to the formatted output.
     */
    public Objects$ToStringHelper a(Object value) {
        b(value).a.append(value);
        return this;
    }

    /**
     * Returns the class name followed by the added values in braces, separated by commas.
     */
    @Override public String toString() {
        boolean omitNullValuesSnapshot = c;
        StringBuilder builder = new StringBuilder(32).append(a).append('{');
        boolean printed = false;
        for (Object valueHolder : b) {
            Objects$ToStringHelper$ValueHolder tmp = (Objects$ToStringHelper$ValueHolder) valueHolder;
            if (omitNullValuesSnapshot && tmp.b) {
                continue;
            }
            if (printed) {
                builder.append(", ");
            } else {
                printed = true;
            }
            builder.append(tmp.a);
        }
        return builder.append('}').toString();
    }

    private Objects$ToStringHelper$ValueHolder a() {
        Objects$ToStringHelper$ValueHolder tmp = new Objects$ToStringHelper$ValueHolder();
        b.add(tmp);
        return tmp;
    }

    private Objects$ToStringHelper$ValueHolder b(Object x) {
        Objects$ToStringHelper$ValueHolder container = a();
        container.b = x == null;
        return container;
    }
}
