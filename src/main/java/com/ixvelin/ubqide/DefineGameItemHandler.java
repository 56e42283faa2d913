/*
 * Forwards each mouse press, with its event, to the owning nexgen's DefineGameItemMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DefineGameItemHandler extends MouseAdapter {

    DefineGameItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.DefineGameItemMousePressed(evt);
    }

    private final nexgen owner;
}
