package com.ixvelin.ubqide;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

public class nexgen extends JApplet
{
	String DesignMode = "";			// determines what type of design mode we are in right now

	int SaveToDate = 0;

	String state;						// state of the line-editing finite state machine
	CommandTemplate rootLine;		// line command being edited

	DefaultListModel PlatformRoutines = new DefaultListModel();
	DefaultListModel GameRoutines = new DefaultListModel();

	DefaultListModel LabelList = new DefaultListModel();

	DefaultListModel[] variableLists = {
		PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList, GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList
	};

	DefaultListModel[] comboVariables = {
		ExpandList,
		PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList, 
		GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList
	};	// variable lists offered in combo boxes, led by the special variables

	JComboBox lampBox;
	JComboBox mathBox;
	JComboBox testBox;
	JComboBox binaryBox;

	FontMetrics currentMetrics;		// the actual metrics of the GUI running the applet


	private JOptionPane ConfirmPane;

	private PopupMenu EditPopUp;

		private JList PRoutinesList;
		private JList GRoutinesList;

			JList Listptr;	// pointer to active JList
			JPanel editLine;	// pointer to the commandline being edited
			int BoxesLeft;

		private JInternalFrame RoutineFrame;
	
		private JInternalFrame PlatformRoutinesFrame;
		private JInternalFrame GameRoutinesFrame;

		private JScrollPane RoutinePane;
		private JInternalFrame confirmFrame;

	/**
	 * Right-click on a cell takes the routine name from its text. It adds a routine header when
	 * neither the name nor the name plus " routine" exists, then selects the matching routine.
	 */
	private void TableMousePressed(JTable matrix, java.awt.event.MouseEvent evt) 
	{
		String routineName = null;
		JTable table = (JTable) evt.getSource();

		if (evt.getButton() == MouseEvent.BUTTON3)	// add routine
		{
			int row = matrix.rowAtPoint(evt.getPoint());
			int col = matrix.columnAtPoint(evt.getPoint());

			DefaultStyledDocument doc = (DefaultStyledDocument)((JTextPane)matrix.getValueAt(row, col)).getDocument();
			try 
			{
				routineName = doc.getText(0, doc.getLength());	// grab the text
				if (HeaderIsUnique(routineName) == null)
				{
					if (HeaderIsUnique(routineName + " routine") == null)
					{
						// == compares references, so this matches only when DesignMode holds that
						// same string literal.
						if (DesignMode == "Game Design")
						{
							// Inserts at getSize() - 1, before the list's last entry.
							InsertRoutineAt(GRoutinesList, routineName, GameRoutines.getSize() - 1);
							GameRoutinesFrame.setVisible(true);
							GameRoutinesFrame.moveToFront();
						}
						else
						{
							InsertRoutineAt(PRoutinesList, routineName, PlatformRoutines.getSize() - 1);
							PlatformRoutinesFrame.setVisible(true);
							PlatformRoutinesFrame.moveToFront();
						}
					}
				}
			} catch (Exception ex) 
			{
				ex.printStackTrace();
			}

				// Now if not an add then *move* to the proper routine if any...

			JList list = GRoutinesList;
			int index;

			// The last entry is never searched, so index reaching getSize() - 1 means no match.
			for (index = 0;index < GameRoutines.getSize() - 1;index++)	// search game list
			{
				String grh = ((RoutineHeader)GameRoutines.getElementAt(index)).getName();
				if ((grh.equals(routineName)) || (grh.equals(routineName + " routine")))
				{
					GameRoutinesFrame.setVisible(true);
					GameRoutinesFrame.moveToFront();
					break;
				}
			}
			// The platform list is searched in Platform Design or when the game search failed.
			// With no match there, index is left at its last entry, which is what gets selected.
			if ((DesignMode == "Platform Design") || (index >= GameRoutines.getSize() - 1))
			{
				list = PRoutinesList;
				for (index = 0;index < PlatformRoutines.getSize() - 1;index++)	// search platform list
				{
					String prh = ((RoutineHeader)PlatformRoutines.getElementAt(index)).getName();
					if ((prh.equals(routineName)) || 
						 (prh.equals(routineName + " routine")) || 
						 (prh.equals(routineName + " Routine")))
					{
						PlatformRoutinesFrame.setVisible(true);
						PlatformRoutinesFrame.moveToFront();
						break;
					}
				}
			}

			list.setSelectedIndex(index);		// do a routine queried
			RoutineQueried(list, index);
		}
	}

	
		//========================================================
		// System/Game Routines MouseListener

