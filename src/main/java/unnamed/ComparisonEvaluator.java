/*
 * Evaluates binary comparison commands on script values: evaluate checks for two operands,
 * evaluates both through the environment, then dispatches on the command. The static helpers
 * implement loose equality and ordering, turning composite values into strings and mixed types
 * toward numbers before comparing; greater-than forms reuse the less-than helpers with operands
 * swapped.
 */
package unnamed;

import java.util.List;

public final class ComparisonEvaluator extends OperatorEvaluator {
    public ComparisonEvaluator() {
        supportedCommands.add(Command.EQUALS);
        supportedCommands.add(Command.GREATER_THAN);
        supportedCommands.add(Command.GREATER_THAN_EQUALS);
        supportedCommands.add(Command.IDENTITY_EQUALS);
        supportedCommands.add(Command.IDENTITY_NOT_EQUALS);
        supportedCommands.add(Command.LESS_THAN);
        supportedCommands.add(Command.LESS_THAN_EQUALS);
        supportedCommands.add(Command.NOT_EQUALS);
    }

    /**
     * Two strings (after composite conversion) order lexicographically by compareTo; any other
     * pair is compared as doubles.
     */
    public static boolean isLessThan(Value x, Value y) {
        // Composite values are compared by their string form
        if (x instanceof CompositeValue) x = new StringValue(x.getString());
        if (y instanceof CompositeValue) y = new StringValue(y.getString());

        if ((x instanceof StringValue) && (y instanceof StringValue)) {
            return x.getString().compareTo(y.getString()) < 0;
        }

        double xNumber = x.getDouble();
        double yNumber = y.getDouble();

        // A NaN on either side makes every ordering false, so both x<y and y<x fail.
        if (Double.isNaN(xNumber) || Double.isNaN(yNumber)) return false;
        // Double.compare orders -0.0 before 0.0, so without this check -0.0 < 0.0 would be true.
        if (xNumber == 0 && yNumber == 0) return false;
        return Double.compare(xNumber, yNumber) < 0;
    }

    public static boolean isLessThanOrEqual(Value x, Value y) {
        if (x instanceof CompositeValue) x = new StringValue(x.getString());
        if (y instanceof CompositeValue) y = new StringValue(y.getString());

        if ((x instanceof StringValue) && (y instanceof StringValue)) {
            // Less-or-equal is taken as !(y < x); for example "a" <= "a" holds because "a" < "a"
            // is false.
            return !isLessThan(y, x);
        }

        // Needed because !(y < x) would be true with a NaN, since isLessThan returns false then.
        if (Double.isNaN(x.getDouble()) || Double.isNaN(y.getDouble())) return false;
        return !isLessThan(y, x);
    }

    public static boolean isEqual(Value x, Value y) {
        boolean xUndefinedOrNull = (x instanceof UndefinedValue) || (x instanceof NullValue);
        boolean yUndefinedOrNull = (y instanceof UndefinedValue) || (y instanceof NullValue);

        // Same runtime class: undefined and null match their own kind, numbers compare numerically
        // with NaN never equal, strings and booleans by equals, anything else only as the same
        // instance.
        if (x.getClass().equals(y.getClass())) {
            if (xUndefinedOrNull) return true;

            if (x instanceof NumberValue) {
                if (Double.isNaN(x.getDouble()) || Double.isNaN(y.getDouble())) return false;
                // Unboxing with doubleValue() makes == compare the numbers rather than object
                // references.
                return x.getDouble().doubleValue() == y.getDouble().doubleValue();
            } else if (x instanceof StringValue) {
                return x.getString().equals(y.getString());
            } else if (x instanceof BooleanValue) {
                return x.getBoolean().equals(y.getBoolean());
            } else {
                return x == y;
            }
        }

        // Across classes, undefined equals null; the rules below convert one side and recurse
        // until classes match or no rule applies, e.g. a boolean against a string becomes a number
        // via getDouble, then the string is converted too.
        if (xUndefinedOrNull && yUndefinedOrNull) return true;

        if (x instanceof NumberValue && y instanceof StringValue)
            return isEqual(x, new NumberValue(y.getDouble()));

        if (x instanceof StringValue && y instanceof NumberValue)
            return isEqual(new NumberValue(x.getDouble()), y);

        if (x instanceof BooleanValue)
            return isEqual(new NumberValue(x.getDouble()), y);

        if (y instanceof BooleanValue)
            return isEqual(x, new NumberValue(y.getDouble()));

        if (((x instanceof NumberValue) || (x instanceof StringValue)) && (y instanceof CompositeValue))
            return isEqual(x, new StringValue(y.getString()));

        if (x instanceof CompositeValue && ((y instanceof StringValue) || (y instanceof NumberValue)))
            return isEqual(new StringValue(x.getString()), y);

        return false;
    }

    @Override
    public final Value evaluate(String command, Environment environment, List operands) {
        // The count check runs first; operands are then evaluated left to right.
        ValueUtils.checkArgumentCount(ValueUtils.commandOf(command).name(), 2, operands);
        Value leftOperand = environment.evaluate((Value) operands.get(0));
        Value rightOperand = environment.evaluate((Value) operands.get(1));

        switch (ValueUtils.commandOf(command)) {
            case EQUALS:
                return isEqual(leftOperand, rightOperand) ?
                        Value.TRUE : Value.FALSE;

            // a > b is computed as b < a, and a >= b as b <= a, so NaN and string rules carry
            // over.
            case GREATER_THAN:
                return isLessThan(rightOperand, leftOperand) ?
                        Value.TRUE : Value.FALSE;

            case GREATER_THAN_EQUALS:
                return isLessThanOrEqual(rightOperand, leftOperand) ?
                        Value.TRUE : Value.FALSE;

            case IDENTITY_EQUALS:
                return ValueUtils.strictEquals(leftOperand, rightOperand) ?
                        Value.TRUE : Value.FALSE;

            case IDENTITY_NOT_EQUALS:
                return ValueUtils.strictEquals(leftOperand, rightOperand) ?
                        Value.FALSE : Value.TRUE;

            case LESS_THAN:
                return isLessThan(leftOperand, rightOperand) ?
                        Value.TRUE : Value.FALSE;

            case LESS_THAN_EQUALS:
                return isLessThanOrEqual(leftOperand, rightOperand) ?
                        Value.TRUE : Value.FALSE;

            case NOT_EQUALS:
                return isEqual(leftOperand, rightOperand) ?
                        Value.FALSE : Value.TRUE;

            default:
                return super.unsupported(command);
        }
    }
}
