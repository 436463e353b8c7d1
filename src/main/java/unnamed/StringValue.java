/*
 * Wraps a string as an expression-language Value; its number and boolean forms are worked out from
 * the text on every read.
 */
package unnamed;

public final class StringValue implements Value {
    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String getString() {
        return value;
    }

    // Blank text is 0, text that is no number is NaN.
    @Override
    public Double getDouble() {
        String text = value.trim();
        if (text.isEmpty()) return 0.0;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public Boolean getBoolean() {
        // Only the empty string is false: " " and "0" are true, although getDouble reads " " as
        // 0.0.
        return !value.isEmpty();
    }
}
