// Stand-in for an obfuscated class beside the Kotlin runtime: the type apply observers are stored as.
package kotlin.jvm.internal;

public class m_2 {
}
