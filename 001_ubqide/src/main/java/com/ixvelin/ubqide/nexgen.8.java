package com.ixvelin.ubqide;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultListModel;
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
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

public class nexgen extends javax.swing.JApplet
{
	// Variable management
	private JTextField NameField;
	private JTextField DescriptionField;
	private JTextField minimumField, maximumField;
	// Table cell text attributes
	SimpleAttributeSet LabelAttrs = new SimpleAttributeSet();
	SimpleAttributeSet CellAttrs = new SimpleAttributeSet();
	int variableNumber = 0; // count of variables added
	pinballVariable VariableUT;  // variable currently being edited
	protected JTable SwitchMatrixTable;
	protected JTable LampMatrixTable;
	protected JTable DisplayMatrixTable;
	protected JTable SolenoidTable;
	protected JTable SoundTable;
	private JLabel SwitchIDLabel;
	// Cell under the last right click on the display table
	int DisplayX, DisplayY;
	// Routine lists offered in the timer dialog
	DefaultListModel PlatformRoutines = new DefaultListModel();
	DefaultListModel GameRoutines = new DefaultListModel();
	// Player digit assignment popup for the display table
	PopupMenu DisplayPopupMenu;
	private JCheckBox AuxCheck;
	JOptionPane ConfirmPane;
	private JCheckBox ContinuousCheck;
	private JInternalFrame DisplayFrame;
	private PopupMenu EditPopUp;
	private JTextField ExpirationField;
	private JList GameTimerList;
	private PopupMenu HardwareOption;
	private JComboBox IVBox;
	private JInternalFrame LampMatrixFrame;
	private JComboBox MemBox;
	private JInternalFrame NameEntryFrame;
	private JList PlatformTimerList;
	private JCheckBox QueryCheck;
	private JCheckBox RepeatCheckbox;
	private JTextField RepeatField;
	private JComboBox RoutineBox;
	private JInternalFrame SolenoidTableFrame;
	private JInternalFrame SoundTableFrame;
	private JTextField SwitchIDField;
	private JInternalFrame SwitchMatrixFrame;
	private JInternalFrame TimerFrame;
	private JTextField TimerNameField;
	private JComboBox TypeBox;
	private JInternalFrame VariableDialogFrame;

	/**
	 * Walks down to the list in four steps: the first JTabbedPane in the frame, the JScrollPane
	 * whose name equals the item's persistence, its JViewport, then the first JList. If any step
	 * finds nothing, the item is silently not added.
	 */
	private void AddPaneItem(JInternalFrame target, pinballVariable item)
	{
		JTabbedPane MainTP = null;
		JScrollPane PaneSP = null;
		JViewport PaneVP = null;

		// Get our TabPane (the first one found)
		for (int i = 0; i < target.getContentPane().getComponentCount(); i++)
		{
			if (target.getContentPane().getComponent(i) instanceof JTabbedPane)
			{
				MainTP = (JTabbedPane) target.getContentPane().getComponent(i);
				break;
			}
		}

		if (MainTP != null)
		{
			// Get our SP
			for (int i = 0; i < MainTP.getComponentCount(); i++)
			{
				// getPersistence() must not be null here, as equals is called on it.
				if (MainTP.getComponent(i) instanceof JScrollPane && (item.getPersistence()).equals(((JScrollPane) MainTP.getComponent(i)).getName()))
				{
					PaneSP = (JScrollPane) MainTP.getComponent(i);
					break;
				}
			}
		}

		if (PaneSP != null)
		{
			// Get our VP
			for (int i = 0; i < PaneSP.getComponentCount(); i++)
			{
				if (PaneSP.getComponent(i) instanceof JViewport)
				{
					PaneVP = (JViewport) PaneSP.getComponent(i);
					break;
				}
			}
		}

		if (PaneVP != null)
		{
			for (int i = 0; i < PaneVP.getComponentCount(); i++)
			{
				if (PaneVP.getComponent(i) instanceof JList)
				{
					// get our list and add the item
					AddListItem((JList) PaneVP.getComponent(i), item, -1);
					break;
				}
			}
		}
	}

