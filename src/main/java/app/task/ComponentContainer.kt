// Firebase's ComponentContainer: hands out the component registered under a qualified key.
package app.task

import components.QualifiedKey

interface ComponentContainer {
    /**
     * The key's type parameter fixes the result type, so callers need no cast.
     */
    fun <T> get(key: QualifiedKey<T>): T
}
