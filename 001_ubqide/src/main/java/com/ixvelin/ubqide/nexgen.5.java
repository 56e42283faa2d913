package com.ixvelin.ubqide;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

/*
 * Handlers for the variable, routine and timer dialogs, the copy, cut and
 * paste of list items, and the keyboard and mouse input of the design panes.
 */
public class nexgen extends JApplet {

    String 
      DesignMode = "";
    JInternalFrame  
      PlatformVariablesFrame, 
      PlatformRoutinesFrame;
    /**
     * Counts changes; each accepted submit, paste and timer entry adds one.
     */
    int SaveToDate = 0;

    pinballVariable VariableUT;
    public int NVRAMused = 0;
    JOptionPane ConfirmPane;
    /**
     * The clipboard holds clones, all taken from one list.
     */
    DefaultListModel 
      clipboard = new DefaultListModel(), 
      PlatformRoutines = new DefaultListModel(), 
      GameRoutines = new DefaultListModel(), 
      GameTimers = new DefaultListModel(), 
      PlatformTimers = new DefaultListModel();
    private JComboBox RoutineBox;
    private JTextField ExpirationField, RepeatField;
    private JCheckBox RepeatCheckbox;
    private MenuItem PasteRoutine;
    private JTabbedPane GameTabPanel, VariableTabPanel;
    private JInternalFrame GameVariablesFrame, GameRoutinesFrame, GameTimerFrame, TimerFrame, VariableDialogFrame, PlatformTimerFrame, RoutineFrame;
    private JList PRoutinesList, GRoutinesList, PlatformTimerList, GameTimerList;
    private JComboBox IVBox, MemBox, TypeBox;
    private JTextField maximumField, minimumField;
    JInternalFrame confirmFrame;
    private JTextField NameField, TimerNameField;
    JPanel editLine = null;
    JList Listptr;

/**
 *  Event Handler for <TextField"name"> of 
 *  <Dialog"VariableDialog">. User has
 *  setup a variable and initial data. Submit it.
 */
    final void SubmitVariableMousePressed(java.awt.event.MouseEvent evt) {
        pinballVariable item = VariableIsUnique(NameField.getText());
        
        // Names that are not platform variables skip this check through the empty statement. In
        // Game Design a platform variable must be PlatformModifiable, otherwise the dialog closes
        // without saving.
        if (!PlatformVariable(NameField.getText()))
            ;
        else if (DesignMode.equals("Game Design"))
            if (!PlatformModifiable(NameField.getText())) {
                ConfirmPane.showConfirmDialog(confirmFrame, "Platform variables are not available\nfor edit in game design mode.", "Design Mode Error",
                  JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                VariableDialogFrame.setVisible(false);
                return;
            }
        // Short-circuit order matters: the confirmation appears only for a variable that is not
        // yet listed and whose name is already taken. Answering No stores nothing and leaves the
        // dialog open.
        if (ExistingVariable(VariableUT) || item == null
          || ConfirmPane.showConfirmDialog(confirmFrame, "This variable name is non-unique,\ndo you mean to update this definition?", "non-Unique variable",
              JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            // Each accepted NVRAM submission adds the size of the selected type to NVRAMused; a
            // refused one returns with the dialog still open.
            if (MemBox.getSelectedItem().equals("saved in NVRAM"))
                if (!NVRAMcapacity(TypeBox.getSelectedIndex())) {
                    ConfirmPane.showConfirmDialog(confirmFrame, "The maximum contents of NVRAM memory\nhas been exceeded.", "NVRAM exceeded", 
                      JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                    return;
                } else 
                    NVRAMused += pinballVariable.varSize[TypeBox.getSelectedIndex()];

            // TypeBox entries must be in the same order as pinballVariable.varType and varSize,
            // since all three share the selected index.
            String i = pinballVariable.varType[TypeBox.getSelectedIndex()];
            // Only integer types have their bounds compared, but the fields are parsed as Long
            // below for every type, so they must hold numbers even for a Boolean.
            if (i == "Integer" || i == "Long" || i == "Short")
                if (!boundsCheck(Integer.parseInt(minimumField.getText()), Integer.parseInt(maximumField.getText()))) {
                    ConfirmPane.showConfirmDialog(confirmFrame, "No... No. Logically, the minumum is\ncustomarily LESS than the maximum value...", 
                      "Invalid Bounds", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                    return;
                }

            // Compares against the old persistence, so this must run before setPersistence below.
            // A variable whose memory class changes leaves its current list and is added again
            // further down as a new entry.
            if (!VariableUT.getPersistence().equals((String)MemBox.getSelectedItem()))
                if (VariableUT.getParent() != null)
                    ((DefaultListModel)VariableUT.getParent()).removeElement(VariableUT);

            VariableUT.setName(NameField.getText());
            VariableUT.setType((String)TypeBox.getSelectedItem());
            VariableUT.setPersistence((String)MemBox.getSelectedItem());
            VariableUT.setMin(Long.parseLong(minimumField.getText()));
            VariableUT.setMax(Long.parseLong(maximumField.getText()));
            // A Boolean takes its initial value from the selected item; other types take the typed
            // editor text.
            if (VariableUT.getType().equals("Boolean"))
                VariableUT.setInitialValue((String)IVBox.getSelectedItem());
            else
                VariableUT.setInitialValue((String)IVBox.getEditor().getItem());

            // Only a new variable bumps SaveToDate and is added to the frame of the current design
            // mode; an edited one is changed in place.
            if (!ExistingVariable(VariableUT)) {
                SaveToDate++;
                if (DesignMode == "Platform Design")
                    AddPaneItem(PlatformVariablesFrame, VariableUT);
                else if (DesignMode == "Game Design")
                    AddPaneItem(GameVariablesFrame, VariableUT);
            }
            // Clearing VariableUT ends the edit, so the next dialog must set up a new variable.
            VariableUT = null;
            VariableDialogFrame.setVisible(false);
        }

        // Focus goes back to the variables frame whatever the outcome; a vetoed selection is only
        // logged.
        try {
            if (DesignMode == "Platform Design")
                PlatformVariablesFrame.setSelected(true);
            else if (DesignMode == "Game Design")
                GameVariablesFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            System.out.println("Can't focus here...");
        }
    }

/**
 *  Event Handler for explicit user request to cancel entry/cancel edit of
 *  <Dialog"VariableDialog">. Drop the variable under construction.
 */
    final void CancelVariableEntry(java.awt.event.MouseEvent evt) {
        VariableUT = null;
        try {
            if (DesignMode == "Platform Design")
                PlatformVariablesFrame.setSelected(true);
            else if (DesignMode == "Game Design")
                GameVariablesFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            System.out.println("Can't focus here...");
        }
        VariableDialogFrame.setVisible(false);
    }

/**
 *  Event Handler for user request to change variable type of
 *  <ComboBox"VariableType"> of <Dialog"VariableDialog">.
 */
    private void TypeBoxItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED)
            PresentInitialValue();
    }


/**
 *  Event Handler for <JList"item"> of <Tabbed Pane"VariableTabbedPane">.
 */
    final void VariablePaneKeyTyped(KeyEvent evt) {
        JList parent = (JList)evt.getSource();

        // In Game Design, lists three containers below VariableTabPanel ignore keys, so platform
        // variables cannot be edited there.
        if (!(DesignMode == "Platform Design" || parent.getParent().getParent().getParent() != VariableTabPanel))
            return;
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            // Modifiers are compared exactly: Shift together with another modifier counts as a
            // plain delete.
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : cut. */
                CopyLines(parent);
                // Copy first, so the clipboard holds clones before the rows are removed.
                DeleteLines(parent);
            } else {
                /* Just a plain old delete. */
                DeleteLines(parent);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : paste. */
                PasteLines(parent);
            } else if (evt.getModifiers() == InputEvent.CTRL_MASK) {
                /* CTRL : copy */
                CopyLines(parent);
            } else {
                // A plain Insert opens the variable dialog empty.
                PresentVariable(null, null);
            }
        }
    }

/**
 *  Event Handler for resizing of <Frame"RoutineFrame">.
 *  Keep the edit line as wide as the routine list.
 */
    final void RoutineFrameComponentResized(ComponentEvent evt) {
        if (editLine != null && Listptr != null)
            editLine.setSize(Listptr.getWidth(), editLine.getHeight());
    }

/**
 *  Event Handler for <Frame"DesignFrame">.
 *  Updates <MenuItem"Paste"> states.
 */
    final void PlatformFrameMouseEntered(MouseEvent evt) {
        // Paste stays disabled unless the type of the first clipboard element fits the frame under
        // the mouse. The clipboard is filled from one list at a time, so the first element stands
        // for all.
        PasteRoutine.setEnabled(false);
        if (clipboard.getSize() == 0)
            return;
        Object co = (Object)clipboard.getElementAt(0);
        if (DesignMode != "Game Design") {
            if ((co instanceof pinballVariable && evt.getSource() == PlatformVariablesFrame) ||
                (co instanceof RoutineHeader && evt.getSource() == PlatformRoutinesFrame) ||
                (co instanceof CommandTemplate && evt.getSource() == RoutineFrame))
                PasteRoutine.setEnabled(true);
        } else if ((co instanceof pinballVariable && evt.getSource() == GameVariablesFrame) ||
            (co instanceof RoutineHeader && evt.getSource() == GRoutinesList) ||
            (co instanceof CommandTemplate && evt.getSource() == RoutineFrame))
            PasteRoutine.setEnabled(true);
    }

