package com.ixvelin.ubqide;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.MenuSelectionManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

// This file is one excerpt of the nexgen class. It covers variable and timer list handling,
// menu and popup setup, and the construction of the display matrix table. The members below
// are declared in other excerpts and are used by the code here:
//   DefaultListModel PlatformNVRAMVarList
//   DefaultListModel PlatformPowerVarList
//   DefaultListModel PlatformBallVarList
//   DefaultListModel PlatformGameVarList
//   DefaultListModel GameNVRAMVarList
//   DefaultListModel GamePowerVarList
//   DefaultListModel GameBallVarList
//   DefaultListModel GameVarList
//   public void RebuildComboList(JComboBox box, DefaultListModel[] lists)
//   private void PasteLines(JList destination)
//   private void CopyLines(JList content)
//   private void TableMousePressed(JTable matrix, MouseEvent evt)
//   private void DeleteSelectedCommands(JList list)
//   private void PresentInitialValue()
//   private pinballVariable VariableIsUnique(String varName)
//   private void DisplayAssignment(ActionEvent evt)
//   static Class class$(String x0)
public class nexgen extends JApplet {

	protected MenuSelectionManager MenuManager;

	protected JTable SwitchMatrixTable;
  protected JTable LampMatrixTable;
  protected JTable DisplayMatrixTable;

  SimpleAttributeSet LabelAttrs = new SimpleAttributeSet();
  SimpleAttributeSet CellAttrs = new SimpleAttributeSet();

  int variableNumber = 0; // count of variables added
  pinballVariable VariableUT; // variable currently shown in the variable dialog

  DefaultListModel clipboard = new DefaultListModel(); // holding spot for commands being copied.
  int SaveToDate = 0; // track changes since last save.

  // column/row last right-clicked in the display table
  int DisplayX;
  /**
   * Both are -1 after a click outside any cell.
   */
  int DisplayY;

	DefaultListModel PlatformRoutines = new DefaultListModel();
	DefaultListModel GameRoutines = new DefaultListModel();

	// these are grouped so it's easy to query all variable lists
	// when looking up a variable name.
	DefaultListModel[] variableLists = { PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList,
		PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList };

	PopupMenu DisplayPopupMenu;

	private JOptionPane ConfirmPane;
	private JTextField DescriptionField;
	private PopupMenu EditPopUp;
	private JTextField ExpirationField;
	private JList GameTimerList;
	private PopupMenu HardwareOption;
	private JComboBox IVBox;
	private JComboBox MemBox;
	private JInternalFrame NameEntryFrame;
	private JTextField NameField;
	private MenuItem PasteRoutine;
	private JMenu PlatformMenu;
	private JList PlatformTimerList;
	private JCheckBox RepeatCheckbox;
	private JTextField RepeatField;
	private JComboBox RoutineBox;
	private JTextField SwitchIDField;
	private JLabel SwitchIDLabel;
	private JInternalFrame TimerFrame;
	private JTextField TimerNameField;
	private JComboBox TypeBox;
	private JInternalFrame VariableDialogFrame;
	private JTextField maximumField;
	private JTextField minimumField;

	/**
	 * Equal bounds pass.
	 */
	private boolean boundsCheck( int min, int max ) {
		if ( min <= max ) {
			return true;
		} else {
			return false;
		}
	}

	private void VariableItemMousePressed( pinballVariable targetItem, MouseEvent evt ) {
   	PresentVariable(targetItem,evt);
	}

	private void VariableItemMouseReleased( MouseEvent evt ) {
   	// Do nothing currently.
	}

	private void DeleteSelectedVariables(JList content) {
 		// stepping backwards through the selection keeps the removals from
		// shifting the positions of the entries still to be deleted.

		Object[] vi = content.getSelectedValues();

		// Entries are removed by value, not by index, with one RemovePinballVariable call for
		// each.
		for (int i = vi.length - 1; i >= 0; i--)
			RemovePinballVariable(content, vi[i]);
	}

