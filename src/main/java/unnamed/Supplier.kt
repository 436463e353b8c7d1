/*
 * A zero-argument function interface returning R that reports arity 0.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

fun interface Supplier<R> : FunctionBase<R> {
  fun invoke(): R

  override val arity: Int get() = 0
}