    private void fileChooserActionPerformed(java.awt.event.ActionEvent evt) {
        int retval = 1001;
    }

/**
 *  Event Handler for <JList"Item">s of <Frame"RoutineFrame">
 *  Delete or then insert newly parsed command.
 */
    final void RoutineFrameKeyTyped(KeyEvent evt) {
        JList parent = (JList)evt.getSource();
        int index = parent.getSelectedIndex();

        // Platform routines take no keys in Game Design.
        if (!(DesignMode == "Platform Design" || parent != PRoutinesList))
            return;
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : cut. */
                CopyLines(parent);
                DeleteLines(parent);
            } else {
                /* Just a plain old delete-action. */
                DeleteLines(parent);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : paste. */
                PasteLines(parent);
            } else if (evt.getModifiers() == InputEvent.CTRL_MASK) {
                /* CTRL : copy */
                CopyLines(parent);
            } else {
                // The index is -1 when no row is selected.
                InsertRoutineAt(parent, null, index);
            }
        }
    }

/**
 *  Swing Event Handler for <JButton"Done"> of <Dialog"AddTimer">
 */
    final void TimerDoneButtonMousePressed(java.awt.event.MouseEvent evt) {
        // Looks in both lists, so a timer name is unique across platform and game.
        DefaultListModel[] timerLists = {PlatformTimers, GameTimers};
        timerStructure other = ExistingTimer(timerLists, TimerNameField.getText());
        if (other == null) {
            // The expiration and repeat fields must hold int text; parseInt throws before the
            // dialog hides.
            timerStructure ts = new timerStructure(TimerNameField.getText(), Integer.parseInt(ExpirationField.getText()), 
              Integer.parseInt(RepeatField.getText()), RepeatCheckbox.isSelected(), (RoutineHeader)RoutineBox.getSelectedItem());
            TimerFrame.setVisible(false);
            if (DesignMode == "Platform Design") {
                PlatformTimers.addElement(ts);
                PlatformTimerFrame.setVisible(true);
            } else if (DesignMode == "Game Design") {
                GameTimers.addElement(ts);
                GameTimerFrame.setVisible(true);
            }
        } else {
            /* Name is taken... update fields. */
            TimerFrame.setVisible(false);
            // A taken name updates the existing timer, except outside Platform Design when the
            // name belongs to a platform timer; then the dialog just closes.
            if (!(DesignMode != "Platform Design" && 
              ExistingTimer(new DefaultListModel[]{PlatformTimers}, TimerNameField.getText()) != null)) {
                other.setTime(Integer.parseInt(ExpirationField.getText()));
                other.setLooping(RepeatCheckbox.isSelected());
                other.setCount(Integer.parseInt(RepeatField.getText()));
                other.setRoutine((RoutineHeader)RoutineBox.getSelectedItem());
            }
        }
        SaveToDate++;
    }

