// Stand-in for kotlinx.serialization.json's tree encoder: its tag stack and the elements put.
package encoding

import json.JsonNode

class TreeEncoder {
    val tagStack = ArrayList<String>()
    val content = LinkedHashMap<String, JsonNode>()

    fun putElement(key: String, element: JsonNode) {
        content[key] = element
    }
}
