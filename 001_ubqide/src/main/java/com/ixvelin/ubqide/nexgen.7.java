package com.ixvelin.ubqide;

import java.awt.Color;
import java.awt.FlowLayout;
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
import javax.swing.MenuSelectionManager;
import javax.swing.border.LineBorder;

public class nexgen extends JApplet
{
    private PopupMenu EditPopUp;
    protected MenuSelectionManager MenuManager;



    // WE'LL BEGIN WITH THE GAME DESIGN STUFF...
    String DesignMode = "";
    DefaultListModel clipboard = new DefaultListModel (); // Copy mechanism
    /**
     * Every edit increments this counter.
     */
    int SaveToDate = 0; // counts changes made to the design
    public int NVRAMused = 0; // Memory usage in nonvolatile RAM




    // We start by defining the lists in the Game Routines and Table Panel
    String state;
    // Routine Container Lists go here...
    DefaultListModel PlatformRoutines = new DefaultListModel();
    DefaultListModel GameRoutines = new DefaultListModel();

    DefaultListModel LabelList = new DefaultListModel();

    // Timer Lists
    DefaultListModel GameTimers = new DefaultListModel();

    DefaultListModel PlatformTimers = new DefaultListModel();


    // TABLE STRUCTURES GO HERE
    protected JTable LampMatrixTable;
    protected JTable DisplayMatrixTable;
    protected JTable SolenoidTable;
    protected JTable SoundTable;



