// Stand-in for BouncyCastle WOTSPlusParameters: key count (len) and key length (digest size).
package ots

class OtsParameters(val keyCount: Int, val keyLength: Int)
