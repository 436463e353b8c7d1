/*
 * Value for null: it reads as the string "null", as 0.0 and as false.
 */
package unnamed;

public final class NullValue implements Value {
    @Override
    public String getString() {
        return "null";
    }

    @Override
    public Double getDouble() {
        return 0.0;
    }

    @Override
    public Boolean getBoolean() {
        return false;
    }
}
