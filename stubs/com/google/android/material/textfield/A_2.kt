// Stand-in for a merged Material class chosen by kind.
package com.google.android.material.textfield

class A_2(val kind: Int)