	private void VariableActionRequest( Object parent, Object item, ActionEvent evt ) {
		// the remaining commands are only checked inside the "Delete" branch
		if (evt.getActionCommand().equals("Delete")) {
			if (item instanceof pinballVariable)
				DeleteSelectedVariables((JList) parent);
			else if (item instanceof RoutineHeader)
				DeleteSelectedCommands((JList) parent);
			else if (evt.getActionCommand().equals("Replicate"))
			// Replicate = duplicate this variable
				PastePinballVariable(parent, CopyPinballVariable((pinballVariable) item));
			else if (evt.getActionCommand().equals("Copy"))
				CopyLines((JList) parent);
			else if (evt.getActionCommand().equals("Paste"))
				PasteLines((JList) parent);
			else if (evt.getActionCommand().equals("Cut")) {
				CopyLines((JList) parent);
				DeleteSelectedVariables((JList) parent);
			} //Cut
		}

		if (clipboard == null)
			PasteRoutine.setEnabled(false);
		else
			PasteRoutine.setEnabled(true);

		// Clearing the selection path closes an open platform menu after the action.
		if (PlatformMenu.isSelected())
			MenuManager.clearSelectedPath();
	}

	// searches valid variable lists for a name to match a given menu item
	// can't directly go after the pinballObject since this is inside a menu.
	private pinballVariable getVariableFromItem( JMenuItem item ) {
		// Lists are searched in variableLists order and the first name match wins. Returns null
		// when no name matches. Every element must be a pinballVariable.
		for (int j = 0; j < variableLists.length; j++) {
			for (int i = 0; i < variableLists[j].getSize(); i++) {
				if (((pinballVariable) variableLists[j].getElementAt(i)).getName().equals(item.getText()))
					return (pinballVariable) variableLists[j].getElementAt(i);
			}
		}
		return null;
	}

	private pinballVariable CopyPinballVariable(pinballVariable item) {
		return (pinballVariable) item.clone();
	}

	private void PastePinballVariable(Object where, pinballVariable item) {
		// A non-null match means the name is taken. '1' is appended once, so "Score" becomes
		// "Score1".
		if (VariableIsUnique(item.getName()) != null)
			item.setName(item.getName() + '1');

		// take the persistence from the name of the list's scroll pane.
		item.setPersistence(((JList) where).getParent().getParent().getName());

		// getSelectedIndex is -1 with nothing selected, and AddListItem treats that as
		// alphabetical insertion.
		int pasteIndex = ((JList) where).getSelectedIndex();

		AddPinballVariable(where, item, pasteIndex);
		// AddListItem also increments SaveToDate, so a paste into a list counts twice.
		SaveToDate++;
	}

	private void RemovePinballVariable(Object parent, Object item) {

		// deletes the object, but may leave references to it as a popup menu, etc.

		DefaultListModel d = (DefaultListModel) ((JList) parent).getModel();
		// removeElement removes the first equal entry and does nothing when none is found.
		// SaveToDate is incremented either way.
		d.removeElement(item);
		SaveToDate++;

	} // (RemovePinballVariable)

	/**
	 * With names "Alpha" and "delta", "Beta" goes in at index 1. A name sorting after every entry
	 * falls through and is appended.
	 */
	private void AddListItem( JList list, pinballVariable item, int index ) {
		// without an index the item is inserted in alphabetical order (ignoring case).

		if (index < 0 )
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (item.getName().compareToIgnoreCase(((pinballVariable) list.getModel().getElementAt(i)).getName()) < 0) {
					((DefaultListModel) list.getModel()).add(i, item);
					return;
				}

		// if passed index is not negative, use it.  Otherwise push at the end of the list.

		((DefaultListModel) list.getModel()).add((index >= 0 ? index : list.getModel().getSize()), item);

		item.setParent(list.getModel());

		SaveToDate++;
	}

