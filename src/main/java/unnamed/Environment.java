package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Evaluates operands: a CommandValue is run by the evaluator that supports its command, any other
 * value stands for itself.
 */
public final class Environment {
    private final List<OperatorEvaluator> evaluators;

    public Environment(OperatorEvaluator... evaluators) {
        this.evaluators = Arrays.asList(evaluators);
    }

    public Value evaluate(Value value) {
        if (!(value instanceof CommandValue)) return value;
        CommandValue command = (CommandValue) value;
        Command name = ValueUtils.commandOf(command.command);
        // The first evaluator that supports the command wins, so constructor order decides between
        // overlapping evaluators.
        for (OperatorEvaluator evaluator : evaluators) {
            if (evaluator.supportedCommands.contains(name)) {
                // Operands are passed unevaluated; the evaluator gets this environment to evaluate
                // them.
                return evaluator.evaluate(command.command, this, command.operands);
            }
        }
        throw new IllegalArgumentException("Command not supported: " + command.command);
    }
}
