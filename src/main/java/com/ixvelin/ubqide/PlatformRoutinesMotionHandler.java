/*
 * Forwards each mouse move to the owning nexgen's ListMouseMoved, naming PlatformRoutinesFrame as
 * the frame it came from.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PlatformRoutinesMotionHandler extends MouseMotionAdapter {

    PlatformRoutinesMotionHandler(nexgen n) {
        owner = n;
    }

    public void mouseMoved(MouseEvent evt) {
        owner.ListMouseMoved(owner.PlatformRoutinesFrame, evt);
    }

    private final nexgen owner;
}
