/*
 * Forwards each mouse press, with its event, to the owning nexgen's openMenuItemMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OpenMenuItemHandler extends MouseAdapter {

    OpenMenuItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.openMenuItemMousePressed(evt);
    }

    private final nexgen owner;
}