	/**
	 * The EditPopUp parameter shadows the field of the same name.
	 */
	private void AddMenuItem(final JMenu parent, final String name, int index, PopupMenu EditPopUp)
	{
		final JMenuItem targetItem = new JMenuItem(name);
		targetItem.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent evt)
			{
				if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
				{
					// The popup is added to this item so the item becomes its parent, which show()
					// requires of its origin. Adding it to another item moves it there.
					targetItem.add(EditPopUp);
					EditPopUp.show(targetItem, evt.getX(), evt.getY());
				}
			}
		});

		targetItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				VariableActionRequest(parent, targetItem, evt);
			}
		});

		parent.add(targetItem, index);
	}

	/**
	 * Function to manage adding pinball variable to the appropriate structure.
	 * if the reference is a JList, it is added to the JList.
	 * if the reference is a JMenu, it is added to the JMenu.
	 * in all other cases it is not added, but still counted.
	 */
	private void AddPinballVariable(Object target, pinballVariable item, int index)
	{
		// The variable count goes up even when the target is neither a menu nor a list.
		if (target instanceof JMenu)
		{
			AddMenuItem((JMenu) target, item.getName(), index, EditPopUp);
		} else if (target instanceof JList)
		{
			AddListItem((JList) target, item, index);
		}
		variableNumber++;
	}

	/**
	 * Check to see if a variable of a given name exists.
	 */
	private boolean ExistingVariable(pinballVariable targetItem)
	{
		// Returns true whenever VariableIsUnique returns a non-null value for the name.
		if (VariableIsUnique(targetItem.getName()) == null)
			return false;
		else
			return true;
	}

	/**
	 * Present the timer or variable selected in the given list.
	 */
	final void VariableSelected(Object parent, MouseEvent evt)
	{
		// The two timer lists hold timerStructure entries and every other list holds
		// pinballVariable entries. An empty selection gives null, which opens a new entry.
		if (parent != PlatformTimerList && parent != GameTimerList)
		{
			PresentVariable((pinballVariable) ((JList) parent).getSelectedValue(), evt);
		} else
		{
			PresentTimer((timerStructure) ((JList) parent).getSelectedValue(), evt);
		}
	}

	// Index of the routine with the given name in the box, or -1
	private int GetComboBoxIndex(JComboBox box, String name)
	{
		for (int i = 0; i < box.getModel().getSize(); i++)
		{
			// Every item in the box must be a RoutineHeader, or the cast throws.
			if (((RoutineHeader) box.getItemAt(i)).getName().equals(name))
			{
				return i;
			}
		}
		return -1;
	}

	///////////////////////////////////////////////////////////////////////////////
	// Timer routines
	///////////////////////////////////////////////////////////////////////////////
	private void PresentTimer(timerStructure ts, MouseEvent evt)
	{
		if (ts == null)
		{
			ts = new timerStructure();
		} else
		{
			// select the timer's routine
			RoutineBox.setSelectedIndex(GetComboBoxIndex(RoutineBox, ts.getRoutine().getName()));
		}

		// set dialog text fields for user manipulation

		TimerNameField.setText(ts.getName());
		// The whole name is selected so that typing replaces it.
		TimerNameField.setSelectionStart(0);
		TimerNameField.setSelectionEnd(ts.getName().length());

		DefaultListModel[] routineLists = {PlatformRoutines, GameRoutines};
		RebuildComboList(RoutineBox, routineLists);
		// The rebuild replaces the box contents, so the routine is selected again afterwards.
		RoutineBox.setSelectedItem(ts.getRoutine());

		// expiration and repeat settings
		ExpirationField.setText(Integer.toString(ts.getTime()));
		RepeatField.setText(Integer.toString(ts.getCount()));
		RepeatCheckbox.setSelected(ts.getLooping());

		TimerNameField.requestFocus();
		TimerFrame.setVisible(true);
	}

	///////////////////////////////////////////////////////////////////////////////
	// Variable presentation and processing
	///////////////////////////////////////////////////////////////////////////////
	final void PresentVariable(pinballVariable pv, MouseEvent evt)
	{
		// Only a new variable gets its name preselected.
		if (pv == null)
		{
			pv = new pinballVariable();
			NameField.setText(pv.getName());
			NameField.setSelectionStart(0);
			NameField.setSelectionEnd(pv.getName().length());
		} else
		{
			NameField.setText(pv.getName());
		}

		TypeBox.setSelectedItem(pv.getType());

		MemBox.setSelectedItem(pv.getPersistence());

		minimumField.setText(String.valueOf(pv.getMin()));
		maximumField.setText(String.valueOf(pv.getMax()));
		PresentInitialValue();
		// Boolean variables do not have their own initial value added to the choices.
		if (!pv.getType().equals("Boolean"))
		{
			// offer the variable's own initial value as a choice
			IVBox.addItem(pv.getInitialValue());
		}
		IVBox.setSelectedItem(pv.getInitialValue());

		// Keep the variable under edit
		VariableUT = pv;
		VariableDialogFrame.setVisible(true);
		try
		{
			VariableDialogFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException pve)
		{
		}
		VariableDialogFrame.moveToFront();
		NameField.requestFocus();
	}

	private void AddEnDis(JMenu targetMenu)
	{
		targetMenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				PlatformActionPerformed(targetMenu, evt);
			}
		});

		targetMenu.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent evt)
			{
				PlatformMenuMousePressed(targetMenu, evt);
			}

			public void mouseReleased(MouseEvent evt)
			{
				PlatformMenuMouseReleased(targetMenu, evt);
			}
		});

	}

	private void PlatformActionPerformed(JMenu menuItem, ActionEvent evt)
	{
		// Any command other than "disable" or "enable" leaves the menu unchanged.
		if (evt.getActionCommand().equals("disable"))
		{
			menuItem.setEnabled(false);
		}
		if (evt.getActionCommand().equals("enable"))
		{
			menuItem.setEnabled(true);
		}
	}

	final void PlatformMenuMousePressed(JMenu menuItem, MouseEvent evt)
	{
		// Button 3 is MouseEvent.BUTTON3, the right button on a usual mouse.
		if ((evt.getButton() == 3))
		{
			menuItem.add(HardwareOption);
			HardwareOption.show(menuItem, evt.getX(), evt.getY());
		}
	}

	final void DisplayTableMousePressed(MouseEvent evt)
	{
		System.out.println("Debug EVT - DisplayTableMousePressed");
		if ((evt.getButton() == 3))
		{
			// An AWT popup can only be shown relative to a component inside its parent, so it is
			// attached to the table first.
			DisplayMatrixTable.add(DisplayPopupMenu);
			DisplayPopupMenu.show(DisplayMatrixTable, evt.getX(), evt.getY());
			// Column and row are kept for the popup's action handler. Either is -1 when the click
			// falls outside the table's cells.
			DisplayX = DisplayMatrixTable.columnAtPoint(evt.getPoint());
			DisplayY = DisplayMatrixTable.rowAtPoint(evt.getPoint());
		}
	}

	final void PlatformMenuMouseReleased(JMenu menuItem, MouseEvent evt)
	{
		// Do nothing.
	}


	/**
	 * With a negative row or column, the selection of the lamp table is used for whichever table
	 * is passed, and an empty selection falls back to 1.
	 */
	private void MTIF(JTable table, int row, int column)
	{
		try
		{
			DefaultStyledDocument ComponentName;
			if (row < 0 || column < 0)
			{
				row = LampMatrixTable.getSelectedRow();
				column = LampMatrixTable.getSelectedColumn();
				if (row == -1)
				{
					row = 1;
				}
				if (column == -1)
				{
					column = 1;
				}
			}

			// Row and column are joined in decimal with no separator, e.g. row 1, column 12 gives
			// " 112 ".
			SwitchIDField.setText(" " + row + column + " ");

			if (table == LampMatrixTable)
			{
				NameEntryFrame.setTitle("Lamp Identification");
				SwitchIDLabel.setText("Lamp vector ID");
				// Reads the pane one column to the right of the given column.
				ComponentName = (DefaultStyledDocument) ((JTextPane) LampMatrixTable.getValueAt(row, column + 1)).getDocument();
			} else if (table == SwitchMatrixTable)
			{
				NameEntryFrame.setTitle("Switch Identification");
				SwitchIDLabel.setText("Switch vector ID");
				ComponentName = (DefaultStyledDocument) ((JTextPane) SwitchMatrixTable.getValueAt(row, column + 1)).getDocument();
			} else
			{
				// Any other table leaves here without showing the dialog. MatrixTableInfoHandler
				// shows it anyway.
				return;
			}
			DescriptionField.setText(ComponentName.getText(0, ComponentName.getLength()));
		}
		catch (BadLocationException ble)
		{
			System.out.println("Invalid table entry request.");
		}
		NameEntryFrame.setVisible(true);
	}

	/**
	 * evt is not used, so the mouse handler passes null.
	 */
	final void MatrixTableInfoHandler(KeyEvent evt, JTable QueryTable)
	{
		MTIF(QueryTable, QueryTable.getSelectedRow(), QueryTable.getSelectedColumn());
		// This also shows the dialog when MTIF returned early for a table that is neither lamp nor
		// switch.
		NameEntryFrame.setVisible(true);
	}

	/**
	 * Cells are panes, so a JComponent renderer and editor are registered for them.
	 */
	public JTable PrepTable(Object[][] cellName, Object[] columnName)
	{
		final JTable pTable = new JTable(cellName, columnName)
		{

		};

		// Set a default renderer for the JTable
		pTable.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
		// Set a default editor for the JTable
		final NiCellEditor pEditor = new NiCellEditor();
		pTable.setDefaultEditor(JComponent.class, pEditor);

		return pTable;
	}

	/**
	 * Builds the display grid: column 0 holds the bank label and columns 1 to columns hold one
	 * pane per segment.
	 */
	private void BuildDisplayFrame(int rows, int columns, JInternalFrame MatrixFrame)
	{
		JTextPane[][] ComponentName;
		JScrollPane MatrixScroller = new JScrollPane();
		DefaultStyledDocument BaseDocument;
		String[] ComponentTitle;

		int i, j;

		ComponentTitle = new String[(columns + 1)];
		ComponentName = new JTextPane[rows][(columns + 1)];
		ComponentTitle[0] = "";
		try
		{
			for (i = 0; i < rows; i++)
			{
				for (j = 0; j < columns; j++)
				{
					if (i == 0)
					{ // build header only once
						ComponentTitle[j + 1] = "Segment " + Integer.toHexString(j);
					}
					BaseDocument = new DefaultStyledDocument();
					// Names are zero-based hex here, so row 10, column 3 gives "pad3 ".
					BaseDocument.insertString(BaseDocument.getLength(), new String("p" +
							Integer.toHexString(i) + "d" + Integer.toHexString(j) +
							" "), CellAttrs);
					ComponentName[i][j + 1] = new JTextPane(BaseDocument);
				}
				BaseDocument = new DefaultStyledDocument();
				BaseDocument.insertString(BaseDocument.getLength(), new String("Display Bank #" +
						Integer.toHexString(i)), LabelAttrs);
				ComponentName[i][0] = new JTextPane(BaseDocument);
			}
		}
		catch (BadLocationException ble)
		{
			Toolkit.getDefaultToolkit().beep();
		}

		DisplayMatrixTable = PrepTable(ComponentName, ComponentTitle);
		DisplayMatrixTable.setRowHeight(80);
		DisplayMatrixTable.setRowSelectionAllowed(false);

		DisplayMatrixTable.setIntercellSpacing(new Dimension(4, 4));
		MatrixScroller.setViewportView(DisplayMatrixTable);

		MatrixFrame.setSize(500, 200);
		MatrixFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);

		MatrixFrame.setVisible(true);

		ConfirmPane.setOptionType(JOptionPane.YES_NO_OPTION);
		// Message type 3 is JOptionPane.QUESTION_MESSAGE.
		String num = ConfirmPane.showInputDialog(ConfirmPane, "Maximum possible players: ", "Player Count", 3);
		DisplayPopupMenu = new PopupMenu();
		// Cancel returns null, and both that and non-numeric text make parseInt throw
		// NumberFormatException after the frame is already shown. Zero or a negative count leaves
		// the popup empty.
		for (int k = 1; k <= Integer.parseInt(num); k++)
		{
			MenuItem dpmi = new MenuItem("Player " + k + " least sig. digit");
			// The command carries the player number, e.g. 2 players give "Player 1 least sig.
			// digit" and "Player 2 least sig. digit".
			dpmi.setActionCommand("Player " + k + " least sig. digit");
			dpmi.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					DisplayAssignment(evt);
				}
			});

			DisplayPopupMenu.add(dpmi);
		}
		DisplayMatrixTable.addMouseListener(new MouseAdapter()
		{

			public void mousePressed(MouseEvent evt)
			{
				DisplayTableMousePressed(evt);
			}
		});
	}

	private void AddHandlers(JTable table)
	{
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				if (evt.getClickCount() == 2)
					MatrixTableInfoHandler(null, (JTable) evt.getSource());
			}
		});
	}

	private void BuildQueryFrame(int rows, int columns, JInternalFrame MatrixFrame)
	{
		JTextPane[][] ComponentName;
		JScrollPane MatrixScroller = new JScrollPane();
		DefaultStyledDocument BaseDocument;
		String[] ComponentTitle;
		String TitleName;
		String RowName;

		int i, j;

		if (MatrixFrame == SwitchMatrixFrame)
		{
			TitleName = "Strobe ";
			RowName = "Return ";

			// With this box ticked, an extra "Dedicated" column is filled with "unused" panes.
			if (QueryCheck.isSelected())
			{
				ComponentTitle = new String[(columns + 2)];
				ComponentName = new JTextPane[rows][(columns + 2)];
				ComponentTitle[(columns + 1)] = "Dedicated";
			} else
			{
				ComponentTitle = new String[(columns + 1)];
				ComponentName = new JTextPane[rows][(columns + 1)];
			}

		} else if (MatrixFrame == LampMatrixFrame)
		{
			TitleName = "Lamp ";
			RowName = "Latch ";
			// With this box ticked, the row count doubles. Rows rows to 2*rows-1 get "Aux. Latch"
			// labels and cells named "1" followed by the hex row and column.
			if (QueryCheck.isSelected())
			{
				ComponentName = new JTextPane[(rows * 2)][(columns + 1)];
			} else
			{
				ComponentName = new JTextPane[rows][(columns + 1)];
			}
			ComponentTitle = new String[(columns + 1)];
		} else if (MatrixFrame == SolenoidTableFrame)
		{
			TitleName = "Primary Drivers";
			RowName = "Solenoid #";
			int TableWidth = columns + 1;
			if (AuxCheck.isSelected())
			{
				TableWidth++;
			}
			if (ContinuousCheck.isSelected())
			{
				TableWidth++;
			}
			ComponentTitle = new String[(TableWidth)];
			ComponentName = new JTextPane[rows][(TableWidth)];

			// The width is counted again so the titles land in the same order as the cells below:
			// aux first, then continuous.
			TableWidth = columns + 1;
			if (AuxCheck.isSelected())
			{
				ComponentTitle[(TableWidth++)] = "Aux. Driver Board";
			}
			if (ContinuousCheck.isSelected())
			{
				ComponentTitle[(TableWidth++)] = "Continuous Sol.s";
			}
		} else if (MatrixFrame == SoundTableFrame)
		{
			TitleName = "Description";
			RowName = "Sound #";
			int TableWidth = columns + 1;
			ComponentTitle = new String[(TableWidth)];
			ComponentName = new JTextPane[rows][TableWidth];
		} else {
			TitleName = "Segment ";
			RowName = "Display Bank #";
			ComponentTitle = new String[(columns + 1)];
			ComponentName = new JTextPane[rows][(columns + 1)];
		}
		ComponentTitle[0] = "";

		try
		{
			for (i = 0; i < rows; i++)
			{
				for (j = 0; j < columns; j++)
				{
					// Headers are written only from row 0, so rows of 0 leaves every title but the
					// first null. Solenoid and sound tables get a single title at index 1 instead.
					if (i == 0
							&& MatrixFrame != SolenoidTableFrame
							&& MatrixFrame != SoundTableFrame)
					{	 // build header only once
						ComponentTitle[j + 1] = TitleName + Integer.toString(j);
					}
					BaseDocument = new DefaultStyledDocument();
					if (MatrixFrame == DisplayFrame)
					{
						BaseDocument.insertString(BaseDocument.getLength(), new String("p" +
								Integer.toHexString(i + 1) + "d" + Integer.toHexString(j + 1) +
								" "), CellAttrs);
					} else if (MatrixFrame == SolenoidTableFrame)
					{
						BaseDocument.insertString(BaseDocument.getLength(), new String("sol " +
								Integer.toHexString(i + 1)), CellAttrs);
					} else if (MatrixFrame == SoundTableFrame)
					{
						BaseDocument.insertString(BaseDocument.getLength(), new String(Integer.toHexString(i + 1) +
								" "), CellAttrs);
					} else
					{
						BaseDocument.insertString(BaseDocument.getLength(), new String(Integer.toHexString(i) + "" +
								Integer.toHexString(j) + " "), CellAttrs);
					}
					ComponentName[i][j + 1] = new JTextPane(BaseDocument);
					if (MatrixFrame == LampMatrixFrame && QueryCheck.isSelected())
					{
						BaseDocument = new DefaultStyledDocument();
						BaseDocument.insertString(BaseDocument.getLength(), new String("1" +
								Integer.toHexString(i) + "" + Integer.toHexString(j) +
								" "), CellAttrs);
						ComponentName[rows + i][j + 1] = new JTextPane(BaseDocument);
					}
				}
				BaseDocument = new DefaultStyledDocument();
				// Switch returns are numbered from 0 and every other table from 1, e.g. the first
				// row is "Return 0" but "Lamp 1"... "Latch 1".
				if (MatrixFrame == SwitchMatrixFrame)
				{
					BaseDocument.insertString(BaseDocument.getLength(), new String(RowName + Integer.toHexString(i)), LabelAttrs);
				} else
				{
					BaseDocument.insertString(BaseDocument.getLength(), new String(RowName + Integer.toHexString(i + 1)), LabelAttrs);
				}
				ComponentName[i][0] = new JTextPane(BaseDocument);
				if (MatrixFrame == LampMatrixFrame && QueryCheck.isSelected())
				{
					BaseDocument = new DefaultStyledDocument();
					BaseDocument.insertString(BaseDocument.getLength(), new String("Aux. " + RowName + Integer.toHexString(i + 1)), LabelAttrs);
					ComponentName[rows + i][0] = new JTextPane(BaseDocument);
				}
				if (MatrixFrame == SwitchMatrixFrame && QueryCheck.isSelected())
				{
					BaseDocument = new DefaultStyledDocument();
					BaseDocument.insertString(BaseDocument.getLength(), new String("unused"), CellAttrs);
					ComponentName[i][columns + 1] = new JTextPane(BaseDocument);
				}
				if (MatrixFrame == SoundTableFrame)
				{
					ComponentTitle[1] = TitleName;
				}
				if (MatrixFrame == SolenoidTableFrame)
				{
					ComponentTitle[1] = TitleName;
					// Must match the slots reserved above, or the cells and titles of the aux and
					// continuous columns drift apart.
					int TableWidth = columns + 1;
					if (AuxCheck.isSelected())
					{
						BaseDocument = new DefaultStyledDocument();
						BaseDocument.insertString(BaseDocument.getLength(), new String("2" + Integer.toHexString(i) + " "), CellAttrs);
						ComponentName[i][TableWidth++] = new JTextPane(BaseDocument);
					} 
					if (ContinuousCheck.isSelected())
					{
						BaseDocument = new DefaultStyledDocument();
						BaseDocument.insertString(BaseDocument.getLength(), new String("1" + Integer.toHexString(i)), CellAttrs);
						ComponentName[i][TableWidth++] = new JTextPane(BaseDocument);
					}
				}
			}
		}
		catch (BadLocationException ble)
		{
			Toolkit.getDefaultToolkit().beep();
		}

		final JTable QueryTable = PrepTable(ComponentName, ComponentTitle);
		QueryTable.setRowHeight(50);
		MatrixScroller.setViewportView(QueryTable);

		if (MatrixFrame == SwitchMatrixFrame)
		{
			SwitchMatrixTable = QueryTable;
			SwitchMatrixTable.setName("Switch");
			AddHandlers(QueryTable);
		} else if (MatrixFrame == LampMatrixFrame)
		{
			LampMatrixTable = QueryTable;
			LampMatrixTable.setName("Lamp");
			LampMatrixTable.addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent evt)
				{
					// digit keys open the lamp identification dialog
					if ((evt.getKeyChar() > 47) && (evt.getKeyChar() < 58))
					{
						MatrixTableInfoHandler(evt, LampMatrixTable);
					}
				}
			});
		} else if (MatrixFrame == SolenoidTableFrame)
		{
			SolenoidTable = QueryTable;
		} else if (MatrixFrame == DisplayFrame)
		{
			DisplayMatrixTable = QueryTable;
		} else if (MatrixFrame == SoundTableFrame)
		{
			SoundTable = QueryTable;
		}
		MatrixFrame.setSize(500, 200);
		MatrixFrame.getContentPane().add(MatrixScroller, BorderLayout.CENTER);
		MatrixFrame.setVisible(true);
	}
}
