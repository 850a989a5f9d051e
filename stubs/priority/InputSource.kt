// Stand-in for Compose's MutatePriority.
package priority

enum class InputSource { Default, UserInput, PreventUserInput }
