package unnamed

/**
 * Subclasses implement only nextChar. next() boxes its result as a Char.
 */
abstract class CharIterator : Iterator<Char> {
  override fun next() = nextChar()

  /**
   * Returns the next character in the iteration.
   */
  public abstract fun nextChar(): Char
}
