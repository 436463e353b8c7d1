/*
 * Undefined in the expression language: it reads as "undefined", NaN and false, and strictEquals
 * treats any two instances as equal.
 */
package unnamed;

public final class UndefinedValue implements Value {
    @Override
    public String getString() {
        return "undefined";
    }

    @Override
    public Double getDouble() {
        return Double.NaN;
    }

    @Override
    public Boolean getBoolean() {
        return false;
    }
}