/**
 *  Swing Event Handler for <JButton"Cancel"> of <Dialog"AddTimer">
 */
    private void CancelTimerButtonActionPerformed(ActionEvent evt) {
        TimerFrame.setVisible(false);
    }

/**
 *  Event Handler for <JList"item"> of <Frame"fooTimerFrame">.
 */
    final void TimerListKeyPressed(KeyEvent evt) {
        JList parent = (JList)evt.getSource();
        int index = parent.getSelectedIndex();

        if (!(DesignMode == "Platform Design" || parent != PlatformTimerList))
            return;
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            // 1 is the value of InputEvent.SHIFT_MASK.
            if (evt.getModifiers() == 1) {
                /* SHIFT : cut. */
                CopyLines(parent);
                DeleteLines(parent);
            } else {
                /* Just a plain old delete action. */
                DeleteLines(parent);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
            if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                /* SHIFT : paste. */
                PasteLines(parent);
            } else if (evt.getModifiers() == InputEvent.CTRL_MASK) {
                /* CTRL : copy */
                CopyLines(parent);
            } else {
                InsertRoutineAt(parent, null, index);
            }
        }
    }

/**
 *  Event Handler for the mouse leaving <JList"Item">s of
 *  <Frame"DesignFrames">.
 */
    final void ListMouseExit(MouseEvent evt) {
    }

