/*
 * Generic single-method function mapping an input of one type to another.
 */
package unnamed;

public interface Transformer<T, R> { R apply(T t); }
