/*
 * Forwards each mouse press, with its event, to the owning nexgen's closeMenuitemMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CloseMenuItemHandler extends MouseAdapter {

    CloseMenuItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.closeMenuitemMousePressed(evt);
    }

    private final nexgen owner;
}
