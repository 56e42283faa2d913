/*
 * Forwards each mouse press, with its event, to the owning nexgen's AddTimerItemMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AddTimerItemHandler extends MouseAdapter {

    AddTimerItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.AddTimerItemMousePressed(evt);
    }

    private final nexgen owner;
}
