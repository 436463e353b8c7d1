package unnamed;

/**
 * The commands an OperatorEvaluator can be asked to run, named as in the command strings.
 */
public enum Command {
    /**
     * Environment matches commands against these constants.
     */
    EQUALS,
    GREATER_THAN,
    GREATER_THAN_EQUALS,
    IDENTITY_EQUALS,
    IDENTITY_NOT_EQUALS,
    LESS_THAN,
    LESS_THAN_EQUALS,
    NOT_EQUALS
}
