/*
 * Wraps a boolean as a Value: its string is "true" or "false", and its number is 1.0 or 0.0.
 */
package unnamed;

public final class BooleanValue implements Value {
    private final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public String getString() {
        return Boolean.toString(value);
    }

    @Override
    public Double getDouble() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public Boolean getBoolean() {
        return value;
    }
}
