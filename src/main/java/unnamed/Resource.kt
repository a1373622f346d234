/*
 * Three closed cases let a when over a Resource be exhaustive with no else branch; Error's message
 * may be null.
 */
package unnamed

/**
 * The state of data that is loaded: loading, loaded, or failed.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    object Loading : Resource<Nothing>()
    data class Error(val message: String?) : Resource<Nothing>()
}