	private void PRLMousePressed(java.awt.event.MouseEvent evt) 
	{
		JList list = (JList) evt.getSource();
		int index = list.locationToIndex(evt.getPoint());

		// Outside Platform Design the platform list only shows routines; the popup, rename and
		// query on click apply to the other lists.
		if (DesignMode == "Platform Design" || list != PRoutinesList)
		{
			if (evt.getButton() == MouseEvent.BUTTON3)	// Bring up menu
			{
				list.add(EditPopUp);
				// The popup carries the clicked row as its name for the menu handler.
				EditPopUp.setName("" + index);
				EditPopUp.show(list, evt.getX(), evt.getY());
			}
			else
			if (list != Listptr)											// AutoLoad
			{
				if (evt.getClickCount() == 2)
				{
					RoutineRename(list, index, ((RoutineHeader)list.getModel().getElementAt(index)).getName());
				}
				else
				{
					RoutineQueried(list, index);	// show the routine
				}
			}
			if (list == PRoutinesList)
			{
				PlatformRoutinesFrame.moveToFront();
			}
			else
			if (list == GRoutinesList)
			{
				GameRoutinesFrame.moveToFront();
			}
		}
		else
		if (list != Listptr)
		{
			RoutineQueried(list, index);
		}
	}
	
	

	private void PRLMouseMoved(javax.swing.JInternalFrame frame, java.awt.event.MouseEvent evt) 
	{
		JList list = (JList) evt.getSource();
		// Hover selects rows only while the frame is focused.
		if (frame.isSelected())
		{
			int index = list.locationToIndex(evt.getPoint());
			list.setSelectedIndex(index);	
		}
	}

	private void AbortLine()
	{
		// editLine's name holds the row number it edits.
		int index = Integer.parseInt(editLine.getName());
		// abort true so dropping an unfinished if does not take other else or endif lines with it.
		DeleteRoutineLine(index, true, false);

		Listptr.remove(editLine);
		Listptr.setSelectedIndex(Integer.parseInt(editLine.getName()));

		// Editing enlarges the cells; 18 is the normal row height.
		Listptr.setFixedCellHeight(18);	// reset back to normal
		Listptr.requestFocus();
		Listptr.validate();
	}

	private int DeleteRoutineLineContaining(int index, String search)
	{
			// first look for the occurance...

		while ((index < Listptr.getModel().getSize()) &&
					 (((CommandTemplate)Listptr.getModel().getElementAt(index)).getOperator().getValue() != search))
		{
			index++;
		}

		if (index < Listptr.getModel().getSize())
		{
			((DefaultListModel)Listptr.getModel()).remove(index);
			Listptr.validate();
		}
		else
		{
			index = -1;
		}
		return(index);
	}


	/**
	 * Called after an if at index was already removed, so index points at the line after it.
	 * Removes the matching else and endif, keeping the lines between. Nested ifs are counted in
	 * skipCount so their else and endif are stepped over.
	 */
	private int DeleteIfLogic(int index)
	{
		int skipCount = 0; 

		// A removal shifts the next line into index, so index only advances when nothing is
		// removed. Example: "if a, if b, else, endif, else, endif" with the first if gone removes
		// only the last else and endif.
		while (index < Listptr.getModel().getSize())
		{
			String s = ((CommandTemplate)Listptr.getModel().getElementAt(index)).getOperator().toString();
			if (s.equals("if"))
			{
				skipCount++;
				index++;
			}
			else
			if (s.equals("else"))
			{
				if (skipCount == 0)
				{
					((DefaultListModel)Listptr.getModel()).remove(index);
					SaveToDate++;
				}
				else
				{
					index++;
				}
			}
			else
			if (s.equals("endif"))
			{
				if (skipCount == 0)
				{
					((DefaultListModel)Listptr.getModel()).remove(index);
					SaveToDate++;
					// Returns the position of the removed endif, or -1 when the list ends without
					// one.
					return(index);
				}
				else
				{
					skipCount--;
					index++;
				}
			}
			else
			{
				index++;
			}
		}
		return(-1);
	}


