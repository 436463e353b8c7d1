/*
 * An unevaluated command: it holds the command string and its operands until Environment.evaluate
 * hands it to an evaluator that supports the command.
 */
package unnamed;

import java.util.List;

/**
 * An operand that is itself a command on operands; Environment.evaluate runs it.
 */
public final class CommandValue implements Value {
    public final String command;
    public final List<Value> operands;

    public CommandValue(String command, List<Value> operands) {
        this.command = command;
        this.operands = operands;
    }

    @Override
    public String getString() {
        // All three accessors throw, so a CommandValue must be evaluated before its value is read.
        throw new IllegalStateException(command + " is not evaluated");
    }

    @Override
    public Double getDouble() {
        throw new IllegalStateException(command + " is not evaluated");
    }

    @Override
    public Boolean getBoolean() {
        throw new IllegalStateException(command + " is not evaluated");
    }
}