	/**
	 * Each step takes the first match: the first JTabbedPane, the scroll pane named after the
	 * item's persistence, its viewport, then the first JList. If any step finds nothing, the item
	 * is not added. Scroll pane names must therefore equal persistence values, the same names
	 * PastePinballVariable reads back.
	 */
	private void AddPaneItem( JInternalFrame frame, pinballVariable item ) {
		JTabbedPane pane = null;
		JScrollPane spane = null;
		JViewport port = null;

		// add a variable to the correct list.  We are given the frame
		// and the variable.  Find the scroll pane/viewport matching its persistence
		// and add the item to the list inside.

		for (int j = 0; j < frame.getContentPane().getComponentCount(); j++) {
			if (frame.getContentPane().getComponent(j) instanceof JTabbedPane) {
				pane = (JTabbedPane) frame.getContentPane().getComponent(j);
				break;
			}
		}

		if (pane != null)
			for (int i = 0; i < pane.getComponentCount(); i++)
				if (pane.getComponent(i) instanceof JScrollPane)
					if(item.getPersistence().equals(((JScrollPane) pane.getComponent(i)).getName())) {
						spane = (JScrollPane) pane.getComponent(i);
						break;
					}

		if (spane != null)
			for (int i = 0; i < spane.getComponentCount(); i++)
				if (spane.getComponent(i) instanceof JViewport) {
					port = (JViewport) spane.getComponent(i);
					break;
				}

		if (port != null)
			for (int i = 0; i < port.getComponentCount(); i++)
				if (port.getComponent(i) instanceof JList) {
					// for a viewport, we need to grab the list and insert the element
					// in alphabetical order.
					AddListItem((JList) port.getComponent(i), item, -1);
					return;
				}

	}

	private void AddMenuItem( final JMenu parent, String name, int index, final PopupMenu popup ) {
		final JMenuItem targetItem = new JMenuItem(name);

		targetItem.addMouseListener(new MouseAdapter() {
				public void mousePressed( MouseEvent evt ) {
           if (evt.getButton() == MouseEvent.BUTTON3) {
      if (popup != null) {
					// An AWT popup has to be added to a component before it can be shown with that
					// component as origin. Adding it here moves the shared popup onto this item.
					targetItem.add(popup);
					popup.show(targetItem, evt.getX(), evt.getY());
				} } else
					VariableSelected(parent, evt);
      }
		} );

		targetItem.addActionListener(new ActionListener() {
                 public void actionPerformed( ActionEvent evt ) {
				VariableActionRequest(parent, targetItem, evt);

			         } } );
		// An index of -1 appends the item at the end of the menu.
		parent.add(targetItem, index);
	}

	private void AddPinballVariable( Object parent, pinballVariable item, int index ) {
		if (parent instanceof JMenu) {
			AddMenuItem((JMenu) parent, item.getName(), index, EditPopUp);
		} else if (parent instanceof JList) {
			AddListItem((JList) parent, item, index);
		}

		// Counts every call, including a parent that is neither a menu nor a list.
		variableNumber++;

	} // (AddPinballVariable)

	private boolean ExistingVariable( pinballVariable targetItem ) {
		// A non-null result from VariableIsUnique is taken to mean the name already exists.
		if (VariableIsUnique(targetItem.getName()) == null)
			return false;
		else
			return true;
	}

	// timer lists present a timer, every other list presents a variable.

	private void VariableSelected( Object parent, MouseEvent evt ) {

		// Identity comparison, so only the two timer lists present a timerStructure.
		if ((parent != PlatformTimerList) && (parent != GameTimerList))
			PresentVariable(((pinballVariable) ((JList) parent).getSelectedValue()), evt);
    else
			PresentTimer(((timerStructure) ((JList) parent).getSelectedValue()), evt);
	}

	/**
	 * Every combo item must be a RoutineHeader. Returns -1 when no name matches, which
	 * setSelectedIndex takes as clearing the selection.
	 */
	private int GetComboBoxIndex( JComboBox box, String name ) {
		for (int i = 0; i < box.getModel().getSize(); i++) {
			if (((RoutineHeader) box.getItemAt(i)).getName().equals(name))
				return i;
		}

		return -1;
	}

