/*
 * Forwards each mouse press, with its event, to the owning nexgen's DisplayStrobeItemMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DisplayStrobeItemHandler extends MouseAdapter {

    DisplayStrobeItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.DisplayStrobeItemMousePressed(evt);
    }

    private final nexgen owner;
}
