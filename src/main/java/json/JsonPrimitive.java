/*
 * Holds one non-null string, number or boolean and converts it on request, parsing or calling
 * toString where the stored kind differs. equals and hashCode compare numbers by value, not by
 * boxed type.
 */
package json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import jsoninternal.LazilyParsedNumber;

/**
 * A JSON primitive value: a string, a number or a boolean.
 */
public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        value = Objects.requireNonNull(bool);
    }

    public JsonPrimitive(Number number) {
        value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String string) {
        value = Objects.requireNonNull(string);
    }

    @Override
    public int getAsInt() {
        // A string is parsed, so "12" gives 12, while a boolean makes parseInt throw
        // NumberFormatException.
        return value instanceof Number
                ? getAsNumber().intValue()
                : Integer.parseInt(getAsString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || JsonPrimitive.class != obj.getClass()) return false;
        var other = (JsonPrimitive) obj;
        if (value == null) return other.value == null;
        // Integral types compare as long, so Integer 1 equals Long 1.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        // Any other pair of numbers compares as double, so Integer 1 equals Double 1.0.
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            // Two NaN values count as equal.
            double b = other.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // The string "1" never equals the number 1.
        return value.equals(other.value);
    }

    @Override
    public String getAsString() {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number) {
            return getAsNumber().toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // doubleToLongBits maps every NaN to one bit pattern, so all NaN values hash alike, in
            // step with equals.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    public boolean getAsBoolean() {
        // parseBoolean ignores case, so "TRUE" gives true, and the number 1 gives false because
        // "1" is not "true".
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            String s = (String) value;
            return new LazilyParsedNumber(s);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    /**
     * A Double holding 2.0 or a numeric string counts as non-integral.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number trueNumber = primitive.getAsNumber();
            return trueNumber instanceof BigInteger || trueNumber instanceof Long
                    || trueNumber instanceof Integer || trueNumber instanceof Short
                    || trueNumber instanceof Byte;
        }
        return false;
    }
}
