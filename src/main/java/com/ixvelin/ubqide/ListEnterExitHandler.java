/*
 * Forwards the mouse entering and leaving a list to the owning nexgen's ListMouseEntered and
 * ListMouseExit; presses and clicks do nothing here.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListEnterExitHandler extends MouseAdapter {

    ListEnterExitHandler(nexgen n) {
        owner = n;
    }

    public void mouseExited(MouseEvent evt) {
        owner.ListMouseExit(evt);
    }

    public void mouseEntered(MouseEvent evt) {
        owner.ListMouseEntered(evt);
    }

    private final nexgen owner;
}