	private void PresentTimer( timerStructure ts, MouseEvent evt ) {
		if (ts == null) {
			ts = new timerStructure();
		} else {
			// locate routine name and point to it.
			RoutineBox.setSelectedIndex(GetComboBoxIndex(RoutineBox, ts.getRoutine().getName()));
		}

		TimerNameField.setText(ts.getName());
		// Selecting the whole name lets typing replace it.
		TimerNameField.setSelectionStart(0);
		TimerNameField.setSelectionEnd(ts.getName().length());

		DefaultListModel routineLists[] = { PlatformRoutines, GameRoutines };

		RebuildComboList(RoutineBox, routineLists);

		RoutineBox.setSelectedItem(ts.getRoutine());
		ExpirationField.setText(Integer.toString(ts.getTime()));
		RepeatField.setText(Integer.toString(ts.getCount()));
		RepeatCheckbox.setSelected(ts.getLooping());

		TimerNameField.requestFocus();
		TimerFrame.setVisible(true);
	}

	private void PresentVariable( pinballVariable pv, MouseEvent evt ) {
		// without a variable, present a fresh one with its name selected.

	  if (pv == null) {
			pv = new pinballVariable();
			NameField.setText(pv.getName());
			NameField.setSelectionStart(0);
			NameField.setSelectionEnd(pv.getName().length());
		} //pv.null
		else
			NameField.setText(pv.getName());

		TypeBox.setSelectedItem(pv.getType());
		MemBox.setSelectedItem(pv.getPersistence());
		minimumField.setText(String.valueOf(pv.getMin()));
		maximumField.setText(String.valueOf(pv.getMax()));

		PresentInitialValue();

		// Add the initial value to the IV box if this wasn't a boolean
		// then select it.
		if (!pv.getType().equals("Boolean"))
			IVBox.addItem(pv.getInitialValue());

		// For non-Boolean types the value was just added to the box, so this selection can find
		// it.
		IVBox.setSelectedItem(pv.getInitialValue());

		VariableUT = pv;
		VariableDialogFrame.setVisible(true);
		try {
			// A vetoed selection is ignored. The frame stays visible and is still moved to the
			// front.
			VariableDialogFrame.setSelected(true);
		} catch ( PropertyVetoException pve ) { ;
		}

		VariableDialogFrame.moveToFront();
		NameField.requestFocus();
	}

	private void AddEnDis( final JMenu targetMenu ) {
		targetMenu.addActionListener(new ActionListener() {
                 public void actionPerformed( ActionEvent evt ) {
				PlatformActionPerformed(targetMenu, evt);
			                        } } );

		targetMenu.addMouseListener(new MouseAdapter() {
                                 public void mousePressed( MouseEvent evt ) {
				PlatformMenuMousePressed(targetMenu, evt);
			         }
                                 public void mouseReleased( MouseEvent evt ) {
				PlatformMenuMouseReleased(targetMenu, evt);
			                             }
                                   } );
	}

	private void PlatformActionPerformed( JMenu menuItem, ActionEvent evt ) {
		// Commands must match exactly, in lowercase.
		if (evt.getActionCommand().equals("disable")) {
			menuItem.setEnabled(false);
		}

		if (evt.getActionCommand().equals("enable")) {
			menuItem.setEnabled(true);
		}
	}

	private void PlatformMenuMousePressed( JMenu menuItem, MouseEvent evt ) {
		if (evt.getButton() == MouseEvent.BUTTON3) {
			// The shared HardwareOption popup moves to whichever menu was last right-clicked, so
			// it can be shown there.
			menuItem.add(HardwareOption);
			HardwareOption.show(menuItem, evt.getX(), evt.getY());
		}
	}

	private void DisplayTableMousePressed( MouseEvent evt ) {
		System.out.println("Debug EVT - DisplayTableMousePressed");

		if (evt.getButton() == MouseEvent.BUTTON3) {
			DisplayMatrixTable.add(DisplayPopupMenu);
			DisplayPopupMenu.show(DisplayMatrixTable, evt.getX(), evt.getY());

			// store row/column for later insertion
			DisplayX = DisplayMatrixTable.columnAtPoint(evt.getPoint());
			DisplayY = DisplayMatrixTable.rowAtPoint(evt.getPoint());
		}
	}

