// Stand-in for Glide's RequestManager: p is its lifecycle, whose b adds a listener.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public static class Lifecycle {
        public final List<Object> listeners = new ArrayList<>();

        /**
         * Only adds the listener; Glide's lifecycle also calls it at once with the current state.
         */
        public void b(Object listener) {
            listeners.add(listener);
        }
    }

    public final Lifecycle p = new Lifecycle();
}
