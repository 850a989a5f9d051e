// Stand-ins for Stripe React Native views and the customer sheet: their static deferred updates, counted in runs (l records the ref it is handed).
package com.reactnativestripesdk

import kotlin.jvm.internal.Ref

class CardFieldView {
    var runs = 0

    companion object {
        fun c(view: CardFieldView) {
            view.runs++
        }
    }
}

class CardFormView {
    var runs = 0

    companion object {
        fun a(view: CardFormView) {
            view.runs++
        }
    }
}

class GooglePayButtonView {
    var runs = 0

    companion object {
        fun a(view: GooglePayButtonView) {
            view.runs++
        }
    }
}

class CustomerSheetFragment {
    companion object {
        var handed: Ref.ObjectRef<*>? = null

        fun l(ref: Ref.ObjectRef<*>) {
            handed = ref
        }
    }
}
