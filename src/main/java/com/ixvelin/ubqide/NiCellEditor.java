package com.ixvelin.ubqide;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.swing.table.TableCellEditor;

/**
 * Edits the JComponent cells of a table in place: the cell's own component is the editor, so
 * the text typed into a JTextPane cell stays in that cell.
 */
public class NiCellEditor extends AbstractCellEditor implements TableCellEditor {

    private Component component = null;
    private boolean invoked = false;

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        component = (Component)value;
        invoked = true;
        // typed text goes after the cell's text, as in a plain text cell
        if (component instanceof JTextComponent)
            ((JTextComponent)component).setCaretPosition(((JTextComponent)component).getDocument().getLength());
        return component;
    }

    /**
     * A mouse press only selects the cell, so the table itself gets the double-click (description)
     * and the right press (routine); typing into the selected cell starts the edit.
     */
    @Override
    public boolean isCellEditable(EventObject e) {
        return !(e instanceof MouseEvent);
    }

    @Override
    public Object getCellEditorValue() {
        return component;
    }

    /**
     * True once any cell of this editor's table has been edited.
     */
    public boolean invoked() {
        return invoked;
    }
}
