/*
 * Forwards each mouse press, with its event, to the owning nexgen's GameRoutinesFrameMousePressed;
 * releases, clicks and other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GameRoutinesFrameMouseHandler extends MouseAdapter {

    GameRoutinesFrameMouseHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.GameRoutinesFrameMousePressed(evt);
    }

    private final nexgen owner;
}