	private void PlatformMenuMouseReleased( JMenu menuItem, MouseEvent evt ) {
	}

	// shows the name entry frame for a cell of the lamp or switch matrix table.
	private void MTIF(JTable table, int row, int col) {
		try {
			// A negative row or column falls back to the lamp table's selection whatever table was
			// passed, and an unselected axis defaults to 1.
			if (row < 0 || col < 0) {
				row = LampMatrixTable.getSelectedRow();
				col = LampMatrixTable.getSelectedColumn();

				if (row == -1)
					row = 1;

				if (col == -1)
					col = 1;
			}

			// Row and column are joined as text, so row 2, column 3 shows " 23 ".
			SwitchIDField.setText(" " + row + col + " ");

			DefaultStyledDocument doc;

			// pick the cell document from the table that was asked about.

			if (table == LampMatrixTable) {
				NameEntryFrame.setTitle("Lamp Identification");
				SwitchIDLabel.setText("Lamp vector ID");
				// col + 1 skips the label column. The cell must be a JTextPane backed by a
				// DefaultStyledDocument or the casts throw.
				doc = (DefaultStyledDocument) ((JTextPane) LampMatrixTable.getValueAt(row, col + 1)).getDocument();
			} else if (table == SwitchMatrixTable) {
				NameEntryFrame.setTitle("Switch Identification");
				SwitchIDLabel.setText("Switch vector ID");
				doc = (DefaultStyledDocument) ((JTextPane) SwitchMatrixTable.getValueAt(row, col + 1)).getDocument();
			} else return;

			DescriptionField.setText(doc.getText(0,doc.getLength()));

		} catch (BadLocationException ble) {
			System.out.println("Invalid table entry request.");
		} // thrown by getText

		// Also reached after a BadLocationException, in which case the description field keeps its
		// previous text.
		NameEntryFrame.setVisible(true);
	}

	/**
	 * With nothing selected both indices are -1, which sends MTIF to its lamp-table fallback.
	 */
	private void MatrixTableInfoHandler( KeyEvent evt, JTable QueryTable ) {
		// keyboard request for cell info
		MTIF( QueryTable, QueryTable.getSelectedRow(), QueryTable.getSelectedColumn() );

		// Shows the frame even when MTIF returned early for another table.
		NameEntryFrame.setVisible(true);
	}

	public JTable PrepTable( Object cellName[][], Object columnNames[] ) {
		JTable pTable;

		// renderers and editors are chosen by the class of each cell's value.

		pTable = new JTable(cellName, columnNames) {
                                 // When a column has no renderer of its own and reports
                                 // Object.class, as every column of an array-built table does, the
                                 // runtime class of the cell value is used instead.
                                 // getDefaultRenderer then walks up the superclasses, so a
                                 // JTextPane cell reaches the renderer registered for
                                 // JComponent.class below. A null cell keeps the Object renderer.
                                 public TableCellRenderer getCellRenderer( int row, int column ) {
					TableColumn tableColumn = getColumnModel().getColumn(column);
					TableCellRenderer renderer = tableColumn.getCellRenderer();

					if (renderer == null) {
						Class c = getColumnClass(column);
						if (c.equals(Object.class)) {
							Object o = getValueAt(row, column);

							if (o != null)
								c = getValueAt(row, column).getClass();
						}
						renderer = getDefaultRenderer(c);
					} // end null test

					return renderer;
				                         }

                                 // Same lookup as the renderer, so JComponent cells are edited by
                                 // the NiCellEditor registered below.
                                 public TableCellEditor getCellEditor( int row, int column ) {
					TableColumn tableColumn = getColumnModel().getColumn(column);
					TableCellEditor editor = tableColumn.getCellEditor();

					if (editor == null) {
						Class c = getColumnClass(column);
						if (c.equals(Object.class)) {
							Object o = getValueAt(row, column);

							if (o != null)
								c = getValueAt(row, column).getClass();
						}
						editor = getDefaultEditor(c);
					}
					return editor;
				                         }
		}; //pTable

		// special renderer override in JTable for this particular environment.

		pTable.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());

