package com.ixvelin.ubqide;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class nexgen extends JApplet {
	String DesignMode = "";

	/**
	 * Bumped on every change to routines or labels.
	 */
	int SaveToDate = 0;

	// step of the line grammar the line editor is in
	String state;
	/**
	 * Label names, each at most once, never the placeholder.
	 */
	DefaultListModel LabelList = new DefaultListModel();

	// variable container lists
	DefaultListModel[] variableLists = { PlatformNVRAMVarList,
			PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList,
			GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList };

	/**
	 * variableLists with ExpandList in front.
	 */
	DefaultListModel[] comboVariables = { ExpandList, PlatformNVRAMVarList,
			PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList,
			GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList };

	JList Listptr;
	int BoxesLeft;
	JComboBox mathBox;
	JComboBox testBox;
	JComboBox binaryBox;
	JComboBox lampBox;
	FontMetrics currentMetrics;
	/**
	 * Edit panel inside Listptr, named with the row index it edits.
	 */
	JPanel editLine;
	/**
	 * The command the line editor is building.
	 */
	CommandTemplate rootLine;
	JOptionPane ConfirmPane;
	
	final void PRLMousePressed(MouseEvent evt) {
		JList list = (JList) evt.getSource();
		int index = list.locationToIndex(evt.getPoint());

		// Platform routines are editable only in "Platform Design" mode. Otherwise a click there
		// only queries the routine, and clicks in the line list are not treated as routine clicks.
		if (DesignMode == "Platform Design" || list != PRoutinesList) {
			if (evt.getButton() == MouseEvent.BUTTON3) {
				// The AWT popup needs a parent before show, and its name carries the clicked row
				// index.
				list.add(EditPopUp);
				EditPopUp.setName(String.valueOf(index));
				EditPopUp.show(list, evt.getX(), evt.getY());
			} else if (list != Listptr) {
				if (evt.getClickCount() == 2) {
					RoutineRename(list, index, ((RoutineHeader) list.getModel()
							.getElementAt(index)).getName());
				} else {
					RoutineQueried(list, index);
				}
			}
			if (list == PRoutinesList)
				PlatformRoutinesFrame.moveToFront();
			else if (list == GRoutinesList)
				GameRoutinesFrame.moveToFront();
		} 
	else  {
			if (list != Listptr)
				RoutineQueried(list, index);
		}
	}

	private void PRLMouseMoved(JInternalFrame frame, MouseEvent evt) {
		JList list = (JList) evt.getSource();
		// Hover moves the selection only in the frame that has focus.
		if (frame.isSelected()) {
			int index = list.locationToIndex(evt.getPoint());
			list.setSelectedIndex(index);
		}
	}


	final void AbortLine() {
		// stop editing a line
		int index = Integer.parseInt(editLine.getName());
		// editLine is named with the row index it edits. The placeholder row is dropped without
		// if-logic cleanup.
		DeleteRoutineLine(index, true, false);
		Listptr.remove(editLine);
		Listptr.setSelectedIndex(Integer.parseInt(editLine.getName()));
		// Restores the row height used outside line editing, as CompleteLine also does.
		Listptr.setFixedCellHeight(18);
		Listptr.requestFocus();
		Listptr.validate();
	}

	private int DeleteRoutineLineContaining(int index, String target) {
		// delete the first line from index on whose operator is target
		while (index < Listptr.getModel().getSize()
				&& ((CommandTemplate) Listptr.getModel().getElementAt(index))
						.getOperator().getValue() != target)
			index++;
		if (index < Listptr.getModel().getSize()) {
			((DefaultListModel) Listptr.getModel()).remove(index);
			Listptr.validate();
			return index;
		}
		return -1;
	}

	/**
	 * skipCount counts nested "if" lines opened after index. Their own "else" is skipped, and the
	 * post-decrement lets their "endif" close them. Returns the index of the removed "endif", or
	 * -1 if there is none.
	 */
	private int DeleteIfLogic(int index) {
		// remove the else and endif that belong to an already removed if
		int skipCount = 0;
		while (index < Listptr.getModel().getSize()) {
			String s = ((CommandTemplate) Listptr.getModel().getElementAt(index))
					.getOperator().toString();
			if (s.equals("if"))
				skipCount++;
			else if (s.equals("else")) {
				if (skipCount == 0) {
					((DefaultListModel) Listptr.getModel()).remove(index);
					SaveToDate++;
					// Step back so the index++ below revisits the slot the removal shifted into.
					index--;
				}
			} else if (s.equals("endif")) {
				if (skipCount-- == 0) {
					((DefaultListModel) Listptr.getModel()).remove(index);
					SaveToDate++;
					return index;
				}
			}
			index++;
		}
		return -1;
	}

	private void DeleteRoutineEntry(JList list, int index) {
		// delete a routine, hiding the routine frame if it shows that routine
		RoutineHeader rh = (RoutineHeader) ((DefaultListModel) list.getModel()).getElementAt(index);
		// The frame is hidden when it shows this routine's own line model.
		if( rh.getRoutine() == Listptr.getModel()) RoutineFrame.setVisible(false);
		((DefaultListModel) list.getModel()).remove(index);
		list.validate();
	}

	/**
	 * "else" and "endif" can't be deleted alone, and ignore only suppresses the dialog. An "if"
	 * that was not aborted also takes its matching "else" and "endif" and re-indents the routine.
	 * A "label" row also drops its name from LabelList.
	 */
	private boolean DeleteRoutineLine(int index, boolean abort, boolean ignore) {
		// delete this line, handle if logic
		String s = ((CommandTemplate) Listptr.getModel().getElementAt(index))
				.getOperator().toString();
		if (s.equals("else") || s.equals("endif")) {
			if (!ignore)
				JOptionPane.showMessageDialog(confirmFrame,
						"Please delete an \"if\" construct by removing the \"if\" line itself.",
						"Invalid syntax request", JOptionPane.INFORMATION_MESSAGE);
			return false;
		} else {
			CommandTemplate removed = (CommandTemplate) ((DefaultListModel) Listptr
					.getModel()).remove(index);
			if (s.equals("if") && !abort) {
				DeleteIfLogic(index);
				PrettyPrint((DefaultListModel) Listptr.getModel());
			} else if (s.equals("label")
					&& removed.getOperand() != null)
				DeleteLabel(removed.getOperand().getValue());
			Listptr.validate();
			return true;
		}
	}

	/**
	 * Re-indents every line: four spaces more after each "if", "else" one level out, "endif" one
	 * level back. For if, x, else, y, endif the indents are "", 4, "", 4, "". Every "else" and
	 * "endif" needs an open "if" above it, or substring(4) throws on a short indent.
	 */
	void PrettyPrint(DefaultListModel rh) {
		int i = rh.getSize();
		String indent = "";
		for( int j = 0; j < i; j++) {
			CommandTemplate ct = (CommandTemplate)rh.getElementAt(j);
			ct.setIndent(indent);
			if( ct.getOperator().getValue().equals("if"))
				indent = indent + "    ";
			else if( ct.getOperator().getValue().equals("else"))
				 ct.setIndent(indent.substring(4));
			else if( ct.getOperator().getValue().equals("endif")) {
				indent = indent.substring(4);
				ct.setIndent(indent);
			}
		}
	}


	private void boxToLiteral(JComboBox editObject) {
		// replace the combo box with a label showing its selection
		String editingString;
		if (editObject.getSelectedItem() instanceof String)
			editingString = (String) editObject.getSelectedItem();
		else
			editingString = editObject.getSelectedItem().toString();
		int lineObjectIndex = GetSectionIndex(editObject);
		JLabel j = new JLabel(editingString);
		j.setSize(currentMetrics.stringWidth(editingString), editLine
				.getHeight());
		editLine.remove(editObject);
		editLine.add(j, lineObjectIndex);
		// Hiding and re-showing redraws the panel with the label in the box's place.
		editLine.setVisible(false);
		editLine.setVisible(true);

		// One fewer open combo box on the line.
		BoxesLeft--;
	}

	private JComboBox literalToBox(int lineObjectIndex) {
		// convert the literal to a box and return it
		String typeCast;
		// A typed literal has no variable, so it yields null. The returned box is not added to
		// editLine here.
		if (rootLine.getOperand().getVariable() == null)
			return null;
		typeCast = ((pinballVariable) rootLine.getOperand().getVariable())
				.getType();

		editLine.remove(lineObjectIndex);
		JComboBox operandBox = TokenSelector(typeCast, comboVariables);
		editLine.validate();
		return operandBox;
	}

	private String variableType(Operatorand target) {
		if (target.getVariable() instanceof pinballVariable)
			return ((pinballVariable) target.getVariable()).getType();
		try {
			// Long.decode also accepts hex ("0x1F", "#1F") and a leading-zero octal, so "0x1F" is
			// typed Long.
			Long.decode(target.getValue());
			return "Long";
		} catch (NumberFormatException nfe) {

		}
		try {
			Integer.decode(target.getValue());
			return "Integer";
		} catch (NumberFormatException nfe) {

		}
		String st = target.getValue().toLowerCase();
		// The Boolean test ignores case, and anything else is a String.
		if (st.equals("true") || st.equals("false"))
			return "Boolean";
		return "String";
	}
	
	private void DeleteLabel(String item) {
		for (int i = 0; i < LabelList.getSize(); i++)
			if (((String) LabelList.getElementAt(i)).equals(item)) {
				SaveToDate++;
				LabelList.remove(i);
				return;
			}
	}

	private boolean IsIn(String[] stuff, String item) {
		for (int i = 0; i < stuff.length; i++)
			if (stuff[i].equals(item))
				return true;
		return false;
	}

	/**
	 * Returns null for an unsupported vars type. "all", "timer" and "label" get every list
	 * unfiltered, and other types are filtered by typeCast. The box name becomes the stage
	 * SubmitLineToken reads.
	 */
	private JComboBox TokenSelector(String typeCast, Object vars) {
		JComboBox box;
		if (vars instanceof String[])
			box = initComboArray((String[]) vars);
		else if (vars instanceof JTable)
			box = initComboTable((JTable) vars);
		else if (vars instanceof DefaultListModel[]) {
			if (typeCast == "all" || typeCast == "timer" || typeCast == "label")
				box = initComboList((DefaultListModel[]) vars);
			else
				box = initListType((DefaultListModel[]) vars, typeCast);
		} else
			return null;
		box.setName(typeCast);
		box.setKeySelectionManager(new jcKeyManager());

		box.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				if (box.getName() == "label") {
					// A label that exists already, or the placeholder, reopens the popup instead
					// of submitting.
					if (!validNewLabel((String) box.getSelectedItem())) {
						box.setPopupVisible(true);
						return;
					}
					AddLabel((String) box.getSelectedItem());
				}
				SubmitLineToken(box, false);
			}
		});
		box.addKeyListener(new java.awt.event.KeyAdapter() {

			public void keyReleased(java.awt.event.KeyEvent evt) {
				// Enter submits only while the popup is closed, with endEntry true so the line may
				// finish.
				if (evt.getKeyChar() == 10) {
					if (!box.isPopupVisible()) {
						SubmitLineToken(box, true);
					}
				}

			}
		});
		return box;

	}

	private JTextField LiteralFieldEntry(String text) {
		// instantiate a literal entry field
		final JTextField Operand = new JTextField(text);
		// The whole text starts selected so that typing replaces it.
		Operand.setSelectionEnd(text.length());
		Operand.setSelectionStart(0);
		Operand.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {

				if (state.equals("label")) {
					if (!validNewLabel(Operand.getText()))
						return;
					AddLabel(Operand.getText());
				}
				rootLine.addOperand(new Operatorand(Operand.getText()));
				CompleteLine(null);
			}
		});
		Operand.addKeyListener(new java.awt.event.KeyAdapter() {

			public void keyTyped(java.awt.event.KeyEvent evt) {
				// escape aborts the line
				if (evt.getKeyChar() == 27)
					AbortLine();
			}
		});
		return Operand;
	}


	final void UpgradeBox(JComboBox editObject) {
		// make the box editable so that a literal can be typed
		// in place of the selected item
		editObject.removeItem(editObject.getSelectedItem());
		editObject.setKeySelectionManager(null);
		editObject.setEditable(true);
		editObject.getEditor().setItem(new String("literal"));
		editObject.getEditor().selectAll();
		editLine.validate();
		editObject.getEditor().getEditorComponent().requestFocus();
	}

	private void checkWidth() {
		int wh = WidthHack(editLine);
		// When the line being edited is wider than the list, the list's minimum width grows to
		// fit.
		if (wh > Listptr.getWidth()) {
			System.out.println("Width Overflow");
			Listptr.setMinimumSize(new Dimension(wh, Listptr.getHeight()));
			RoutinePane.validate();
		}
	}

	private boolean AddLabel(String editingString) {
		// add a label, but only if it is not already there
		for (int i = 0; i < LabelList.getSize(); i++)
			if (LabelList.getElementAt(i).toString().equals(editingString))
				return false;
		// Duplicates and the "<new label>" placeholder are refused.
		if (editingString == "<new label>")
			return false;
		LabelList.addElement(editingString);
		SaveToDate++;
		return true;
	}

	/**
	 * The box name is the grammar stage, and state is the step reached so far. Call, score,
	 * solenoid and sound stages, and state S20, finish the line after one operand.
	 */
	final void SubmitLineToken(JComboBox editedObject, boolean endEntry) {
		boolean ignoreFocus = false;
		JComboBox rightOperand = editedObject;
		GetSectionIndex(editedObject);
		String stage = editedObject.getName();

		if (stage.equals("call") || stage.equals("score")
				|| stage.equals("solenoids") || stage.equals("sounds")
				|| state.equals("S20")) {
			rootLine.addOperand(new Operatorand(editedObject.getSelectedItem()
					.toString()));
			CompleteLine(null);
		} else if (stage.equals("label")) {
			// first determine if this is a valid jump
			if (state.equals("jump")
					&& !validLabel(Integer.parseInt(editLine.getName()),
							(String) editedObject.getSelectedItem()))
				return;
			if (state.equals("label")
					&& !validNewLabel((String) editedObject.getSelectedItem()))
				return;
			AddLabel((String) editedObject.getSelectedItem());
			rootLine.addOperand(new Operatorand(editedObject.getSelectedItem()
					.toString()));
			CompleteLine(null);
		} else if (stage.equals("binary") || stage.equals("lamp options")) {
			rootLine.addOperator(new Operatorand(editedObject.getSelectedItem()
					.toString()));
			CompleteLine(null);
		} else {
			// An operator was chosen, so the right-hand box depends on the operator group and the
			// current state.
			if (editedObject.getName().equals("operator")) {
				// an operator was chosen: offer the matching right-hand side
				String operator = (String) editedObject.getSelectedItem();
				rootLine.addOperator(new Operatorand(operator));
				boxToLiteral(editedObject);
				if (IsIn(CommandTemplate.booleanOperators, operator)) {
					if (state.equals("S2") || state.equals("S8")) {
						rightOperand = TokenSelector("all", variableLists);
						state = "S0";
					} else if (state.equals("S11")) {
						rightOperand = TokenSelector("Boolean", variableLists);
						state = "S1";
					}
				} else if (IsIn(CommandTemplate.logicalOperators, operator)) {
					if (state.equals("S2")) {
						rightOperand = TokenSelector("Boolean", variableLists);
						rightOperand.insertItemAt("true", 0);
						rightOperand.insertItemAt("false", 0);
						state = "S12";
					} else if (state.equals("S6")) {
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S7";
					}
				} else if (IsIn(CommandTemplate.mathOperators, operator)) {
					if (state.equals("S8")) {
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S7";
					} else if (state.equals("S14")) {
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S15";
					}
				}
			} else {
				String varType;
				// The type comes from the chosen variable, or from the box name for a typed or
				// listed string.
				if (editedObject.getSelectedItem() instanceof String) {
					varType = editedObject.getName();
					rootLine.addOperand(new Operatorand((String) editedObject
							.getSelectedItem()));
				} else if (editedObject.getSelectedItem() instanceof pinballVariable) {
					varType = ((pinballVariable) editedObject.getSelectedItem())
							.getType();
					rootLine.addOperand(new Operatorand(
							(pinballVariable) editedObject.getSelectedItem()));
				} else {
					varType = editedObject.getName();
					rootLine.addOperand(new Operatorand(editedObject
							.getSelectedItem().toString()));
				}
				// replace the box with a label of its selection
				boxToLiteral(editedObject);

				// finish the line when the entry ends in a complete state
				if (endEntry
						&& (state.equals("S7")
								|| state.equals("S1")
								|| state.equals("S18")
								|| state.equals("S12")
								|| state.equals("S15")
								|| state.equals("S0")
								|| state.equals("S5")
								|| state.equals("test")
								&& editedObject.getSelectedItem() instanceof pinballVariable
								&& ((pinballVariable) editedObject
										.getSelectedItem()).getType().equals(
										"Boolean"))) {
					CompleteLine(null);
					return;
				}

				if (varType.equals("Boolean")) {
					if (state.equals("test") || state.equals("S0")) {
						rightOperand = initLogicMenu();
						rightOperand.addItem("=");
						state = "S2";
					} else if (state.equals("assign")) {
						// "=" is inserted automatically. Inserting at 0 twice leaves "false" first
						// and "true" second.
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("Boolean", variableLists);
						rightOperand.insertItemAt("true", 0);
						rightOperand.insertItemAt("false", 0);
						state = "S12";
					} else if (state.equals("S12") || state.equals("S1")) {
						rightOperand = initLogicMenu();
						state = "S2";
					}
				} else if (varType.equals("String")) {
					if (state.equals("test") || state.equals("S0")) {
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("String", comboVariables);
						state = "S18";
					} else if (state.equals("assign")) {
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("String", comboVariables);
						state = "S18";
					} else if (state.equals("S18")) {
						// Another string can be chained on with "+".
						SubmitLiteral("+", true);
						rightOperand = TokenSelector("String", comboVariables);
						state = "S18";
					}
				} else if (varType.equals("Integer") || varType.equals("Long")
						|| varType.equals("Short")) {
					if (state.equals("test") || state.equals("S0")) {
						rightOperand = testBox;
						testBox.setKeySelectionManager(new jcKeyManager());
						state = "S6";
					} else if (state.equals("assign")) {
						SubmitLiteral("=", true);
						rightOperand = TokenSelector("Integer", comboVariables);
						state = "S15";
					} else if (state.equals("S7")) {
						rightOperand = initMathMenu();
						// Arithmetic and comparison operators are both offered, so the expression
						// can go on or become a test.
						for (int i = 0; i < CommandTemplate.booleanOperators.length; i++)
							rightOperand
									.addItem(CommandTemplate.booleanOperators[i]);
						state = "S8";
					} else if (state.equals("S15")) {
						rightOperand = mathBox;
						mathBox.setKeySelectionManager(new jcKeyManager());
						state = "S14";
					}
				} else if (varType.equals("segments")) {
					SubmitLiteral("<=", true);
					rightOperand = TokenSelector("all", comboVariables);
					state = "S20";
				} else if (varType.equals("lamps")) {
					rightOperand = lampBox;
					state = "S21";
					lampBox.setKeySelectionManager(new jcKeyManager());
				} else if (varType.equals("timer")) {
					binaryBox.setKeySelectionManager(new jcKeyManager());
					rightOperand = binaryBox;
					state = "S21";
				}
			}
			editLine.add(rightOperand);
			editLine.validate();
			if (!ignoreFocus)
				rightOperand.requestFocus();
		}
	}

	
	/**
	 * A fixed token goes both into the command and onto the edit line as a label.
	 */
	private void SubmitLiteral(String literal, boolean isOperator) {
		if (isOperator)
			rootLine.addOperator(new Operatorand(literal));
		else
			rootLine.addOperand(new Operatorand(literal));
		JLabel j = new JLabel(literal);
		j.setSize(currentMetrics.stringWidth(literal), editLine.getHeight());
		editLine.add(j);
		editLine.validate();
	}

	private boolean validNewLabel(String label) {
		for (int i = 0; i < LabelList.getSize(); i++)
			if (LabelList.getElementAt(i).toString().equals(label))
				return false;
		if (label == "<new label>")
			return false;
		return true;
	}

	/**
	 * Returns false when no "label" row has this operand, or the first such row is the jump row
	 * itself.
	 */
	private boolean validLabel(int gospot, String label) {
		int labelspot = gospot;
		for (int j = 0; j < Listptr.getModel().getSize(); j++) {
			String ct = ((CommandTemplate) Listptr.getModel().getElementAt(j))
					.getOperator().getValue();
			if (ct.equals("label")
					&& ((CommandTemplate) Listptr.getModel().getElementAt(j))
							.getOperand().getValue().equals(label)) {
				labelspot = j;
				break;
			}
		}
		if (labelspot == gospot)
			return false;
		// Each "if" adds 2 and each "else" or "endif" takes 1, so a whole if/else/endif crossed by
		// the jump sums to 0.
		int j, closed = 0;
		if (gospot > labelspot) {
			for (j = labelspot; j < gospot; j++) {
				String ct = ((CommandTemplate) Listptr.getModel()
						.getElementAt(j)).getOperator().getValue();
				if (ct.equals("if"))
					closed += 2;
				else if (ct.equals("else") || ct.equals("endif"))
					closed--;
			}
			// A backward jump from inside an "if" opened after the label leaves a positive sum,
			// which is allowed. A negative sum means the label sits inside a branch that closes
			// before the jump.
			if (closed > 0)
				closed = 0;
		} else {
			for (j = gospot; j < labelspot; j++) {
				String ct = ((CommandTemplate) Listptr.getModel()
						.getElementAt(j)).getOperator().getValue();
				if (ct.equals("if"))
					closed += 2;
				else if (ct.equals("else") || ct.equals("endif"))
					closed--;
			}
			// A forward jump out of an enclosing "if" gives a negative sum, which is allowed. A
			// positive sum means the target lies inside an "if" the jump does not start in.
			if (closed < 0)
				closed = 0;
		}
		if (closed != 0) {
			JOptionPane.showMessageDialog(confirmFrame,
					"Please avoid using a \"go to\" construct\n"
							+ "destined within an \"if\" conditional.",
					"Invalid Jump", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		return true;
	}

	private void CompleteLine(JComboBox lastItem) {
		CommandTemplate lc;
		DefaultListModel d = (DefaultListModel) Listptr.getModel();
		if (rootLine.getOperator().getValue().equals("if")) {
			int index = Integer.parseInt(editLine.getName());
			lc = new CommandTemplate(new Operatorand("endif"));
			// Both rows go in at index + 1, so the later "else" pushes "endif" down, giving the
			// order if, else, endif. Only a completed "if" gets these rows, so an aborted "if" has
			// none to remove.
			d.add(index + 1, lc);
			lc = new CommandTemplate(new Operatorand("else"));
			d.add(index + 1, lc);
		}
		PrettyPrint(d);
		editLine.setVisible(false);
		editLine.getParent().remove(editLine);
		Listptr.setFixedCellHeight(18);
		// The selection moves to the row after the completed line.
		Listptr.setSelectedIndex(Integer.parseInt(editLine.getName()) + 1);
		Listptr.requestFocus();
		Listptr.validate();
		SaveToDate++;
	}
	// Variables declaration
	private PopupMenu EditPopUp;
	private JList GRoutinesList;
	private JInternalFrame GameRoutinesFrame;
	private JList PRoutinesList;
	JInternalFrame PlatformRoutinesFrame;
	private JInternalFrame RoutineFrame;
	private JScrollPane RoutinePane;
	JInternalFrame confirmFrame;
	// End of variables declaration
}