/**
 *  Event Handler for <JList"Item">s of
 *  <Frame"DesignFrames">
 *  Updates <MenuItem"Paste"> states.
 */
    final void ListMouseEntered(MouseEvent evt) {
        PasteRoutine.setEnabled(false);
        if (clipboard.getSize() == 0)
            return;
        Object co = (Object)clipboard.getElementAt(0);
        if (DesignMode != "Game Design") {
            if ((co instanceof pinballVariable && ((JList)evt.getSource()).getParent().getParent().getParent() == VariableTabPanel) ||
              (co instanceof RoutineHeader && evt.getSource() == PRoutinesList) ||
              (co instanceof CommandTemplate && evt.getSource() == Listptr) ||
              (co instanceof timerStructure && evt.getSource() == PlatformTimerList))
                PasteRoutine.setEnabled(true);
        } else {
            if ((co instanceof pinballVariable && ((JList)evt.getSource()).getParent().getParent().getParent() == GameTabPanel) ||
              (co instanceof RoutineHeader && evt.getSource() == GRoutinesList) ||
              (co instanceof CommandTemplate && evt.getSource() == Listptr) ||
              (co instanceof timerStructure && evt.getSource() == GameTimerList))
                PasteRoutine.setEnabled(true);
        }
    }

/**
 *  Event Handler for <JPopupMenu"Cut"> of
 *  <JPopupMenu"ListPopup"> of <JList"Items">.
 */
    private void CutRoutineActionPerformed(ActionEvent evt) {
        // The parent of the menu item is its PopupMenu, and the parent of the popup is the list it
        // was added to; the casts rely on both.
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        CopyLines(parent);
        DeleteLines(parent);
    }

/**
 *  Event Handler for <JPopupMenu"Delete"> of
 *  <JPopupMenu"ListPopup"> of <JList"Items">.
 */
    private void DelRoutineActionPerformed(ActionEvent evt) {
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        DeleteLines(parent);
    }

/**
 *  When we cannot rely on DefaultListModel.contains(var) to perform
 *  the job, let's implement a search capable of navigating several
 *  child lists!
 */
    private timerStructure ExistingTimer(DefaultListModel[] tlists, String varName) {
        int i, j;

        // The first match in array order wins, so with {PlatformTimers, GameTimers} a platform
        // timer shadows a game timer of the same name. Every element must be a timerStructure.
        for (j = 0; j < tlists.length; j++) 
            for (i = 0; i < tlists[j].getSize(); i++) {
                timerStructure itm = (timerStructure)tlists[j].getElementAt(i);
                if (itm.getName().equals(varName)) return itm;
            }
        return null;
    }

/**
 *  Event Handler for <Menu"Paste"> of
 *  <MenuBar"MBar"> and <JPopupMenu"IndividualListPopup">.
 */
    private void PasteRoutineActionPerformed(ActionEvent evt) {
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        PasteLines(parent);
    }

/**
 *  Event Handler for <Menu"Copy"> of
 *  <MenuBar"MBar"> and <JPopupMenu"IndividualListPopup">.
 */
    private void CopyRoutineActionPerformed(ActionEvent evt) {
        JList parent = (JList)((PopupMenu)((MenuItem)evt.getSource()).getParent()).getParent();
        CopyLines(parent);
    }

