// Stand-in for Tink's GeneralSecurityException use: a failed key derivation.
package errors

import java.security.GeneralSecurityException

class CryptoException(message: String, cause: Throwable) : GeneralSecurityException(message, cause)
