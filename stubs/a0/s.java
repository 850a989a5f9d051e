// Stand-in for Compose's SnapshotStateList.
package a0;

import java.util.ArrayList;

public class s extends ArrayList<Object> {
}
