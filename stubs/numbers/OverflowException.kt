// Stand-in for an ArithmeticException on int overflow.
package numbers

class OverflowException(message: String) : ArithmeticException(message)