/**
 *  Paste Lines from the clipboard at the User Request
 *  position of <JList">item</JList"> of
 *  <Frame"DesignFrames">.
 */
    final void PasteLines(JList destination) {
        DefaultListModel d;
        int i;

        d = (DefaultListModel)destination.getModel();
        if (clipboard.getSize() == 0)
            return;
        Object o = (Object)clipboard.getElementAt(0);

        if (o instanceof CommandTemplate) {
            /* Got CommandTemplate : only paste at appropriate destination. */
            if (destination == Listptr) {
                // Walks the clipboard backwards and inserts every command at the same index, so
                // they end in clipboard order: A, B, C pasted at 2 go in as C, then B, then A,
                // leaving A, B, C from row 2 on. Clones keep the clipboard reusable.
                for(i = clipboard.getSize() - 1; i >= 0; i--)
                    d.add(destination.getSelectedIndex(), ((CommandTemplate)clipboard.getElementAt(i)).clone());
                PrettyPrint((DefaultListModel)Listptr.getModel());
            }
        } else if (o instanceof RoutineHeader) {
            if (destination == GRoutinesList || destination == PRoutinesList) {
              // Each header goes in at the same selected index, so a later header lands above an
              // earlier one.
              for (i = 0; i < clipboard.getSize(); i++) {
                    String rname = ((RoutineHeader)clipboard.getElementAt(i)).getName();
                    // A clashing name is changed on the clipboard item itself before it is cloned,
                    // so repeated pastes stack suffixes: "foo" becomes "foo[1]", then "foo[1][1]".
                    if (HeaderIsUnique(rname) != null) {
                        ((RoutineHeader)clipboard.getElementAt(i)).setName(rname + "[1]");
                    }
                PrettyPrint(((RoutineHeader)clipboard.getElementAt(i)).getRoutine());
                d.add(destination.getSelectedIndex(), ((RoutineHeader)clipboard.getElementAt(i)).clone());
                } 
            }
        } else if (o instanceof pinballVariable) {
            // Climbs seven containers from the list to its internal frame; this depends on the
            // exact nesting of the variable frames.
            JInternalFrame jif = (JInternalFrame)destination.getParent().getParent().getParent().getParent().getParent().getParent().getParent();
            if (jif == PlatformVariablesFrame || jif == GameVariablesFrame) {
                for (i = 0; i < clipboard.getSize(); i++)
                    PastePinballVariable(destination, (pinballVariable)((pinballVariable)clipboard.getElementAt(i)).clone());
            }
        } else if (o instanceof timerStructure) {
            if (destination == GameTimerList || destination == PlatformTimerList) {
              for (i = 0; i < clipboard.getSize(); i++) {
                    String tname = ((timerStructure)clipboard.getElementAt(i)).getName();
                    // Same renaming as for routine headers; the clipboard timer keeps the new
                    // name.
                    if (TimerIsUnique(tname) != null)
                        ((timerStructure)clipboard.getElementAt(i)).setName(tname + "[1]");
                    int tindex = destination.getSelectedIndex();
                    // With no selection the timer goes in at the top.
                    if (tindex < 0) tindex = 0;
                    d.add(tindex, ((timerStructure)clipboard.getElementAt(i)).clone());
              } 
            }
        }
        SaveToDate++;
        // After a paste the selection moves one row down.
        destination.setSelectedIndex(destination.getSelectedIndex() + 1);
        destination.validate();
    }

/**
 *  Save all items that are selected.
 */
    final void CopyLines(JList content) {
        int i, io;
        int[] is;

        io = 0;
        is = content.getSelectedIndices();
        clipboard.clear();
        for (i = 0; i < is.length; i++) {
            // Balances an "if" construct in the selection: each "if" adds 2, each "else" or
            // "endif" subtracts 1. For if, else, endif the sum is 2 - 1 - 1 = 0 and the copy is
            // kept; for if, endif it is 2 - 1 = 1 and the copy is refused.
            if (content == Listptr)
                if (((CommandTemplate)content.getModel().getElementAt(is[i])).getOperator().toString().equals("if"))
                    io += 2;
                else if (((CommandTemplate)content.getModel().getElementAt(is[i])).getOperator().toString().equals("else") ||
                  ((CommandTemplate)content.getModel().getElementAt(is[i])).getOperator().toString().equals("endif"))
                    io--;
            if (is[i] < content.getModel().getSize()) {
                Object co = (Object)((DefaultListModel)content.getModel()).getElementAt(is[i]);
                if (co instanceof pinballVariable)
                    clipboard.addElement(((pinballVariable)co).clone());
                else if (co instanceof RoutineHeader)
                    clipboard.addElement(((RoutineHeader)co).clone());
                else if (co instanceof CommandTemplate)
                    clipboard.addElement(((CommandTemplate)co).clone());
                else if (co instanceof timerStructure)
                    clipboard.addElement(((timerStructure)co).clone());
            }
        }

        // The clipboard was cleared before copying, so a refused copy leaves it empty rather than
        // holding the earlier content.
        if (io != 0) {
            ConfirmPane.showMessageDialog(confirmFrame, "An \"if\" construct may not be copied partially.", 
              "Invalid syntax request", JOptionPane.INFORMATION_MESSAGE);
            clipboard.clear();
        }
        if (clipboard.getSize() > 0)
            PasteRoutine.setEnabled(true);
    }

