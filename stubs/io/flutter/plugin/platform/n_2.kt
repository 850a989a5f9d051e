// Stand-in for an obfuscated Flutter platform-views class: records the flags e is given.
package io.flutter.plugin.platform

class n_2 {
    val flags = ArrayList<Boolean>()

    fun e(flag: Boolean) {
        flags.add(flag)
    }
}
