package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse press to the owner's DonewSoundQueryMousePressed handler.
 */
class nexgen$71 extends MouseAdapter {

    nexgen$71(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.DonewSoundQueryMousePressed(evt);
    }

    private final nexgen owner;
}
