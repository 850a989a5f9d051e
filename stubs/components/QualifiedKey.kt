// Stand-ins for Firebase's component types: ComponentFactory and Qualified<T>.
package components

import app.task.ComponentContainer

interface ComponentFactory<T> {
    fun create(container: ComponentContainer): T?
}

data class QualifiedKey<T>(val qualifier: Class<out Annotation>, val type: Class<T>)
