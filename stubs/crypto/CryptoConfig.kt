// Stand-in for crypto settings: the optional JCA provider of the KDF digest.
package crypto

import java.security.Provider

class CryptoConfig {
    @JvmField var provider: Provider? = null
}
