/*
 * Forwards each mouse press, with its event, to the owning nexgen's OptionMenuItemMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OptionMenuItemHandler extends MouseAdapter {

    OptionMenuItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.OptionMenuItemMousePressed(evt);
    }

    private final nexgen owner;
}
