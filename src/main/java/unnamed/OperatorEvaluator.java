package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Evaluates the commands it lists in supportedCommands on operands taken from an Environment.
 */
public abstract class OperatorEvaluator {
    /**
     * Empty until a subclass adds its commands. EnumSet keeps them in declaration order.
     */
    protected final Set<Command> supportedCommands = EnumSet.noneOf(Command.class);

    public abstract Value evaluate(String command, Environment environment, List operands);

    /**
     * Returns Value so a subclass can write return unsupported(command), but it always throws.
     */
    protected Value unsupported(String command) {
        throw new IllegalArgumentException("Command not supported: " + command);
    }
}
