/*
 * A Value made of other values. Its number comes from the joined string, and its boolean is always
 * true.
 */
package unnamed;

import java.util.List;

/**
 * A list of values; its string form joins the elements' strings with commas.
 */
public final class CompositeValue implements Value {
    private final List<Value> elements;

    public CompositeValue(List<Value> elements) {
        this.elements = elements;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder();
        // A comma goes before every element except the first; for elements "1" and "2" the result
        // is "1,2", and an empty list gives "".
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) text.append(',');
            text.append(elements.get(i).getString());
        }
        return text.toString();
    }

    @Override
    public Double getDouble() {
        // Builds the comma-joined string and lets StringValue turn it into a number.
        return new StringValue(getString()).getDouble();
    }

    @Override
    public Boolean getBoolean() {
        // true even when the list is empty.
        return true;
    }
}
