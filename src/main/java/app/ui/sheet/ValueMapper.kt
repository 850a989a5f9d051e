package app.ui.sheet

import animation.Transitions
import kotlin.jvm.internal.Lambda
import navigation.BackStackEntry
import support.AnimationSpecs

/**
 * Функции смены экранов: ключ записи, анимация появления и анимация исчезновения.
 */
class ValueMapper(arity: Int, @JvmField val variant: Int) :
    Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Variant 0 maps an entry to its id. Variant 1 gives a fade-in. Any other variant gives a
     * fade-out with the same tween parameters.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                (value as BackStackEntry).id
            }
            1 -> {
                Transitions.fadeIn(AnimationSpecs.tween(700, 0, null, 6), 2)
            }
            else -> {
                // variant == 2
                Transitions.fadeOut(AnimationSpecs.tween(700, 0, null, 6), 2)
            }
        }
    }

    /**
     * ENTRY_ID yields the entry id, FADE_IN the fade-in and FADE_OUT the fade-out.
     */
    companion object {
        @JvmField
        val ENTRY_ID: ValueMapper = ValueMapper(1, 0)

        @JvmField
        val FADE_IN: ValueMapper = ValueMapper(1, 1)

        @JvmField
        val FADE_OUT: ValueMapper = ValueMapper(1, 2)
    }
}
