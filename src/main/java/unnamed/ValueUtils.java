/*
 * Helpers for the expression language: command lookup by name, an argument-count check and strict
 * equality between two Values.
 */
package unnamed;

import java.util.List;

public final class ValueUtils {
    private ValueUtils() {
    }

    public static Command commandOf(String command) {
        return Command.valueOf(command);
    }

    public static void checkArgumentCount(String name, int count, List arguments) {
        // Example: checkArgumentCount("add", 2, [a]) throws with "add operation requires 2
        // parameters found 1".
        if (arguments.size() != count) {
            throw new IllegalArgumentException(
                    name + " operation requires " + count + " parameters found " + arguments.size());
        }
    }

    // Strict equality: values of different classes are never equal, NaN equals nothing.
    public static boolean strictEquals(Value x, Value y) {
        if (!x.getClass().equals(y.getClass())) return false;
        // This is reached only when both values have the same class, so any two UndefinedValues,
        // or any two NullValues, are equal.
        if (x instanceof UndefinedValue || x instanceof NullValue) return true;
        if (x instanceof NumberValue) {
            // NaN is tested on x only; when x is a number and y is NaN, the == is false anyway.
            return !Double.isNaN(x.getDouble()) && x.getDouble().doubleValue() == y.getDouble().doubleValue();
        }
        if (x instanceof StringValue) return x.getString().equals(y.getString());
        if (x instanceof BooleanValue) return x.getBoolean().equals(y.getBoolean());
        // Any other Value class is compared by reference identity.
        return x == y;
    }
}