	private void DeleteRoutineEntry(JList list, int index)
	{
			// First close frame if this is the currently displayed routine

		RoutineHeader rh = (RoutineHeader)((DefaultListModel)list.getModel()).getElementAt(index);
		// Hides the routine frame if the deleted header's routine is the one shown.
		if (rh.getRoutine() == Listptr.getModel())
		{
			RoutineFrame.setVisible(false);
		}

			// Now remove the header

		((DefaultListModel)list.getModel()).remove(index);
		list.validate();
	}

	
	/**
	 * Removes the line at index unless it is an else or endif, which go only with their if. With
	 * abort false, removing an if also removes its matching else and endif and re-indents. Returns
	 * true only when a line was removed; ignore suppresses the dialog on refusal.
	 */
	private boolean DeleteRoutineLine(int index, boolean abort, boolean ignore)
	{
		CommandTemplate removed = (CommandTemplate)Listptr.getModel().getElementAt(index);
		String leg = removed.getOperator().toString();

		if ( ! (leg.equals("else") || leg.equals("endif")) )
		{
			((DefaultListModel)Listptr.getModel()).remove(index);

			if (leg.equals("if") && !abort)
			{
				DeleteIfLogic(index);

				PrettyPrint((DefaultListModel)Listptr.getModel());
			}
			else
			if (leg.equals("label") && removed.getOperand() != null)
			{
				DeleteLabel(removed.getOperand().getValue());
			}
			Listptr.validate();
			return(true);
		}
		else
		if (!ignore)
		{
			JOptionPane.showMessageDialog(confirmFrame,
				"Please delete an \"if\" construct by removing the \"if\" line itself.", 
				"Invalid syntax request", JOptionPane.INFORMATION_MESSAGE);
		}

		return(false);
	}
	
	/**
	 * Indents four spaces per open if. An else is set one level out and an endif closes the level.
	 * Example: if "", body "    ", else "", endif "".
	 */
	void PrettyPrint(DefaultListModel rh)
	{
		int i = rh.getSize();	// grab handle to list of lines 
		String indent = "";		// moving string for additions

		for (int j = 0;j < i;j++)
		{
			CommandTemplate ct = (CommandTemplate)rh.getElementAt(j);

			ct.setIndent(indent);
			if (ct.getOperator().getValue().equals("if"))
			{
				indent += "    ";	// pad out 4 spaces
			}
			else
			if (ct.getOperator().getValue().equals("else"))
			{
				// An else or endif with no open if throws StringIndexOutOfBoundsException, since
				// substring(4) needs at least four characters.
				ct.setIndent(indent.substring(4));	// skip the first four characters back
			}
			else
			if (ct.getOperator().getValue().equals("endif"))
			{
				indent = indent.substring(4);

				ct.setIndent(indent); // adjust properly as well
			}
		}
	}

	/**
	 * Freezes a finished combo box into a plain label at the same position in editLine. Callers
	 * rely on BoxesLeft dropping by one.
	 */
	private void boxToLiteral(JComboBox editObject)
	{
		String editingString;

		if (editObject.getSelectedItem() instanceof String)
		{
			editingString = (String)editObject.getSelectedItem();
		}
		else
		{
			editingString = editObject.getSelectedItem().toString();
		}

		int lineObjectIndex = GetSectionIndex(editObject);

		JLabel label = new JLabel(editingString);

		label.setSize(currentMetrics.stringWidth(editingString), editLine.getHeight());

		editLine.remove(editObject);	// done with combo-box stuff

		editLine.add(label, lineObjectIndex);

		// Toggling visibility forces the line to lay out and repaint with the new label.
		editLine.setVisible(false);
		editLine.setVisible(true);

		BoxesLeft--;
	}

