package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse press to the owner's openMenuItemMousePressed handler.
 */
class nexgen$74 extends MouseAdapter {

    nexgen$74(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.openMenuItemMousePressed(evt);
    }

    private final nexgen owner;
}
