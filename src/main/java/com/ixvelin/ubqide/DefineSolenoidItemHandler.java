/*
 * Forwards each mouse press, with its event, to the owning nexgen's
 * DefineSolenoidItemMousePressed; other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DefineSolenoidItemHandler extends MouseAdapter {

    DefineSolenoidItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.DefineSolenoidItemMousePressed(evt);
    }

    private final nexgen owner;
}