	/**
	 * Returns null when the operand has no variable. The new box is not added to editLine here;
	 * the caller must place it.
	 */
	private JComboBox literalToBox(int lineObjectIndex)
	{

		if (rootLine.getOperand().getVariable() == null)
			return(null);

		String typeCast = ((pinballVariable)rootLine.getOperand().getVariable()).getType();

		editLine.remove(lineObjectIndex);	// drop the literal
	
		JComboBox operandBox = TokenSelector(typeCast, comboVariables);

		editLine.validate();
		return(operandBox);
	}

	private String variableType(Operatorand target)
	{
		if (target.getVariable() instanceof pinballVariable)
		{
			return(((pinballVariable)target.getVariable()).getType());
		}
		else
		{
			String st;

			try
			{
				// decode accepts decimal, "0x"/"#" hex and leading-zero octal, so "0x10" reports
				// Long.
				Long.decode(target.getValue());

				return("Long");
			}
			catch (NumberFormatException nfe)
			{
				try
				{
					Integer.decode(target.getValue());

					return("Integer");
				}
				catch (NumberFormatException nfeInt)
				{
					st = target.getValue().toLowerCase();
					// "true" or "false" in any case counts as Boolean; any other text is a String.
					return(((st.equals("true")) || (st.equals("false")) ? "Boolean" : "String"));
				}
			}
		}
	}

	/**
	 * Removes only the first matching label.
	 */
	private void DeleteLabel(String item)
	{
		for (int i = 0;i < LabelList.getSize();i++)
		{
			if (((String)LabelList.getElementAt(i)).equals(item))
			{
				SaveToDate++;
				LabelList.remove(i);
				return;
			}
		}
	}

	private boolean IsIn(String[] stuff, String item)
	{
		for (int i = 0;i < stuff.length;i++)
		{
			if (stuff[i].equals(item))
				return(true);
		}
		return(false);
	}


