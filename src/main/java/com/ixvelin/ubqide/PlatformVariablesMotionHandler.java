/*
 * Forwards each mouse move to the owning nexgen's ListMouseMoved, naming PlatformVariablesFrame as
 * the frame it came from.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PlatformVariablesMotionHandler extends MouseMotionAdapter {

    PlatformVariablesMotionHandler(nexgen n) {
        owner = n;
    }

    public void mouseMoved(MouseEvent evt) {
        owner.ListMouseMoved(owner.PlatformVariablesFrame, evt);
    }

    private final nexgen owner;
}
