/*
 * Value backed by a primitive double; getBoolean is false only for 0, -0 and NaN.
 */
package unnamed;

public final class NumberValue implements Value {
    private final double value;

    public NumberValue(Double value) {
        // Unboxes the argument, so a null Double throws NullPointerException here.
        this.value = value;
    }

    // Whole numbers print without a fraction ("1", not "1.0"), -0 prints as "0".
    @Override
    public String getString() {
        if (Double.isNaN(value)) return "NaN";
        if (Double.isInfinite(value)) return value > 0 ? "Infinity" : "-Infinity";
        // Example: 3.0 prints "3" through BigDecimal, 0.5 is not whole and prints "0.5", and 1e21
        // fails the bound and prints "1.0E21".
        if (value == Math.rint(value) && Math.abs(value) < 1e21) {
            return new java.math.BigDecimal(value).toPlainString();
        }
        return Double.toString(value);
    }

    @Override
    public Double getDouble() {
        return value;
    }

    @Override
    public Boolean getBoolean() {
        return !Double.isNaN(value) && value != 0;
    }
}
