// Stand-in for json-smart's JSONObject.
package P6;

import java.util.HashMap;

public class d_2 extends HashMap<String, Object> {
}
