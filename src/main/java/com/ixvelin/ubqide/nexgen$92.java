package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse press to the owner's DisplayStrobeItemMousePressed handler.
 */
class nexgen$92 extends MouseAdapter {

    nexgen$92(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.DisplayStrobeItemMousePressed(evt);
    }

    private final nexgen owner;
}
