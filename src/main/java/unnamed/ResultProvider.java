/*
 * Abstract source from which subclasses supply the client's ConnectionOptions.
 */
package unnamed;

public abstract class ResultProvider {
	public abstract ConnectionOptions getClientSettings();
}
