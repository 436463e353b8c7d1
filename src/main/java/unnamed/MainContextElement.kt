/*
 * A coroutine context element, found through its Key companion, that carries a mutable
 * dispatchPending flag.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MainContextElement : AbstractCoroutineContextElement(Key) {
    var dispatchPending = false
    companion object Key : CoroutineContext.Key<MainContextElement>
}