		final NiCellEditor pEditor = new NiCellEditor();
		pTable.setDefaultEditor(JComponent.class, pEditor);

		return pTable;

	}

	private void BuildDisplayFrame(int row, int col, JInternalFrame MatrixFrame) {
		JTextPane[][] cellName;
		int i, j;

		JScrollPane MatrixScroller = new JScrollPane();

		// Column 0 holds the row label, so data cell (i, j) sits in column j + 1. MTIF reads cells
		// with the same offset.
		cellName = new JTextPane[row][col + 1];
		String[] columnNames = new String[col + 1];

		columnNames[0] = "";

		try {
			for (i = 0; i < row; i++) {
				for (j = 0; j < col; j++) {

					if (i == 0)
						columnNames[j + 1] = "Segment " + Integer.toHexString(j);

					DefaultStyledDocument doc = new DefaultStyledDocument();
					// Cell text uses hex indices, so row 10, column 11 reads "padb ".
					doc.insertString(doc.getLength(),
							new String("p" + Integer.toHexString(i) + "d" + Integer.toHexString(j) + " "), CellAttrs);

					cellName[i][j + 1] = new JTextPane(doc);

				} // for j

				// label cell at the start of each row

				DefaultStyledDocument doc = new DefaultStyledDocument();
				doc.insertString(doc.getLength(), new String("Display Bank #" + Integer.toHexString(i)), LabelAttrs);
				cellName[i][0] = new JTextPane(doc);

			} // for i (rows)

		} catch (BadLocationException ble) {
			// A failed insert beeps and leaves the remaining cells null, and those render through
			// the Object renderer.
			Toolkit.getDefaultToolkit().beep();
		} // fill table...

		DisplayMatrixTable = PrepTable(cellName, columnNames);

		DisplayMatrixTable.setRowHeight(80);
		DisplayMatrixTable.setRowSelectionAllowed(false);
		DisplayMatrixTable.setIntercellSpacing(new Dimension(4, 4));

		MatrixScroller.setViewportView(DisplayMatrixTable);

		MatrixFrame.setSize(500, 200);
		MatrixFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		MatrixFrame.setVisible(true);

		// build a display routine popup/pulldown menu.

		String num;

		ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION);
		// The dialog returns null on cancel. Null and non-numeric text both make Integer.parseInt
		// throw NumberFormatException. Zero or a negative count builds an empty popup.
		num = ConfirmPane.showInputDialog(ConfirmPane, "Maximum possible players: ", "Player Count",
				JOptionPane.QUESTION_MESSAGE);

		DisplayPopupMenu = new PopupMenu();

		// Generate n menuitems of form
		// "Player n least sig. digit" (also the cmd string)

		for (int k = 1; k <= Integer.parseInt(num); k++) {
			// The label doubles as the action command, so 2 players give "Player 1 least sig.
			// digit" and "Player 2 least sig. digit".
			MenuItem dpmi = new MenuItem("Player " + k + " least sig. digit");
			dpmi.setActionCommand("Player " + k + " least sig. digit");
			dpmi.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed( ActionEvent evt ) {
				DisplayAssignment(evt);
			                                          } } );
			DisplayPopupMenu.add(dpmi);
		}

		// The listener is attached only after DisplayPopupMenu exists, since the press handler
		// shows it.
		DisplayMatrixTable.addMouseListener(new MouseAdapter() {
   public void mousePressed( MouseEvent evt ) {
				DisplayTableMousePressed(evt);
			          } } );

	}

	private void AddHandlers( JTable table ) {

		table.addMouseListener(new MouseAdapter() {
      public void mousePressed( MouseEvent evt ) {
				TableMousePressed(SwitchMatrixTable, evt);
      }
		} );


	}

}
