/*
 * Forwards each resize of the component to the owning nexgen's RoutineFrameComponentResized;
 * moves, shows and hides do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class RoutineFrameResizeHandler extends ComponentAdapter {

    RoutineFrameResizeHandler(nexgen n) {
        owner = n;
    }

    public void componentResized(ComponentEvent evt) {
        owner.RoutineFrameComponentResized(evt);
    }

    private final nexgen owner;
}
