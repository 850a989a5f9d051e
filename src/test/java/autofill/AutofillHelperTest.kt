/*
 * Checks that AutofillHelper passes the autofill id, type and hints through to a ViewStructure,
 * and reads the kind and text of AutofillValue objects. nodeBuilder supplies a ViewStructure that
 * writes into a plain ViewNode, so each value can be read back from the node.
 */
package autofill

import android.app.assist.AssistStructure
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * ViewNodeBuilder's constructor is fetched by reflection and made accessible; the structure it
 * builds writes into the given node, which the tests then inspect.
 */
fun nodeBuilder(node: AssistStructure.ViewNode): ViewStructure =
    AssistStructure.ViewNodeBuilder::class.java.getDeclaredConstructor(
        AssistStructure::class.java, AssistStructure.ViewNode::class.java, Boolean::class.java
    ).apply { isAccessible = true }.newInstance(AssistStructure(), node, false)

@RunWith(RobolectricTestRunner::class)
class AutofillHelperTest {
    @Test fun forwardsToViewStructure() {
        val node = AssistStructure.ViewNode()
        val vs = nodeBuilder(node)
        val parent = AutofillId(7)
        AutofillHelper.setAutofillId(vs, parent, 5)
        AutofillHelper.setAutofillType(vs, 1)
        AutofillHelper.setAutofillHints(vs, arrayOf("a"))
        // Setting the id from parent and virtual id 5 reads back as an id equal to
        // AutofillId(parent, 5, 0).
        assertEquals(AutofillId(parent, 5, 0), AutofillHelper.getAutofillId(vs))
        assertEquals(1, node.autofillType)
        assertArrayEquals(arrayOf("a"), node.autofillHints)
    }

    @Test fun readsAutofillValues() {
        val text = AutofillValue.forText("x")
        assertEquals("x", AutofillHelper.getText(text))
        assertTrue(AutofillHelper.isTextValue(text))
        assertFalse(AutofillHelper.isListValue(text) || AutofillHelper.isToggleValue(text) || AutofillHelper.isDateValue(text))
        val toggle = AutofillValue.forToggle(true)
        assertTrue(AutofillHelper.isToggleValue(toggle))
        // Reading text from a toggle value throws IllegalStateException instead of returning a
        // value.
        assertThrows(IllegalStateException::class.java) { AutofillHelper.getText(toggle) }
    }
}
