/*
 * Forwards each mouse press, with its event, to the owning nexgen's PRLMousePressed; other mouse
 * events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PRLMouseHandler extends MouseAdapter {

    PRLMouseHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.PRLMousePressed(evt);
    }

    private final nexgen owner;
}
