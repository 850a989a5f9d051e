// Stand-in for Material's EndCompoundLayout: the owner of a text field's end-icon delegates.
package com.google.android.material.textfield

class p_2
