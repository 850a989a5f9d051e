// Stand-in for Compose's ComposerImpl: a group stack, one remembered slot and the composition locals.
package runtime

open class ComposerImpl : Composer {
    val started = ArrayList<Int>()
    var openGroups = 0
    var remembered: Any? = Sentinels.EMPTY
    val locals = HashMap<Any, Any?>()

    fun startGroup(key: Int) {
        started.add(key)
        openGroups++
    }

    fun endGroup(flag: Boolean) {
        check(openGroups > 0) { "no open group" }
        openGroups--
    }

    fun rememberedValue(): Any? = remembered

    fun updateRememberedValue(value: Any?) {
        remembered = value
    }

    fun consume(key: Any): Any? = locals[key]
}
