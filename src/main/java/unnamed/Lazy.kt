/*
 * Builds Lazy values from a Supplier. The default is synchronized, and otherwise the mode picks
 * synchronized, publication-safe or unsynchronized initialization.
 */
package unnamed

fun <T> lazy( initializer: Supplier<out T>): Lazy<T> =
  SynchronizedLazy(initializer)

fun <T> lazy(mode: LazyThreadSafetyMode, initializer: Supplier<out T>): Lazy<T> =
  when (mode) {
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
    LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazy(initializer)
    LazyThreadSafetyMode.NONE -> UnsafeLazy(initializer)
  }
