// A JSON tree element, like kotlinx.serialization's JsonElement.
package json

/**
 * A marker with no members; any class may implement it.
 */
interface JsonNode
