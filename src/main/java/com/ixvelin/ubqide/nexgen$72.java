package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse press to the owner's CancelSoundQueryMousePressed handler.
 */
class nexgen$72 extends MouseAdapter {

    nexgen$72(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.CancelSoundQueryMousePressed(evt);
    }

    private final nexgen owner;
}
