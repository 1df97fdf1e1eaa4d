package com.google.common.base;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

/**
 * Helper functions that can operate on any {@code Object}.
 *
 */
@GwtCompatible
public final class Objects {

    private Objects() {}

    /**
     * Returns {@code true} if both arguments are null or if they are equal according to
     * {@link Object#equals(Object)}.
     */
    public static boolean a(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Returns a hash code for the given values, computed by {@link Arrays#hashCode(Object[])}.
     */
    public static int a(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * Creates an instance of {@link Objects$ToStringHelper} with the
     * simple name of the class of the given object instance.
     */
    public static Objects$ToStringHelper a(Object self) {
        return new Objects$ToStringHelper(a(self.getClass()));
    }

    /**
     * Returns the part of the class name after the last '$' (or '.'), with
     * anonymous class numbers removed first.
     */
    private static String a(Class aClass) {
        String n = aClass.getName().replaceAll("\\$[0-9]+", "\\$");
        int i = n.lastIndexOf('$');
        if (i == -1) {
            i = n.lastIndexOf('.');
        }
        return n.substring(i + 1);
    }

    /**
     * Returns the first argument if it is not {@code null}, otherwise the second one.
     *
     * @throws NullPointerException if both arguments are {@code null}
     */
    public static Object b(Object a, Object b) {
        return a != null ? a : Preconditions.checkNotNull(b);
    }


}
