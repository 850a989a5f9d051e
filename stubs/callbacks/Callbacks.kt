// Stand-in for Kotlin's Function0, Function2 and Function3 under other names.
package callbacks

interface Callback0 : () -> Any?

interface Callback2 : (Any?, Any?) -> Any?

interface Callback3 : (Any?, Any?, Any?) -> Any?
