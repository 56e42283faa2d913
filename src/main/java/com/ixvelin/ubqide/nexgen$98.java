package com.ixvelin.ubqide;

import java.awt.event.ActionEvent;

class nexgen$98 extends Thread {

    nexgen$98(nexgen$97 outer1, ActionEvent ev) {
        this.outer1 = outer1;
        evt = ev;
    }

    /**
     * On non-editable boxes, only a plain left click (modifiers exactly 16, BUTTON1_MASK) on one
     * of the three placeholder entries upgrades the box.
     */
    public void run() {
        if (outer1.operand.isEditable()) {
            // Editable boxes submit only on "comboBoxEdited", when the edited text is committed.
            if (evt.getActionCommand().equals("comboBoxEdited"))
                outer1.owner.SubmitLineToken(outer1.operand, true);
        } else
        if (evt.getModifiers() == 16L && (outer1.operand.getSelectedItem() instanceof String) && (((String)outer1.operand.getSelectedItem()).equals("<enter literal>") || ((String)outer1.operand.getSelectedItem()).equals("<new label>") || ((String)outer1.operand.getSelectedItem()).equals("<enter bitmask>")))
            outer1.owner.UpgradeBox(outer1.operand);
    }

    private final ActionEvent evt;
    private final nexgen$97 outer1;
}
