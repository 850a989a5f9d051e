// Stand-ins for Firebase's executor qualifier annotations.
package qualifiers

annotation class BlockingQualifier

annotation class LightweightQualifier

annotation class BackgroundQualifier

annotation class UiQualifier
