// Stand-in for Kotlin's Function0, Function2 and Function3 under other names.
package callbacks

import core.FunctionType

interface Callback0 : FunctionType, () -> Any?

interface Callback2 : FunctionType, (Any?, Any?) -> Any?

interface Callback3 : FunctionType, (Any?, Any?, Any?) -> Any?
