package unnamed;

/**
 * A value of the expression language, with its conversions to string, number and boolean.
 */
public interface Value {
    /**
     * Shared instances. strictEquals still compares BooleanValues by value.
     */
    Value TRUE = new BooleanValue(true);
    Value FALSE = new BooleanValue(false);

    String getString();

    Double getDouble();

    Boolean getBoolean();
}
