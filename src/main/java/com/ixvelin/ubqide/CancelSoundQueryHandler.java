/*
 * Forwards each mouse press, with its event, to the owning nexgen's CancelSoundQueryMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CancelSoundQueryHandler extends MouseAdapter {

    CancelSoundQueryHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.CancelSoundQueryMousePressed(evt);
    }

    private final nexgen owner;
}
