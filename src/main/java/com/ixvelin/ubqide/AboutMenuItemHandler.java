/*
 * Forwards each mouse press, with its event, to the owning nexgen's aboutMenuItemMousePressed;
 * other mouse events do nothing.
 */
package com.ixvelin.ubqide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutMenuItemHandler extends MouseAdapter {

    AboutMenuItemHandler(nexgen n) {
        owner = n;
    }

    public void mousePressed(MouseEvent evt) {
        owner.aboutMenuItemMousePressed(evt);
    }

    private final nexgen owner;
}
