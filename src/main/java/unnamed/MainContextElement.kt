package unnamed

class MainContextElement : AbstractContextElement(Key) {
    var dispatchPending = false
    companion object Key : ExecutionContext.Key<MainContextElement>
}
