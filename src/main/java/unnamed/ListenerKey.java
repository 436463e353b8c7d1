/*
 * Value key for listeners: two keys are equal when their names are equal, and the hash follows the
 * name.
 */
package unnamed;

/**
 * Identifies a registered listener by its name.
 */
public final class ListenerKey {
    private final String name;

    /**
     * A null name makes equals and hashCode throw NullPointerException.
     */
    public ListenerKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerKey && ((ListenerKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
