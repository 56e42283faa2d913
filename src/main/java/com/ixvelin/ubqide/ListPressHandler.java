/*
 * Forwards each mouse press, with its event, to the owning nexgen's ListMousePressed; other mouse
 * events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListPressHandler extends MouseAdapter {

    ListPressHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.ListMousePressed(evt);
    }

    private final nexgen owner;
}
