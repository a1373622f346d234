/*
 * Wraps a value so that only the first getContentIfNotHandled call returns it and later calls
 * return null, while peekContent still reads it.
 */
package unnamed

/**
 * A value that is handled once, such as a navigation request.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
