package app.core

import android.widget.EditText

/** Wraps the EditText a TaggedDelegate of kind 6 works on. */
class EditTextHelper(@JvmField val text: EditText)
