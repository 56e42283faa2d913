/*
 * Forwards each mouse press, with its event, to the owning nexgen's
 * PlatformRoutinesFrameMousePressed; releases, clicks and other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlatformRoutinesFrameMouseHandler extends MouseAdapter {

    PlatformRoutinesFrameMouseHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.PlatformRoutinesFrameMousePressed(evt);
    }

    private final nexgen owner;
}
