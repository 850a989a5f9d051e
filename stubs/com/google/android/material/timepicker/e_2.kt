// Stand-in for an obfuscated Material timepicker class: m is a deferred update, counted in runs.
package com.google.android.material.timepicker

class e_2 {
    var runs = 0

    fun m() {
        runs++
    }
}