    // VARIABLE LIST DEFINITIONS GO HERE
    DefaultListModel[] variableLists = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList,
				  GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList };

	DefaultListModel[] PlatformVariables = {PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList};

	/**
	 * comboVariables also offers ExpandList ahead of the variable lists.
	 */
	DefaultListModel[] comboVariables = {ExpandList, PlatformNVRAMVarList, PlatformBallVarList, PlatformGameVarList, PlatformPowerVarList,
				  GameNVRAMVarList, GameBallVarList, GameVarList, GamePowerVarList};



    // WE'LL GO NO FURTHER UNTIL WE DEFINE SOME TEMPORARIES
    JList Listptr;
    JComboBox command;
    JPanel editLine;
    CommandTemplate rootLine;
    JOptionPane ConfirmPane;

    private JList GRoutinesList;

    private JInternalFrame GameRoutinesFrame;
    private JList GameTimerList;

    private PopupMenu HardwareOption;

    private JComboBox IVBox;

    private JLabel Label;
    private JLabel MinLabel;


    private JList PRoutinesList;

    private MenuItem PasteRoutine;
    private JMenu PlatformMenu;
    JInternalFrame PlatformRoutinesFrame;

    private JList PlatformTimerList;

    private JInternalFrame RoutineFrame;
    private JScrollPane RoutinePane;
    JInternalFrame StringEntryDialog;
    private JComboBox TypeBox;
    private JTabbedPane VariableTabPanel;
    JInternalFrame confirmFrame;

    private JTextField maximumField;
    private JLabel maximumLabel;
    private JTextField minimumField;

    /**
     * Adds the argument box or text field that follows the chosen command to editLine, and records
     * in state which argument is expected. Returns false when nothing is added: unimplemented
     * commands, unknown commands, and "go to" when no labels exist.
     */
    final boolean CommandExpansion(JComboBox box)
    {
        JComboBox nextBox = null;
        JTextField nextField = null;
        String command = (String) box.getSelectedItem();

        boxToLiteral(box);

        // The operator is stored before branching, so it is set even when false is returned.
        rootLine.getOperator().setValue(command);
        state = "command";
        if (command.equals("animate"))
        {
            return false;                                   // WE HAVE NOT WRITTEN THIS CODE, YET
        }
        if (command.equals("assign"))
        {
            state = "assign";
            nextBox = TokenSelector("all", variableLists);  // Add a variable selector box to it
        }
        else
        {
            if (command.equals("call"))
            {
                DefaultListModel[] routineLists = {PlatformRoutines, GameRoutines};
                nextBox = TokenSelector("all", routineLists);
                // Entries whose text is "End - Routines" are removed so they cannot be chosen as a
                // call target. The second test looks at the item that moved into position k after
                // a removal.
                for (int k=0; k<nextBox.getItemCount();k++)
                {
                    if (nextBox.getItemAt(k).toString().equals("End - Routines"))
                    {
                        nextBox.removeItemAt(k);
                    }
                    if (nextBox.getItemAt(k).toString().equals("End - Routines"))
                    {
                        nextBox.removeItemAt(k);
                    }
                }
                nextBox.setName("call");
                state = "call";
            }
            else
            {
                if (command.equals("clear switches"))
                {
                    return false;                           // WE HAVE NOT WRITTEN THIS CODE, YET
                }
                else
                {
                    if (command.equals("display"))
                    {
                        nextBox = TokenSelector("display", DisplayMatrixTable);
                        // A variable choice is offered ahead of the entries from the display
                        // table.
                        nextBox.insertItemAt("displayvar", 0);
                        nextBox.setName("segments");
                        state = "display";
                    }
                    else
                    {
                        if (command.equals("go to"))
                        {
                            // Without labels there is nothing to jump to, so no box is added and
                            // false is returned.
                            if (LabelList.size() > 0)
                            {
                                nextBox = TokenSelector("label", new DefaultListModel[]{LabelList});
                                nextBox.setAlignmentX(0.5f);
                                nextBox.setName("label");       // state is now 'jump'
                                state = "jump";
                            }
                        }
                        else
                        {
                            if (command.equals("if"))
                            {
                                nextBox = TokenSelector("all", variableLists);
                                state = "test";
                            }
                            else
                            {
                                if (command.equals("label"))
                                {
                                    nextField = LiteralFieldEntry("<new label>");
                                    state = "label";
                                }
                                else if (command.equals("lamp"))
                                {
                                    nextBox = TokenSelector("lamps", LampMatrixTable);
                                    nextBox.insertItemAt("lampvar",0);
                                    nextBox.setName("lamps");
                                }
                                else
                                {
                                    if (command.equals("no op"))
                                    {
                                        return false;           // WE HAVE NOT WRITTEN THIS CODE, YET
                                    }
                                    else
                                    {
                                        if (command.equals("music"))
                                        {
                                            // Music command is not implemented
                                            return false;
                                        }
                                        else
                                        {
                                            if (command.equals("rem"))
                                            {
                                                // Comment line: free text entry
                                                nextField = LiteralFieldEntry("<--------------------comment string------------------------------------>");
                                                state = "comment";
                                            }
                                            else
                                            {
                                                if (command.equals("score"))
                                                {
                                                    nextBox = TokenSelector("Integer", comboVariables);
                                                    nextBox.insertItemAt("10000",0);
                                                    nextBox.insertItemAt("1000",0);
                                                    // Each insert goes to the top, so the final order is
                                                    // 10, 100, 1000, 10000, followed by the variables.
                                                    nextBox.insertItemAt("100",0);
                                                    nextBox.insertItemAt("10",0);
                                                    nextBox.setName("score");
                                                    state = "score";
                                                }
                                                else
                                                {
                                                    if (command.equals("solenoid"))
                                                    {
                                                        nextBox = TokenSelector("solenoids", SolenoidTable);
                                                        nextBox.insertItemAt("<enter bitmask>",0);
                                                        nextBox.setName("solenoids");
                                                        state = "solenoids";
                                                    }
                                                    else
                                                    {
                                                        if (command.equals("sound"))
                                                        {
                                                            nextBox = TokenSelector("sounds",SoundTable);
                                                            nextBox.insertItemAt("soundvar",0);
                                                            nextBox.setActionCommand("sounds");
                                                            nextBox.setName("sounds");
                                                            state = "sounds";
                                                        }
                                                        else
                                                        {
                                                            if (command.equals("timer"))
                                                            {
                                                                nextBox = TokenSelector("timer", new DefaultListModel[] {PlatformTimers ,GameTimers});
                                                                nextBox.setName("timer");
                                                                state = "timer";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if ((nextBox) != null)
        {
            editLine.add(nextBox);
            editLine.validate();
            // An editable combo box takes focus in its editor, so typing goes straight into the
            // text field.
            if (nextBox.isEditable()) nextBox.getEditor().getEditorComponent().requestFocus();
            else nextBox.requestFocus();
        }
        else if ((nextField) != null)
        {
            editLine.add(nextField);
            nextField.requestFocus();
            editLine.validate();
        }
        else return false;
        return true;
    }

    // WidthHack returns the cumulative width of the components of JPanel x
    private int WidthHack (JPanel x)
    {
        int w = 0;
        // The extra 5 per component matches the 5-pixel horizontal gap of the FlowLayout set in
        // UpdateRoutineCommand. For components 100 and 60 wide this gives 170.
        for (int n=0;n < x.getComponentCount(); n++) w += x.getComponent(n).getWidth() + 5;
        return w;
    }

    private void UpdateRoutineCommand(CommandTemplate routine, int index)
    {

        editLine.setVisible(true);
        editLine.removeAll();
        Rectangle r = Listptr.getCellBounds(index,index);
        // The edit panel covers the list cell plus 4 pixels above and below. A cell at y 36, 18
        // high, gives a panel at y 32, 26 high.
        editLine.setBounds(r.x,r.y - 4,r.width,r.height + 8);
        editLine.setBorder(new LineBorder (Color.BLACK,1));
        editLine.setBackground(Color.WHITE);
        editLine.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        // The panel's name holds the row index as text, so the row being edited can be found
        // later.
        editLine.setName(String.valueOf(index));

        command.setSelectedIndex(0);
        command.setKeySelectionManager(new jcKeyManager());

        editLine.add(command);
        editLine.validate();
        Listptr.add(editLine);
        Listptr.validate();
        // The action command is set before the selection changes, so the action event fired by
        // setSelectedItem carries "validate command".
        if (routine.getOperand() != null)
        {
            command.setActionCommand("validate command");
            command.setSelectedItem(routine.getOperator().getValue());
        }
        command.requestFocus ();

    }

    private void RoutineRename(JList list, int index, String routineName)
    {
        RoutineHeader his;
        // Indices past the end of the model are ignored.
        if (index < ((DefaultListModel) list.getModel()).getSize())
        {
            do
            {
                // The dialog starts with the current name and returns null on cancel. The loop
                // repeats only while the name clashes and the user has not cancelled.
                routineName = (String) JOptionPane.showInputDialog(StringEntryDialog.getContentPane(), "Name of platform routine", "Rename Platform Routine", JOptionPane.PLAIN_MESSAGE,null, null, ((RoutineHeader) list.getModel().getElementAt(index)).getName());
                his = HeaderIsUnique(routineName);
                if (his != null)
                {
                    ConfirmPane.showMessageDialog(confirmFrame, "The routine name you have chosen is already in use", "Invalid routine name", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            while ((his != null) && (routineName != null));
            if (routineName != null)
            {
                // The new name is applied to the list's selected routine.
                RoutineHeader rh = (RoutineHeader) list.getSelectedValue();
                rh.setName(routineName);
                SaveToDate++;
            }
        }
    }

    /**
     * Returns the first routine already using varName, or null if the name is free. A null name
     * never matches, so a cancelled dialog ends the caller's retry loop.
     */
    private RoutineHeader HeaderIsUnique(String varName) // Return the routine if there is a duplicate name, null if not.
    {
	DefaultListModel[] routineLists = {PlatformRoutines, GameRoutines};
	RoutineHeader item;

	for (int j = 0; j < routineLists.length; j++)					 	//  Test each routine list
	{
	    for (int i = 0; i < routineLists[j].getSize(); i++)		        //  Test every item in that list
	    {
			item = (RoutineHeader) routineLists[j].getElementAt(i); 		//  Get an item from that List
			if (item.getName().equals(varName)) 						//  If there is a routine with the same name, return Non-Null
			{
		    // In game design mode a name containing "Hook" that matches a platform routine (j ==
		    // 0) is not reported as a duplicate, so a game routine may take that name.
		    if ((DesignMode == "Game Design") && (j == 0) && (varName.indexOf("Hook")>=0)) {/* We're good - can install a hook in platform routines */}
			else return item;
			}
	    }
	}
	return null;
    }

    /**
     * Returns the first timer already using Name across both timer lists, or null if none does.
     */
    private timerStructure TimerIsUnique(String Name)
    {
	timerStructure item;
	JList[] timerLists = {PlatformTimerList, GameTimerList};
	for (int j = 0; j < timerLists.length; j++)
	{
	    for (int i = 0; i < timerLists[j].getModel().getSize(); i++)
	    {
			item = (timerStructure) timerLists[j].getModel().getElementAt(i);
			if (item.getName().equals(Name))
			{
		    return item;
			}
	    }
	}
	return null;
    }

    final void DeleteSelectedCommands(JList list)
    {
        // platform routines can't be edited in game design mode

        if (DesignMode == "Game Design")
	    {
			// Listptr's name is set in RoutineQueried to tell platform routines from game
			// routines.
			if (Listptr.getName().equals("PlatformRoutines"))
			{
				return;
			}
	    }
	int[] e = list.getSelectedIndices(); //extract array segment

	// Deleting from the highest selected index down keeps the lower indices still to be deleted
	// valid.
	for (int j = e.length - 1; j >= 0; j--) //delete that segment
	{
	    // the last line (end routine) is never deleted
	    if (e[j] != list.getModel().getSize() - 1)
	    {
			DeleteRoutineLine(e[j], false ,true);
	    }
	}
	// The last selected index is reselected after deletion.
	if (e.length > 0) list.setSelectedIndex(e[e.length - 1]);
    }

    private void DeleteSelectedRoutines(JList list)
    {
	int[] e = list.getSelectedIndices(); //extract array segment
	for (int j = e.length - 1; j >= 0; j--) //delete that segment
	{
	    // The trailing entry of a routine list is never deleted.
	    if (e[j] < list.getModel().getSize() - 1) DeleteRoutineEntry(list,e[j]);
	}
    }

    /**
     * Which list is passed decides what is deleted: routine lines, whole routines, or variables.
     */
    final void DeleteLines(JList parent) //deletes the selection from a routine, routine list or variable list
    {
        if (parent == Listptr)
        {

            DeleteSelectedCommands(parent);
        }
        else if ((parent == GRoutinesList) || (parent == PRoutinesList))
        {
            DeleteSelectedRoutines(parent);
        }
        else DeleteSelectedVariables(parent); // this really is the last possibility
        SaveToDate++;
    }

    private void InsertRoutineActionPerformed(ActionEvent evt)
    {                                               // pull the parent of the parent, which is the Jlist
    	// The popup is added to the list before it is shown (see ListMousePressed), so the menu
    	// item's grandparent is that list.
    	JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
    	InsertRoutineAt(parent, null, parent.getSelectedIndex());
    }

    final void InsertRoutineAt(JList list, String routineName, int index)
    {

        RoutineHeader header;
        DefaultListModel d, dlm;
        RoutineHeader his;

        if (list == Listptr)
        {
            rootLine = new CommandTemplate();
            d = (DefaultListModel) list.getModel();
            // The new blank line is inserted before the line at index, and the command editor
            // opens on it.
            d.add(index,rootLine);
            list.setSelectedIndex(index);
            UpdateRoutineCommand(rootLine,index); // open the command editor on the new line
        }
        else if ((list == GRoutinesList) || (list == PRoutinesList))
        {
            if (routineName == null)
            {
                do
                {
                    if (list == PRoutinesList)
                    {
                        routineName = (String) JOptionPane.showInputDialog(StringEntryDialog.getContentPane(), "Name of new platform routine", "Add Platform Routine", JOptionPane.QUESTION_MESSAGE, null, null, "unique routine name");

                    }
                    else
                    {
                        routineName = (String) JOptionPane.showInputDialog(StringEntryDialog.getContentPane(), "Name of new game routine", "Add Game Routine", JOptionPane.QUESTION_MESSAGE, null, null, "unique routine name");
                    }
                    his = HeaderIsUnique(routineName);
                    if (his != null)
                    {
                        ConfirmPane.showMessageDialog(confirmFrame, "The routine name you have chosen is already in use", "Invalid routine name", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                while ((his != null) && (routineName != null));
            }
            if (routineName != null)
            {
                header = new RoutineHeader(routineName);
                d = (DefaultListModel) list.getModel();
                d.add(index, header);
                list.setSelectedIndex(index);
                dlm = new DefaultListModel();
                // A new routine starts with a single "end routine" line. DeleteSelectedCommands
                // never removes a routine's last line, so this line stays last.
                dlm.addElement(new CommandTemplate(new Operatorand ("end routine")));
                header.setRoutine(dlm);
            }
        }
	else if ((list == GameTimerList) || (list == PlatformTimerList))
	{
	    // Each routine list keeps one trailing entry that is never deleted (see
	    // DeleteSelectedRoutines), so a size of 1 in both lists means no user routines exist yet.
	    if ((GameRoutines.getSize() == 1) && (PlatformRoutines.getSize() == 1))
	    {
			ConfirmPane.showMessageDialog(confirmFrame, "No routines have been defined for use with a timer.\nYou must define a routine prior to scheduling it.", "Invalid timer parameter", JOptionPane.INFORMATION_MESSAGE);
	    }
	    else
	    {
			PresentTimer(null, null);
	    }
	}
	else
	{
	    // default case - handles variable case
	    PresentVariable(null, null);
	}
        SaveToDate++;
    }

    private void RoutineQueried(JList list, int index)
    {
        if (index < ((DefaultListModel) list.getModel()).getSize())
        {
            DefaultListModel dlm;
            RoutineHeader rh = (RoutineHeader) list.getSelectedValue();
            if ((rh != null) && (rh.getRoutine() != null))
            {
                dlm = rh.getRoutine();
                Listptr = new JList(dlm);
                if (list == PRoutinesList)
                {
                    Listptr.setName("PlatformRoutines");
                }
                else Listptr.setName("GameRoutines");
                Listptr.setFixedCellHeight(18);
                RoutinePane.setViewportView(Listptr);
                RoutinePane.validate();
                RoutineFrame.moveToFront();
                Listptr.addMouseListener(new MouseAdapter()
                {
                    public void mousePressed(MouseEvent evt)
                    {
                        ListMousePressed(evt);
                    }
                });
                // platform routines are read-only in game design mode
                if (DesignMode == "Platform Design" || (list != PRoutinesList))
                {
                    Listptr.addKeyListener(new KeyAdapter()
                    {
                        public void keyPressed(KeyEvent evt)
                        {
                            if (evt.getKeyCode() == KeyEvent.VK_DELETE) DeleteLines(Listptr);
                        }
                    });
                }
                // Focus follows the mouse, so the Delete key reaches the list without a click.
                Listptr.addMouseListener(new MouseAdapter()
                {
                    public void mouseEntered(MouseEvent evt)
                    {
                        Listptr.requestFocus();
                    }
                });
                RoutineFrame.setVisible(true);
                // The routine editor comes to the front only if neither routine list frame is
                // selected.
                if ((!PlatformRoutinesFrame.isSelected()) && (!GameRoutinesFrame.isSelected())) RoutineFrame.moveToFront();
            }
        }
    }

    private void SomeFrameEntered(MouseEvent evt)
    {
        // If the frame vetoes selection, a message is printed and the frame stays unselected.
        try {
            ((JInternalFrame) evt.getSource()).setSelected(true);
        } catch (PropertyVetoException pve)
        {System.out.println("Can't focus here...");}
    }


    final void ListMouseMoved(JInternalFrame frame, MouseEvent evt)
    {
        JList list = (JList) evt.getSource();
        // Hover moves the selection only while the frame is selected.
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

    final void ListMousePressed(MouseEvent evt)
    {
        JList list = (JList) evt.getSource();
        int index = list.locationToIndex(evt.getPoint());
        if (evt.getButton() == MouseEvent.BUTTON3)
        {
            // In game design mode no edit popup appears on the platform timer list, on the
            // platform routines list, or on lists placed three containers below the variable tab
            // panel.
            if ((!(DesignMode.equals("Game Design"))) || ((list != PlatformTimerList) && (list != PRoutinesList) && (list.getParent().getParent().getParent() != VariableTabPanel)))
            {
                list.add((PopupMenu) EditPopUp);
                EditPopUp.show(list, evt.getX(), evt.getY());
                // The popup's name holds the row index under the pointer.
                EditPopUp.setName(String.valueOf(index));
            }
        }
        else if (evt.getClickCount() == 2)
        {
            VariableSelected(list, evt);
        }
    }

    private void HardwareOptionAction(ActionEvent evt)
    {
        Object[] listeners;

        // The action is passed on to every listener of the menu item that contains HardwareOption.
        listeners = ((JMenuItem) HardwareOption.getParent()).getActionListeners();
        for (int i = 0; i < listeners.length; i++)
        {
            ((ActionListener) listeners[i]).actionPerformed(evt);
        }
    }

    private void PresentInitialValue()
    {
        // varType is indexed by the TypeBox position, so both must list the types in the same
        // order.
        String i = pinballVariable.varType[TypeBox.getSelectedIndex()];
        IVBox.removeAllItems();
        // Only the integer types use minimum and maximum. Boolean is fixed to TRUE or FALSE, and
        // any other type takes free text.
        if ((i == "Integer") || (i == "Long") || (i == "Short"))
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
            else IVBox.setEditable(true);
        }
    }


    private JMenuItem MenuVariableIsUnique(JMenu parent, String varName) // Return the menu item if there is a duplicate name, null if not.
    {
	JMenuItem item;

        // The first two menu items are not compared.
        for (int i = 2;i<parent.getItemCount();i++)
        {
            item = parent.getItem(i);
            if (item.getText().equals(varName)) return item;
        }
        return null;
    }

	private boolean PlatformVariable(String varName)
	{
		pinballVariable item;
		// The outer bound is the count of platform lists, but the items come from variableLists;
		// this works only while the first four entries of variableLists are the same platform
		// lists, in the same order, as PlatformVariables.
		for (int j = 0; j < PlatformVariables.length; j++)					//  Get a count of lists
		{													//  Test each platform variable list
			for (int i = 0; i < variableLists[j].getSize(); i++)			//  Test every item in that list
			{
				item = (pinballVariable) variableLists[j].getElementAt(i); 	//  Get an item from that List
				if (item.getName().equals(varName)) return true; 			//  If there is a variable with the same name return true
			}
		}
		return false;
	}

    private pinballVariable VariableIsUnique(String varName) // Return the actual variable if there is a duplicate name, null if not.
    {
		pinballVariable item;

		for (int j = 0; j < variableLists.length; j++)					//  Get a count of lists
		{													//  Test each variable list
			for (int i = 0; i < variableLists[j].getSize(); i++)			//  Test every item in that list
			{
				item = (pinballVariable) variableLists[j].getElementAt(i); 	//  Get an item from that List
				if (item.getName().equals(varName)) return item; 			//  If there is a variable with the same name return Non-Null
			}
		}
		return null;
    }

    private boolean NVRAMcapacity(int memType)
    {
        int left;

        // NVRAM capacity is 2048. With 2040 used, 8 remain: a type of size 8 fits, a type of size
        // 9 does not.
        left = 2048 - NVRAMused;
	if (pinballVariable.varSize[memType] > left) return false;
	return true;
    }


    private boolean boundsCheck(int min, int max)
    {
        // Equal minimum and maximum pass.
        if (min <= max) return true;
        return false;

    }


private void VariableItemMousePressed(pinballVariable targetItem, MouseEvent evt) {
	PresentVariable(targetItem, evt);
    }

    private void VariableItemMouseReleased(MouseEvent evt) {
    }

    private void DeleteSelectedVariables (JList content)
    {
	// The selected values are captured first because each removal changes the list. Items are
	// removed by value, last to first.
	Object[] vi = content.getSelectedValues(); // get the contents
        for (int i = vi.length - 1 ; i >= 0; i--)
        {
                RemovePinballVariable(content, vi[i]);
        }
    }

    private void VariableActionRequest(Object parent, Object item, ActionEvent evt)
    {
        if (evt.getActionCommand().equals("Delete"))
		{
			if (item instanceof pinballVariable)
			{
				DeleteSelectedVariables((JList)parent);
	    	}
			else
				if (item instanceof RoutineHeader)
				{
					DeleteSelectedCommands((JList)parent);
		    	}
        }
	else
	{
		// Replicate pastes a clone, so the original variable is left unchanged.
		if (evt.getActionCommand().equals("Replicate")) PastePinballVariable(parent, CopyPinballVariable((pinballVariable) item));
		else
		{
			if (evt.getActionCommand().equals("Copy")) CopyLines((JList)parent);
			else
			{
	    			if (evt.getActionCommand().equals("Paste")) PasteLines ((JList)parent);
				else
				{
					if (evt.getActionCommand().equals("Cut"))
					{
							// Cut is a copy followed by deleting the selected variables.
							CopyLines((JList)parent);
							DeleteSelectedVariables((JList)parent);
					}
				}
			}
		}
	}
	if (clipboard == null)
		{
			PasteRoutine.setEnabled(false);
		}
		else
		{
			PasteRoutine.setEnabled(true);
		}
        // Closes any open menu path once the action has run.
        if (PlatformMenu.isSelected())
		{
			MenuManager.clearSelectedPath();
		}
    }

    private pinballVariable getVariableFromItem(JMenuItem item)
    {
	for (int j = 0; j < variableLists.length; j++) // iterate up the lists
	{
	    for (int i = 0; i < variableLists[j].getSize(); i++) // iterate along this list
	    {
		if (((pinballVariable) variableLists[j].getElementAt(i)).getName().equals(item.getText()))
		{
		    return (pinballVariable) variableLists[j].getElementAt(i);
		}
	    }
	}
	return null;
    }

private pinballVariable CopyPinballVariable(pinballVariable item)
{
		return (pinballVariable)item.clone();
}


private void PastePinballVariable(Object where, pinballVariable item)
{
	// A clashing name gets '1' appended, so "score" becomes "score1".
	if (VariableIsUnique(item.getName()) != null) item.setName(item.getName() + '1'); // avoid a duplicate name
	// For a JList inside a JScrollPane the grandparent is the scroll pane, so the pane's name sets
	// the persistence.
	item.setPersistence(((JList) where).getParent().getParent().getName());
	// This is -1 when nothing is selected.
	int pasteIndex = ((JList)where).getSelectedIndex();
	AddPinballVariable(where, item, pasteIndex);
	SaveToDate++;
}

    private void RemovePinballVariable(Object parent, Object item)
    {
         DefaultListModel d;
	 d = (DefaultListModel) ((JList) parent).getModel();
         d.removeElement(item);
         SaveToDate++;
    }

    private void AddListItem(JList list, pinballVariable item, int index)
    {
        DefaultListModel d;
        int i;

        // With no position given, the item goes before the first name that sorts after it,
        // ignoring case. "Bonus" placed into [alpha, credits] lands at index 1. An item whose name
        // equals an existing one goes after it.
        if (index < 0)
        {
            // no position given: insert in alphabetical order
            for (i = 0; i < list.getModel().getSize(); i++)
            {
                if (item.getName().compareToIgnoreCase(((pinballVariable) list.getModel().getElementAt(i)).getName()) < 0)
                {
                    d = (DefaultListModel) list.getModel();
                    d.add(i, item);
                    item.setParent(list.getModel());
                    SaveToDate++;
                    // An early return is needed because the parent and change count are already
                    // set above.
                    return;
                }
            }
            d = (DefaultListModel) list.getModel();
            // No later name was found, so the item is appended at the end.
            d.add(list.getModel().getSize(), item);
            }
        else
        {
            d = (DefaultListModel) list.getModel();
            d.add(index, item);
        }
        item.setParent(list.getModel());
        SaveToDate++;
    }

}