/**
 *  Get an element's position in a container.
 */
    private int GetSectionIndex(JComboBox section) {
        // Compares with equals and returns -1 when the component is not in editLine.
        int i = editLine.getComponentCount();
        for (int k = 0; k < i; k++)
          if (editLine.getComponent(k).equals(section))
            return k;
        return -1;
    }

/**
 *  Log the code of a pressed key.
 */
    private void SectionKeyPressed(java.awt.event.KeyEvent evt) {
        int keycode = evt.getKeyCode();
        System.out.println("Got key-" + keycode);
    }

/**
 *  Invoke new RoutineEdit Section for DefinedRoutine.
 */
    final void TableMousePressed(JTable matrix, java.awt.event.MouseEvent evt) {
        String routineName = null;
        int row, col, index;
        JList list;
        JTable table = (JTable)evt.getSource();

        // Only the right button opens a routine.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            /* Read the routine name from the clicked cell; create the routine if it does not exist yet. */
            row = matrix.rowAtPoint(evt.getPoint());
            col = matrix.columnAtPoint(evt.getPoint());
            JTextPane label = (JTextPane)(matrix.getValueAt(row, col));
            DefaultStyledDocument doc = (DefaultStyledDocument)label.getDocument();
            try {
                routineName = doc.getText(0, doc.getLength());
                // A routine is created only when neither the name nor the name plus " routine"
                // exists; it goes in before the last entry of the list.
                if (HeaderIsUnique(routineName) == null && HeaderIsUnique(routineName + " routine") == null) 
                    if (DesignMode == "Game Design") {
                      InsertRoutineAt(GRoutinesList, routineName, GameRoutines.getSize() - 1);
                      GameRoutinesFrame.setVisible(true);
                      GameRoutinesFrame.moveToFront();
                    } else {
                      InsertRoutineAt(PRoutinesList, routineName, PlatformRoutines.getSize() - 1);
                      PlatformRoutinesFrame.setVisible(true);
                      PlatformRoutinesFrame.moveToFront();
                    }
            } catch (Exception ble) {
                // Exceptions are only printed; the lookup below still runs.
                ble.printStackTrace();
            }

            list = GRoutinesList;
            // The loop stops before the last entry, so that entry is never matched; without a
            // match the index ends at getSize() - 1.
            for (index = 0; index < GameRoutines.getSize() - 1; index++) {
                    String grh = ((RoutineHeader)GameRoutines.getElementAt(index)).getName();
                    if (grh.equals(routineName)  || grh.equals(routineName + " routine")) {
                        GameRoutinesFrame.setVisible(true);
                        GameRoutinesFrame.moveToFront();
                        break;
                    }
            }
            /* Game Module did not contain defined routine, check if platform module does. */
            if (DesignMode == "Platform Design" || index >= GameRoutines.getSize() - 1) {
                list = PRoutinesList;
                for (index = 0; index < PlatformRoutines.getSize() - 1; index++) {
                    String prh = ((RoutineHeader)PlatformRoutines.getElementAt(index)).getName();
                    if (prh.equals(routineName)  || prh.equals(routineName + " routine") || prh.equals(routineName + " Routine")) {
                            PlatformRoutinesFrame.setVisible(true);
                            PlatformRoutinesFrame.moveToFront();
                            break;
                        }
                }
            }
            /* All set and done, pick the thus located instance of the requested routine and move to it. */
            list.setSelectedIndex(index);
            // Gets the index from the last search; with no match that is the last entry of that
            // list.
            RoutineQueried(list, index);
        }
    }

}
