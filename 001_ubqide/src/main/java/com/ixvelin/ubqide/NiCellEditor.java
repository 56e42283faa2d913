package com.ixvelin.ubqide;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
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
        return component;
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
