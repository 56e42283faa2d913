/*
 * Forwards each mouse press to the owning nexgen's PresentVariable, with null as the first
 * argument and the event second.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PresentVariableHandler extends MouseAdapter {

    PresentVariableHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.PresentVariable(null, evt);
    }

    private final nexgen owner;
}
