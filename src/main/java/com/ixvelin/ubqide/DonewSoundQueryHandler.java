/*
 * Forwards each mouse press, with its event, to the owning nexgen's DonewSoundQueryMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DonewSoundQueryHandler extends MouseAdapter {

    DonewSoundQueryHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.DonewSoundQueryMousePressed(evt);
    }

    private final nexgen owner;
}
