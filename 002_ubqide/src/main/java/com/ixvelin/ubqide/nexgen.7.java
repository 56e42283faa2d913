package com.ixvelin.ubqide;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class nexgen extends JApplet
{
	protected JTable LampMatrixTable;
	protected JTable DisplayMatrixTable;
	protected JTable SolenoidTable;
	protected JTable SoundTable;
	String DesignMode = "";
	int SaveToDate = 0;
	public int NVRAMused = 0;
	String state;
	DefaultListModel PlatformRoutines = new DefaultListModel<>();
	DefaultListModel GameRoutines = new DefaultListModel<>();
	DefaultListModel LabelList = new DefaultListModel<>();
	DefaultListModel GameTimers = new DefaultListModel<>();
	DefaultListModel PlatformTimers = new DefaultListModel<>();
	/**
	 * The first four entries must be the platform lists, in the same order as PlatformVariables.
	 * PlatformVariable scans only the first PlatformVariables.length entries of this array.
	 */
	DefaultListModel[] variableLists = { PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList,
			PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList };
	DefaultListModel[] PlatformVariables = { PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList,
			PlatformPowerVarList };
	DefaultListModel[] comboVariables = { ExpandList, PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList,
			PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList };
	JList Listptr;
	JComboBox command;
	FontMetrics currentMetrics;
	JPanel editLine;
	CommandTemplate rootLine;
	private JOptionPane ConfirmPane;
	private PopupMenu EditPopUp;
	private JList GRoutinesList;
	private JInternalFrame GameRoutinesFrame;
	private JList GameTimerList;
	private PopupMenu HardwareOption;
	private JComboBox IVBox;
	private JLabel Label;
	private JLabel MinLabel;
	private JList PRoutinesList;
	private JInternalFrame PlatformRoutinesFrame;
	private JList PlatformTimerList;
	private JInternalFrame RoutineFrame;
	private JScrollPane RoutinePane;
	private JInternalFrame StringEntryDialog;
	private JComboBox TypeBox;
	private JTabbedPane VariableTabPanel;
	private JInternalFrame confirmFrame;
	private JTextField maximumField;
	private JLabel maximumLabel;
	private JTextField minimumField;

	/**
	 * Submits the literal to the command template as an operator or an operand
	 * and presents it on the edit line.
	 * 
	 * @param operandString the literal text
	 * @param addOperator true to add the literal as an operator
	 */
	private void SubmitLiteral(String operandString, boolean addOperator)
	{
		if (addOperator)
			rootLine.addOperator(new Operatorand(operandString));
		else
			rootLine.addOperand(new Operatorand(operandString));
		JLabel j = new JLabel(operandString); // present the final construct
		// The label is sized to the text width under the current font and the full edit line
		// height.
		j.setSize(currentMetrics.stringWidth(operandString), editLine.getHeight());
		editLine.add(j);
		editLine.validate();
	}

	private boolean validNewLabel(String operand)
	{
		for (int i = 0; i < LabelList.getSize(); i++)
			if (LabelList.getElementAt(i).toString().equals(operand))
				return (false);
		// The placeholder text of the label entry field is not accepted as a label name.
		if (operand == "<new label>")
			return (false);
		return (true);
	}

	/**
	 * Returns false if no "label" line carries this operand, since labelspot then stays at gospot.
	 * Only the first matching label is used.
	 */
	private boolean validLabel(int gospot, String operand)
	{
		int j, closed, labelspot = gospot;
		CommandTemplate ct;
		for (j = 0; j < Listptr.getModel().getSize(); j++)
		{
			ct = (CommandTemplate) (Listptr.getModel().getElementAt(j));
			if (ct.getOperator().getValue().equals("label"))
				if (((CommandTemplate) (Listptr.getModel().getElementAt(j))).getOperand().getValue().equals(operand))
				{
					labelspot = j;
					break;
				}
		}
		if (labelspot == gospot)
			return (false);
		else
		{
			closed = 0;
			// Each "if" adds 2 and each "else" or "endif" subtracts 1, so a whole if/else/endif
			// block nets 0. For a jump backwards, a negative total means the label sits inside a
			// block that closes before the "go to". A positive total only means the "go to" is
			// inside a block, which is allowed, so it is cleared.
			if (gospot > labelspot)
			{
				for (j = labelspot; j < gospot; j++)
				{
					ct = (CommandTemplate) (Listptr.getModel().getElementAt(j));
					if (ct.getOperator().getValue().equals("if"))
						closed += 2;
					else if ((((CommandTemplate) (Listptr.getModel().getElementAt(j))).getOperator().getValue()
							.equals("else")) || (ct.getOperator().getValue().equals("endif")))
						closed--;
				}
				if (closed > 0)
					closed = 0;
			}
			else
			{
				// For a jump forwards, a positive total means the label is inside a block opened
				// after the "go to". For example, go to, if, else, label gives 2 - 1 = 1 and is
				// rejected, while an endif before the label gives 0. A negative total means the
				// jump only leaves blocks, so it is cleared.
				for (j = gospot; j < labelspot; j++)
				{
					ct = (CommandTemplate) (Listptr.getModel().getElementAt(j));
					if (ct.getOperator().getValue().equals("if"))
						closed += 2;
					else if ((ct.getOperator().getValue().equals("else")) || (ct.getOperator().getValue().equals("endif")))
						closed--;
				}
				if (closed < 0)
					closed = 0;
			}
			if (closed != 0)
			{
				JOptionPane.showMessageDialog(confirmFrame,
						"Please avoid using a \"go to\" construct\ndestined within an \"if\" conditional.", "Invalid Jump",
						JOptionPane.INFORMATION_MESSAGE);
				return (false);
			}
			return (true);
		}
	}

	/**
	 * Submits the completed command line. Closes the editable line. Reestablishes
	 * the JList view.
	 * 
	 * @param finalLine
	 */
	private void CompleteLine(JComboBox finalLine)
	{
		DefaultListModel d = (DefaultListModel) Listptr.getModel();
		// Both lines go in at index + 1, "endif" first, so the routine reads if, else, endif.
		// validLabel's counting relies on that triple.
		if (rootLine.getOperator().getValue().equals("if"))
		{
			int index = Integer.parseInt(editLine.getName());
			CommandTemplate lc = new CommandTemplate(new Operatorand("endif"));
			d.add(index + 1, lc);
			lc = new CommandTemplate(new Operatorand("else"));
			d.add(index + 1, lc);
		}
		PrettyPrint(d);
		editLine.setVisible(false);
		editLine.getParent().remove(editLine);
		Listptr.setFixedCellHeight(18);
		Listptr.setSelectedIndex(Integer.parseInt(editLine.getName()) + 1);
		Listptr.requestFocus();
		Listptr.validate();
		SaveToDate++;
	}

	private boolean CommandExpansion(JComboBox item)
	{
		JComboBox nextBox = null;
		JTextField nextField = null;
		DefaultListModel[] routineLists = null;
		String command = (String) item.getSelectedItem();
		boxToLiteral(item);
		rootLine.getOperator().setValue(command);
		state = "command";

		// Returns false when the command takes no further token, or when nothing could be built,
		// as with "go to" while no labels exist.
		if (command.equals("animate"))
		{
			return (false);
		}
		else if (command.equals("assign"))
		{
			state = "assign";
			nextBox = TokenSelector("all", variableLists);
		}
		else if (command.equals("call"))
		{
			routineLists = new DefaultListModel[] { PlatformRoutines, GameRoutines };
			nextBox = TokenSelector("all", routineLists);
			// Removing an item shifts the next one into slot k, so slot k is tested again. This
			// catches an "End - Routines" marker from the second list sitting right behind the
			// first.
			for (int k = 0; k < nextBox.getItemCount(); k++)
			{
				if (nextBox.getItemAt(k).toString().equals("End - Routines"))
					nextBox.removeItemAt(k);
				if (nextBox.getItemAt(k).toString().equals("End - Routines"))
					nextBox.removeItemAt(k);
			}
			nextBox.setName("call");
			state = "call";
		}
		else if (command.equals("clear switches"))
			return (false);
		else if (command.equals("display"))
		{
			nextBox = TokenSelector("display", DisplayMatrixTable);
			nextBox.insertItemAt("displayvar", 0);
			nextBox.setName("segments");
			state = "display";
		}
		else if (command.equals("go to"))
		{
			if (LabelList.size() > 0)
			{
				nextBox = TokenSelector("label", new DefaultListModel[]{ LabelList });
				nextBox.setAlignmentX(JComboBox.CENTER_ALIGNMENT);
				nextBox.setName("label");
				state = "jump";
			}
		}
		else if (command.equals("if"))
		{
			nextBox = TokenSelector("all", variableLists);
			state = "test";
		}
		else if (command.equals("label"))
		{
			nextField = LiteralFieldEntry("<new label>");
			state = "label";
		}
		else if (command.equals("lamp"))
		{
			nextBox = TokenSelector("lamps", LampMatrixTable);
			nextBox.insertItemAt("lampvar", 0);
			nextBox.setName("lamps");
		}
		else if (command.equals("no op"))
			return (false);
		else if (command.equals("music"))
			return (false);
		else if (command.equals("rem"))
		{
			nextField = LiteralFieldEntry("<--------------------comment string------------------------------------>");
			state = "comment";
		}
		else if (command.equals("score"))
		{
			nextBox = TokenSelector("Integer", comboVariables);
			// Each value is inserted at index 0, so listing them in descending order leaves the
			// box starting 10, 100, 1000, 10000.
			nextBox.insertItemAt("10000", 0);
			nextBox.insertItemAt("1000", 0);
			nextBox.insertItemAt("100", 0);
			nextBox.insertItemAt("10", 0);
			nextBox.setName("score");
			state = "score";
		}
		else if (command.equals("solenoid"))
		{
			nextBox = TokenSelector("solenoids", SolenoidTable);
			nextBox.insertItemAt("<enter bitmask>", 0);
			nextBox.setName("solenoids");
			state = "solenoids";
		}
		else if (command.equals("sound"))
		{
			nextBox = TokenSelector("sounds", SoundTable);
			nextBox.insertItemAt("soundvar", 0);
			nextBox.setActionCommand("sounds");
			nextBox.setName("sounds");
			state = "sounds";
		}
		else if (command.equals("timer"))
		{
			nextBox = TokenSelector("timer", new DefaultListModel[]{ PlatformTimers, GameTimers });
			nextBox.setName("timer");
			state = "timer";
		}
		if (nextBox != null)
		{
			editLine.add(nextBox);
			editLine.validate();
			// An editable combo box must focus its editor component, or typing does not reach its
			// text field.
			if (nextBox.isEditable())
				nextBox.getEditor().getEditorComponent().requestFocus();
			else
				nextBox.requestFocus();
		}
		else if (nextField != null)
		{
			editLine.add(nextField);
			nextField.requestFocus();
			editLine.validate();
		}
		else
			return (false);
		return (true);
	}

	/**
	 * Adds 5 per component to match the 5-pixel horizontal gap of the edit line's FlowLayout.
	 * Three components of 40 pixels give 135.
	 */
	private int WidthHack(JPanel x)
	{
		int w = 0;
		for (int n = 0; n < x.getComponentCount(); n++)
			w += x.getComponent(n).getWidth() + 5;
		return (w);
	}

	private void UpdateRoutineCommand(CommandTemplate line, int index)
	{
		editLine.setVisible(true);
		editLine.removeAll();
		Rectangle r = Listptr.getCellBounds(index, index);
		// The edit panel lies over the list cell and reaches 4 pixels above and below it.
		editLine.setBounds(r.x, r.y - 4, r.width, r.height + 8);
		editLine.setBorder(new LineBorder(Color.BLACK, 1));
		editLine.setBackground(Color.WHITE);
		editLine.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		// CompleteLine parses this name back into the row index. It inserts the "else" and "endif"
		// lines, and moves the selection, from it.
		editLine.setName(String.valueOf(index));
		command.setSelectedIndex(0);
		command.setKeySelectionManager(new jcKeyManager());
		editLine.add(command);
		editLine.validate();
		Listptr.add(editLine);
		Listptr.validate();
		if (line.getOperand() != null)
		{
			// This is set before the selection changes, so the action event that follows carries
			// "validate command".
			command.setActionCommand("validate command");
			command.setSelectedItem(line.getOperator().getValue());
		}
		command.requestFocus();
	}

	private void RoutineRename(JList list, int index, String routineName)
	{
		RoutineHeader rh;
		if (index < ((DefaultListModel) (list.getModel())).getSize())
		{
			// Asks again until the name is unused or the dialog is cancelled. A cancel returns
			// null and leaves the old name.
			do
			{
				routineName = (String) JOptionPane.showInputDialog(
						StringEntryDialog.getContentPane(),
						"Name of platform routine",
						"Rename Platform Routine",
						JOptionPane.PLAIN_MESSAGE,
						null,
						null,
						((RoutineHeader) (list.getModel().getElementAt(index))).getName());
				rh = HeaderIsUnique(routineName);
				if (rh != null)
				{
					JOptionPane.showMessageDialog(
							confirmFrame,
							"The routine name you have chosen is already in use",
							"Invalid routine name",
							JOptionPane.INFORMATION_MESSAGE);
				}
			}
			while (((routineName != null) && (rh != null)));
			if (routineName != null)
			{
				rh = ((RoutineHeader) (list.getSelectedValue()));
				rh.setName(routineName);
				SaveToDate++;
			}
		}
	}

	private RoutineHeader HeaderIsUnique(String varName)
	{
		DefaultListModel[] routineLists = { PlatformRoutines, GameRoutines };
		for (int j = 0; j < routineLists.length; j++)
			for (int i = 0; i < routineLists[j].getSize(); i++)
			{
				RoutineHeader item = (RoutineHeader) (routineLists[j].getElementAt(i));
				if (item.getName().equals(varName))
				{
					// In game design mode, a platform routine whose name contains "Hook" does not
					// count as a clash, so a game routine may reuse that name.
					if (DesignMode == "Game Design" && j == 0 && varName.indexOf("Hook") >= 0)
						;
					else
						return (item);
				}
			}
		return (null);
	}

	private timerStructure TimerIsUnique(String Name)
	{
		JList[] timerLists = { PlatformTimerList, GameTimerList };
		for (int j = 0; j < timerLists.length; j++)
			for (int i = 0; i < timerLists[j].getModel().getSize(); i++)
			{
				timerStructure item = (timerStructure) (timerLists[j].getModel().getElementAt(i));
				if (item.getName().equals(Name))
					return (item);
			}
		return (null);
	}

	private void DeleteSelectedCommands(JList list)
	{
		// In game design mode, platform routine bodies cannot be changed.
		if (DesignMode == "Game Design" && Listptr.getName().equals("PlatformRoutines"))
			return;
		int[] e = list.getSelectedIndices();
		// Deleting from the highest index down keeps the lower selected indices valid. The last
		// row, the "end routine" line, is never deleted.
		for (int j = e.length - 1; j >= 0; j--)
			if (e[j] != list.getModel().getSize() - 1)
				DeleteRoutineLine(e[j], false, true);
		list.setSelectedIndex(e[e.length - 1]);
	}

	private void DeleteSelectedRoutines(JList list)
	{
		int[] e = list.getSelectedIndices();
		// The last entry of a routine list is always kept. A list holding only that entry counts
		// as having no routines (see the timer check below).
		for (int j = e.length - 1; j >= 0; j--)
			if (e[j] < list.getModel().getSize() - 1)
				DeleteRoutineEntry(list, e[j]);
	}

	private void DeleteLines(JList parent)
	{
		if (parent == Listptr)
			DeleteSelectedCommands(parent);
		else if (parent == GRoutinesList || parent == PRoutinesList)
			DeleteSelectedRoutines(parent);
		else
			DeleteSelectedVariables(parent);
		SaveToDate++;
	}

	private void InsertRoutineActionPerformed(ActionEvent evt)
	{
		// The popup was added to the list on right-click, so its parent is the list it was opened
		// on.
		JList parent = (JList) ((PopupMenu) (((MenuItem) evt.getSource()).getParent())).getParent();
		InsertRoutineAt(parent, null, parent.getSelectedIndex());
	}

	private void InsertRoutineAt(JList list, String insertion, int index)
	{
		RoutineHeader header;
		if (list == Listptr)
		{
			rootLine = new CommandTemplate();
			DefaultListModel d = (DefaultListModel) (list.getModel());
			d.add(index, rootLine);
			list.setSelectedIndex(index);
			UpdateRoutineCommand(rootLine, index);
		}
		else if (list == GRoutinesList || list == PRoutinesList)
		{
			if (insertion == null)
			{
				// Repeats until the name is unused. A cancel returns null and adds nothing.
				do
				{
					if (list == PRoutinesList)
						insertion = (String) JOptionPane.showInputDialog(
								StringEntryDialog.getContentPane(),
								"Name of new platform routine",
								"Add Platform Routine",
								JOptionPane.QUESTION_MESSAGE,
								null,
								null,
								"unique routine name");
					else
						insertion = (String) JOptionPane.showInputDialog(
								StringEntryDialog.getContentPane(),
								"Name of new game routine",
								"Add Game Routine",
								JOptionPane.QUESTION_MESSAGE,
								null,
								null,
								"unique routine name");
					header = HeaderIsUnique(insertion);
					if (header != null)
					{
						JOptionPane.showMessageDialog(
								confirmFrame,
								"The routine name you have chosen is already in use",
								"Invalid routine name",
								JOptionPane.INFORMATION_MESSAGE);
					}
				}
				while (((insertion != null) && (header != null)));
			}
			if (insertion != null)
			{
				header = new RoutineHeader(insertion);
				DefaultListModel d = (DefaultListModel) (list.getModel());
				d.add(index, header);
				list.setSelectedIndex(index);
				DefaultListModel dlm = new DefaultListModel();
				// Every new routine body starts with its closing "end routine" line, which command
				// deletion always keeps.
				dlm.addElement(new CommandTemplate(new Operatorand("end routine")));
				header.setRoutine(dlm);
			}
		}
		else if (list == GameTimerList || list == PlatformTimerList)
		{
			// A size of 1 in both lists means only the kept end entries exist.
			if (GameRoutines.getSize() == 1 && PlatformRoutines.getSize() == 1)
				JOptionPane.showMessageDialog(
						confirmFrame,
						"No routines have been defined for use with a timer.\nYou must define a routine prior to scheduling it.",
						"Invalid timer parameter",
						JOptionPane.INFORMATION_MESSAGE);
			else
				PresentTimer(null, null);
		}
		else
			PresentVariable(null, null);
		SaveToDate++;
	}

	private void RoutineQueried(JList list, int index)
	{
		if (index < ((DefaultListModel) (list.getModel())).getSize())
		{
			RoutineHeader rh = (RoutineHeader) (list.getSelectedValue());
			if (rh != null)
			{
				if (rh.getRoutine() != null)
				{
					Listptr = new JList(rh.getRoutine());
					if (list == PRoutinesList)
						Listptr.setName("PlatformRoutines");
					else
						Listptr.setName("GameRoutines");
					Listptr.setFixedCellHeight(18);
					RoutinePane.setViewportView(Listptr);
					RoutinePane.validate();
					RoutineFrame.moveToFront();
					Listptr.addMouseListener(new MouseAdapter()
					{

						public void mousePressed(MouseEvent evt)
						{
							PRLMousePressed(evt);
						}
					});
					// The keyboard editing listener is left off platform routines in game design
					// mode.
					if (DesignMode == "Platform Design" || list != PRoutinesList)
					{
						Listptr.addKeyListener(new KeyAdapter()
						{

							public void keyPressed(KeyEvent evt)
							{
								// 127 is VK_DELETE and 155 is VK_INSERT. Modifier 1 is SHIFT_MASK
								// and 2 is CTRL_MASK, compared exactly, so Shift+Delete cuts,
								// Shift+Insert pastes and Ctrl+Insert copies.
								if (evt.getKeyCode() == 127)
								{
									if (evt.getModifiers() == 1)
									{
										CopyLines(Listptr);
										DeleteLines(Listptr);
									}
									else
										DeleteSelectedCommands(Listptr);
								}
								else if (evt.getKeyCode() == 155)
								{
									if (evt.getModifiers() == 1)
										PasteLines(Listptr);
									else if (evt.getModifiers() == 2)
										CopyLines(Listptr);
									else
										InsertRoutineAt(Listptr, null, Listptr.getSelectedIndex());
								}
							}
						});
					}
					Listptr.addMouseListener(new MouseAdapter()
					{

						public void mouseExited(MouseEvent evt)
						{
							ListMouseExit(evt);
						}

						public void mouseEntered(MouseEvent evt)
						{
							ListMouseEntered(evt);
						}
					});
					RoutineFrame.setVisible(true);
					if (!PlatformRoutinesFrame.isSelected() && !GameRoutinesFrame.isSelected())
						RoutineFrame.moveToFront();
				}
			}
		}
	}

	private void SomeFrameEntered(MouseEvent evt)
	{
		// If the frame vetoes selection it stays unselected, and only a message is printed.
		try
		{
			((JInternalFrame) (evt.getSource())).setSelected(true);
		}
		catch (PropertyVetoException pve)
		{
			System.out.println("Can't focus here...");
		}
	}

	/**
	 * Hovering moves the selection only while the list's frame is selected.
	 */
	private void ListMouseMoved(JInternalFrame frame, MouseEvent evt)
	{
		JList list = (JList) evt.getSource();
		if (frame.isSelected())
		{
			int index = list.locationToIndex(evt.getPoint());
			list.setSelectedIndex(index);
		}
	}

	private void VariableActionPerformed(ActionEvent evt)
	{
		System.out.println("Variable Action-" + evt.getActionCommand());
	}

	private void ListMousePressed(MouseEvent evt)
	{
		JList list = (JList) evt.getSource();
		int index = list.locationToIndex(evt.getPoint());
		if (evt.getButton() == MouseEvent.BUTTON3)
		{
			// The three parent steps go from the list up through its viewport and scroll pane to
			// the tabbed pane. Variables and platform items get no edit menu in game design mode.
			if (DesignMode.equals("Game Design")
					&& (list == PlatformTimerList || list == PRoutinesList || list.getParent().getParent()
							.getParent() == VariableTabPanel))
				return;
			list.add(EditPopUp);
			EditPopUp.show(list, (int) evt.getX(), (int) evt.getY());
			// The popup keeps the clicked row index in its name. Because it is added to the list,
			// menu handlers can find the list through its parent.
			EditPopUp.setName(String.valueOf(index));
		}
		else if (evt.getClickCount() == 2)
			VariableSelected(list, evt);
	}

	/**
	 * Forwards the event to every action listener of the hardware option's parent
	 * menu item.
	 * 
	 * @param evt
	 */
	private void HardwareOptionAction(ActionEvent evt)
	{
		Object[] list = ((JMenuItem) HardwareOption.getParent()).getActionListeners();
		for (int i = 0; i < list.length; i++)
			((ActionListener) list[i]).actionPerformed(evt);
	}

	private void PresentInitialValue()
	{
		// TypeBox's indices must follow the order of pinballVariable.varType.
		String i = pinballVariable.varType[TypeBox.getSelectedIndex()];
		IVBox.removeAllItems();
		// Only integer types get a minimum/maximum range. Boolean offers a fixed TRUE/FALSE
		// choice, and any other type takes free text.
		if (i == "Integer" || i == "Long" || i == "Short")
		{
			Label.setEnabled(true);
			MinLabel.setEnabled(true);
			minimumField.setEnabled(true);
			maximumLabel.setEnabled(true);
			maximumField.setEnabled(true);
			IVBox.addItem("0");
			IVBox.addItem("1");
			IVBox.setEditable(true);
		}
		else
		{
			Label.setEnabled(false);
			MinLabel.setEnabled(false);
			minimumField.setEnabled(false);
			maximumLabel.setEnabled(false);
			maximumField.setEnabled(false);
			if (i == "Boolean")
			{
				IVBox.setEditable(false);
				IVBox.addItem("TRUE");
				IVBox.addItem("FALSE");
			}
			else
				IVBox.setEditable(true);
		}
	}

	private JMenuItem MenuVariableIsUnique(JMenu parent, String varName)
	{
		// Starts at item 2, so the first two menu items are never compared.
		for (int i = 2; i < parent.getItemCount(); i++)
		{
			JMenuItem item = parent.getItem(i);
			if (item.getText().equals(varName))
				return (item);
		}
		return (null);
	}

	/**
	 * Returns TRUE if name is previously bound to a platform object. This is used to
	 * prevent a game variable from shadowing a platform variable name. The listing
	 * order is important: platform = |NVRAMvar|ballvar|gamevar|powervar|;
	 * 
	 * @param varName
	 * @return
	 */
	private boolean PlatformVariable(String varName)
	{
		for (int j = 0; j < PlatformVariables.length; j++)
			for (int i = 0; i < variableLists[j].getSize(); i++)
			{
				pinballVariable item = (pinballVariable) (variableLists[j].getElementAt(i));
				if (item.getName().equals(varName))
					return (true);
			}
		return (false);
	}

	/**
	 * Returns the variable if it is not unique (and thus NULL if it is valid)
	 * 
	 * @param varName
	 * @return
	 */
	private pinballVariable VariableIsUnique(String varName)
	{
		for (int j = 0; j < variableLists.length; j++)
			for (int i = 0; i < variableLists[j].getSize(); i++)
			{
				pinballVariable item = (pinballVariable) (variableLists[j].getElementAt(i));
				if (item.getName().equals(varName))
					return (item);
			}
		return (null);
	}

	private boolean NVRAMcapacity(int memType)
	{
		// Capacity is 2048 units in total. With NVRAMused at 2040, a variable of size 16 is
		// refused because only 8 remain. The count is not changed here.
		int left = 2048 - NVRAMused;
		if (pinballVariable.varSize[memType] > left)
			return (false);
		return (true);
	}
}