	/**
	 * Builds the selector from whichever kind vars is, or returns null for any other kind. The box
	 * name becomes typeCast, which SubmitLineToken reads as its stage.
	 */
	private JComboBox TokenSelector(String typeCast, Object vars)	
	{
		JComboBox Operand;

		if (vars instanceof String[])	// string array
		{
			Operand = initComboArray((String[])vars);
		}
		else
		if (vars instanceof JTable)
		{
			Operand = initComboTable((JTable)vars);
		}
		else
		if (vars instanceof DefaultListModel[])
		{
			// "all", "timer" and "label" list every variable; any other type filters the lists by
			// that type. Compared by reference, so callers must pass the literals.
			if ((typeCast == "all") || (typeCast == "timer") || (typeCast == "label"))
			{
				Operand = initComboList((DefaultListModel[])vars);
			}
			else
			{
				Operand = initListType((DefaultListModel[])vars, typeCast);
			}
		}
		else
		{
			return(null);
		}

		Operand.setName(typeCast);

		Operand.setKeySelectionManager(new jcKeyManager());
		Operand.addActionListener(new ActionListener() 
		{
			public void actionPerformed(final ActionEvent evt) 
			{
				new Thread() 
				{
				   public void run() 
				   {
				   	if (Operand.isEditable())
				   	{
							if (evt.getActionCommand().equals("comboBoxEdited"))
							{
								SubmitLineToken(Operand, true);  // do a hard complete
							}
				   	}
				   	else
				   	{
				   		// Only a plain left click with no modifier keys turns a placeholder entry
				   		// into a text field.
				   		if (evt.getModifiers() == InputEvent.BUTTON1_MASK)
				   		{
				   			if (Operand.getSelectedItem() instanceof String)
				   			{	
				   				// The placeholder entries make the box editable instead of
				   				// submitting.
				   				if (
				   					((String)Operand.getSelectedItem()).equals("<enter literal>") ||
				   					((String)Operand.getSelectedItem()).equals("<new label>") ||
				   					((String)Operand.getSelectedItem()).equals("<enter bitmask>"))
				   				{
										UpgradeBox(Operand);
									}
								}
				   		}
				   	}
				   }
				}.start();
			}
		});
		Operand.addKeyListener(new KeyAdapter() 
		{
			public void keyPressed(KeyEvent evt) 
			{
				int key = evt.getKeyCode();
				if (key == KeyEvent.VK_ESCAPE)
				{
					AbortLine();
				}
				else
				if (key == KeyEvent.VK_SPACE)
				{
					if (Operand.getSelectedItem() instanceof String)
					{	
						if ((((String)Operand.getSelectedItem()).equals("<enter literal>") ||
						     (((String)Operand.getSelectedItem()).equals("<new label>")) ||
		   					 (((String)Operand.getSelectedItem()).equals("<enter bitmask>"))))
						{
							UpgradeBox(Operand);
						}
						else
						{
							SubmitLineToken(Operand, false);
						}
					}
					else
					{
						SubmitLineToken(Operand, false);
					}
				}
				else
				if (key == KeyEvent.VK_ENTER)
				{
					if (Operand.getSelectedItem() instanceof String)
					{	
						if ((((String)Operand.getSelectedItem()).equals("<enter literal>") ||
						     (((String)Operand.getSelectedItem()).equals("<new label>") ||
		   					 ((String)Operand.getSelectedItem()).equals("<enter bitmask>"))))
						{
							UpgradeBox(Operand);
						}
						else
						{
							SubmitLineToken(Operand, true);
						}
					}
					else
					{
						SubmitLineToken(Operand, true);	// do a hard complete
					}
				}
			}
		});
				
		return(Operand);
	}

	private JTextField LiteralFieldEntry(String text)	
	{
		JTextField Operand = new JTextField(text);

		// Text starts fully selected so typing replaces it.
		Operand.setSelectionEnd(text.length());
		Operand.setSelectionStart(0);	// select all
		Operand.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent evt) 
			{
				// An invalid new label leaves the field open for another try.
				if (state.equals("label"))
				{
					if (!validNewLabel(Operand.getText()))
						return;
			
					AddLabel(Operand.getText());
				}
				rootLine.addOperand(new Operatorand(Operand.getText()));
				CompleteLine(null);
				return;
			}
		});
		Operand.addKeyListener(new KeyAdapter() 
		{
			public void keyPressed(KeyEvent evt) 
			{
				int key = evt.getKeyCode();
				if (key == KeyEvent.VK_ESCAPE)
				{
					AbortLine();
				}
			}
		});
				
		return(Operand);
	}

	private void UpgradeBox(JComboBox editObject)
	{
		// Removes the placeholder so it cannot be submitted. The key manager is dropped so typed
		// keys reach the editor.
		editObject.removeItem(editObject.getSelectedItem());
		editObject.setKeySelectionManager(null);
		editObject.setEditable(true);	// Up-Grade 
		editObject.getEditor().setItem(new String("literal"));
		editObject.getEditor().selectAll();
		editLine.validate();

		editObject.getEditor().getEditorComponent().requestFocus();
	}

	private void checkWidth()
	{
		int wh = WidthHack(editLine);
		if (wh > Listptr.getWidth())
		{
			System.out.println("Width Overflow");
			Listptr.setMinimumSize(new Dimension(wh, Listptr.getHeight()));
			RoutinePane.validate();
		}
	}

	private boolean AddLabel(String editingString)
	{
		for (int i = 0;i < LabelList.getSize();i++)
		{
			if (LabelList.getElementAt(i).toString().equals(editingString))
				return(false);
		}

		// The placeholder text itself is never added; matched by reference, as it comes from the
		// same literal.
		if (editingString == "<new label>")
			return(false);

		LabelList.addElement(editingString);
		SaveToDate++;

		return(true);
	}

