/*
 * Creates the Main dispatcher from a factory. tryCreateDispatcher catches any Throwable the
 * factory throws and passes it, with the factory's hint, to createMissingDispatcher.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

object MainDispatcherLoader {

    /**
     * Because DEBUG is true, failures are not thrown here: a MissingMainDispatcher is returned and
     * throws on first use.
     */
    val DEBUG = true

    fun createMissingDispatcher(cause: Throwable? = null, hint: String? = null): MissingMainDispatcher =
        if (DEBUG) {
            MissingMainDispatcher(cause, hint)
        } else {
            // Rethrows the cause, or throws the generic missing-module error when there is no
            // cause.
            cause?.let { throw cause } ?: missingMainDispatcher()
        }

    fun tryCreateDispatcher(factory: MainDispatcherFactory, allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        try {
            factory.createDispatcher(allFactories)
        } catch (cause: Throwable) {
            createMissingDispatcher(cause, factory.hintOnError())
        }

    fun missingMainDispatcher(): Nothing {
        throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
