/*
 * Static forwarders that fill a ViewStructure node with its class name, position and size, text
 * and content description.
 */
package app.core;

import android.view.ViewStructure;

public abstract class ViewStructureHelper {
    public static void setViewClassName(ViewStructure node, String className){
        node.setClassName(className);
    }
    /**
     * left and top are relative to the parent, scrollX and scrollY give the node's scroll offset,
     * and width and height give its size.
     */
    public static void setViewDimens(ViewStructure node, int left, int top, int scrollX, int scrollY, int width, int height){
        node.setDimens(left, top, scrollX, scrollY, width, height);}

    public static void setViewText(ViewStructure node, CharSequence text){
        node.setText(text);
    }
    public static void setViewContentDescription(ViewStructure node,
                                                 CharSequence description){
        node.setContentDescription(description);
    }

}