/**
 * Drives the line-editing state machine. The box name (stage) says what was picked, state says
 * where the line stands, and the result is either a completed line or the next box added to
 * editLine. endEntry true means Enter (hard submit), false means Space (soft).
 */
private void SubmitLineToken(
		final JComboBox editedObject, 
		boolean endEntry	// if true look for a hard carriage return else soft
		) 	// submission processing action handler

	{
		JComboBox rightOperand = editedObject;
		// Return value unused here.
		GetSectionIndex(editedObject);
		boolean ignoreFocus = false;

		// The name was set from typeCast in TokenSelector or on the shared operator boxes.
		String stage = editedObject.getName();

			// Single-operand statements complete the line right away

		if (stage.equals("call") || stage.equals("score") || stage.equals("solenoids") || stage.equals("sounds") ||
			 (state.equals("S20")))
		{
			rootLine.addOperand(new Operatorand(editedObject.getSelectedItem().toString()));
			CompleteLine(null);
			return;
		}
		else
		if (stage.equals("label"))
		{
			// A jump must name a label validLabel accepts for this row, while a label line must
			// introduce a new one. AddLabel returns false and adds nothing for a name already
			// listed.
			if (state.equals("jump") && !validLabel(Integer.parseInt(editLine.getName()), (String)editedObject.getSelectedItem()))
				return;
		
			if (state.equals("label") && !validNewLabel((String)editedObject.getSelectedItem()))
				return;
			
			AddLabel((String)editedObject.getSelectedItem());
			rootLine.addOperand(new Operatorand(editedObject.getSelectedItem().toString()));
			CompleteLine(null);
			return;
		}
		else
		if ((stage.equals("binary")) || stage.equals("lamp options"))
		{	// final form of statement
			rootLine.addOperator(new Operatorand(editedObject.getSelectedItem().toString()));

			CompleteLine(null);
			return;
		}
		else
		if (editedObject.getName().equals("operator"))
		{
			String operator = (String)editedObject.getSelectedItem();
			
			rootLine.addOperator(new Operatorand(operator));
			boxToLiteral(editedObject);

			if (IsIn(CommandTemplate.booleanOperators, operator))
			{
				if ((state.equals("S2")) || (state.equals("S8")))
				{
					rightOperand = TokenSelector("all", variableLists);
					state = "S0";
				}
				else
				if (state.equals("S11"))
				{
					rightOperand = TokenSelector("Boolean", variableLists);
					state = "S1";
				}
			}
			else
			if (IsIn(CommandTemplate.logicalOperators, operator))
			{
				if (state.equals("S2"))
				{
					rightOperand = TokenSelector("Boolean", variableLists);
					rightOperand.insertItemAt("true", 0);
					rightOperand.insertItemAt("false", 0);
					state = "S12";
				}
				else
				if (state.equals("S6"))
				{
					rightOperand = TokenSelector("Integer", comboVariables);
					state = "S7";
				}
			}
			else
			if (IsIn(CommandTemplate.mathOperators, operator))
			{
				if (state.equals("S8"))
				{
					rightOperand = TokenSelector("Integer", comboVariables);
					state = "S7";
				}
				else
				if (state.equals("S14"))
				{
					rightOperand = TokenSelector("Integer", comboVariables);
					state = "S15";
				}
			}
		}
		else
		{
			String varType;

			if (editedObject.getSelectedItem() instanceof String)
			{
				varType = editedObject.getName();
				rootLine.addOperand(new Operatorand((String)editedObject.getSelectedItem()));
			}
			else
			if (editedObject.getSelectedItem() instanceof pinballVariable)
			{
				varType = ((pinballVariable)editedObject.getSelectedItem()).getType();
				rootLine.addOperand(new Operatorand((pinballVariable)editedObject.getSelectedItem()));
			}
			else
			{
				varType = editedObject.getName();
				rootLine.addOperand(new Operatorand(editedObject.getSelectedItem().toString()));
			}
	
			boxToLiteral(editedObject);

				// Now decode the type of the first element and the state and build a hole from there...

			if (endEntry)
			{
				if (	(state.equals("S7")) || (state.equals("S1")) || 
					(state.equals("S18")) || (state.equals("S12")) || (state.equals("S15")) || 
					(state.equals("S0")) || (state.equals("S5")) || (
						(state.equals("test")) &&
						(editedObject.getSelectedItem() instanceof pinballVariable) && 
						(((pinballVariable)editedObject.getSelectedItem()).getType().equals("Boolean"))))
				{	// final form of statement
					CompleteLine(null);

					return;
				}
			}

			if (varType.equals("Boolean"))	// First operand
			{
				if (state.equals("test") || state.equals("S0"))
				{
					rightOperand = initLogicMenu();
					rightOperand.addItem("=");

					state = "S2";
				}
				else
				if (state.equals("assign"))
				{
					SubmitLiteral("=", true);
					// Both literals are inserted at 0, so the box starts with "false", then
					// "true", then the variables.
					rightOperand = TokenSelector("Boolean", variableLists);
					rightOperand.insertItemAt("true", 0);
					rightOperand.insertItemAt("false", 0);
					state = "S12";
				}
				else
				if (state.equals("S12") || state.equals("S1"))
				{
					rightOperand = initLogicMenu();
					state = "S2";
				}
			}
			else
			if (varType.equals("String"))
			{
				if (state.equals("test") || state.equals("S0"))
				{
					SubmitLiteral("=", true);
					rightOperand = TokenSelector("String", comboVariables);
					state = "S18";
				}
				else
				if (state.equals("assign"))
				{
					SubmitLiteral("=", true);
					rightOperand = TokenSelector("String", comboVariables);
					state = "S18";
				}
				else
				if (state.equals("S18"))
				{
					SubmitLiteral("+", true);
					rightOperand = TokenSelector("String", comboVariables);
					state = "S18";
				}
			}
			else
			if (varType.equals("Integer") || varType.equals("Long") || varType.equals("Short"))
			{
				if (state.equals("test") || state.equals("S0"))
				{
					testBox.setKeySelectionManager(new jcKeyManager());
					rightOperand = testBox;
					state = "S6";
				}
				else
				if (state.equals("assign"))
				{
					SubmitLiteral("=", true);
					rightOperand = TokenSelector("Integer", comboVariables);
					state = "S15";
				}
				else
				if (state.equals("S7"))
				{
					rightOperand = initMathMenu();

					// After an integer operand in S7 the same box offers math operators followed
					// by the comparison operators.
					for (int i = 0; i < CommandTemplate.booleanOperators.length;i++)
					{
						rightOperand.addItem(CommandTemplate.booleanOperators[i]);
					}
					state = "S8";
				}
				else
				if (state.equals("S15"))
				{
					mathBox.setKeySelectionManager(new jcKeyManager());
					rightOperand = mathBox;
					state = "S14";
				}
			}
			else
			if (varType.equals("segments"))
			{
				// Segments take "<=" and one more operand, and S20 completes the line on the next
				// submit.
				SubmitLiteral("<=", true);

				rightOperand = TokenSelector("all", comboVariables);
				state = "S20";
			}
			else
			if (varType.equals("lamps"))
			{
				lampBox.setKeySelectionManager(new jcKeyManager());
				rightOperand = lampBox;
				state = "S21";
			}
			else
			if (varType.equals("timer"))
			{
				binaryBox.setKeySelectionManager(new jcKeyManager());
				rightOperand = binaryBox;
				state = "S21";
			}	
		}
		// Whatever box the branches chose goes at the end of the line and takes focus.
		editLine.add(rightOperand);
		editLine.validate();

		if (! ignoreFocus)
		{
			rightOperand.requestFocus();
		}
	}



}
