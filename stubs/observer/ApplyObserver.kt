// Stand-in for a Compose snapshot apply observer.
package observer

open class ApplyObserver : kotlin.jvm.internal.m_2()
