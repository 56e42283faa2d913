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

public class nexgen extends JApplet {

    /** Integer flag to indicate content needs to be saved to disk. */

    int SaveToDate = 0;

    /**
     * <pre>
     * <strong>************* flag to indicate edit mode ********************
     * "Platform Design" or "Game Design"</strong>
     * </pre>
     */
    String DesignMode = "";

    /**
     * Pointer to a temporary pinballVariable object, for ongoing modification.
     */

    pinballVariable VariableUT;

    /**
     * Holding pen for routine/variable objects preparatory to putting them in some list.
     */

    DefaultListModel clipboard = new DefaultListModel();

    /** Structure for holding solenoid data while accumulating editorial changes to it. */

    protected JTable SolenoidTable;

    /**
     * Keeping track of non-volatile memory footprint is important, so counters are maintained.
     */

    public int NVRAMused = 0;

    /** Timer definitions of the platform and of the game. */

    DefaultListModel GameTimers = new DefaultListModel();
    DefaultListModel PlatformTimers = new DefaultListModel();
    JPanel editLine;
    JList Listptr;
    private MenuItem PasteRoutine;
    private JOptionPane ConfirmPane;
    private JTextField TimerNameField;
    private JComboBox RoutineBox;
    private JTextField ExpirationField;
    private JTextField RepeatField;
    private JCheckBox RepeatCheckbox;
    private JTabbedPane VariableTabPanel;
    private JComboBox TypeBox;
    private JTextField NameField;
    private JComboBox IVBox;
    private JComboBox MemBox;
    private JTextField maximumField;
    private JTextField minimumField;
    private JInternalFrame GameVariablesFrame;
    private JInternalFrame PlatformVariablesFrame;
    private JList PRoutinesList;
    private JList GRoutinesList;
    private JInternalFrame RoutineFrame;
    private JInternalFrame PlatformRoutinesFrame;
    private JInternalFrame TimerFrame;
    private JInternalFrame confirmFrame;
    private JInternalFrame PlatformTimerFrame;
    private JInternalFrame GameTimerFrame;
    private JInternalFrame VariableDialogFrame;
    private JList GameTimerList;
    private JList PlatformTimerList;
    private JInternalFrame SolenoidDialogFrame;
    private JInternalFrame SolenoidTableFrame;
    private JTextField SolenoidField;
    private JTabbedPane GameTabPanel;

    private void SubmitSolenoidMousePressed(MouseEvent evt) {
        int line = 1;

        int Solenoids = Integer.parseInt(SolenoidField.getText());
        // Accepts 1 to 256 solenoids. Text that is not a whole number makes parseInt throw before
        // this check.
        if (Solenoids < 1 || Solenoids > 256) {
            JOptionPane.showConfirmDialog(ConfirmPane, "I doubt that value...", "Invalid number of Sol.s", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null);
            return;
        }

        // An existing table is discarded only on Yes. Any other answer returns and keeps the old
        // table and dialog.
        if (SolenoidTable != null) {
            ConfirmPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
            if (JOptionPane.showConfirmDialog(ConfirmPane, "Discard previously defined Solenoid Table?: \n") == JOptionPane.YES_OPTION) {
                SolenoidTableFrame.getContentPane().removeAll();
                SolenoidTableFrame.setVisible(false);
            } else {
                return;
            }
        }

        SaveToDate++;
        BuildQueryFrame(Solenoids, line, SolenoidTableFrame);
        SolenoidDialogFrame.setVisible(false);
        SolenoidTableFrame.setVisible(true);
    }

    private void CancelSoleniodActionPerformed(ActionEvent evt) {
        SolenoidDialogFrame.setVisible(false);
    }

    private boolean PlatformModifiable(String name) {
        // These four names stay editable in game design mode, even though they are platform
        // variables.
        if (name.equals("Game Name") || name.equals("Programmer") || name.equals("Reviewed By") || name.equals("Game Revision")) {
            return true;
        }
        return false;
    }

    private void SubmitVariableMousePressed(MouseEvent evt) {
        pinballVariable item = VariableIsUnique(NameField.getText());
        if (PlatformVariable(NameField.getText())) {	// this is a platform variable
            if (DesignMode.equals("Game Design") && !PlatformModifiable(NameField.getText())) {
                JOptionPane.showConfirmDialog(confirmFrame, "Platform variables are not available\nfor edit in game design mode.", "Design Mode Error", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                VariableDialogFrame.setVisible(false);
                return;
            }
        }

        // Short-circuit order matters. The non-unique prompt appears only when the variable is not
        // already existing and the name lookup found a match. Answering No skips the whole update
        // and leaves the dialog open.
        if (ExistingVariable(VariableUT) || item == null || JOptionPane.showConfirmDialog(confirmFrame, "This variable name is non-unique,\ndo you mean to update this definition?", "non-Unique variable", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {

            if (MemBox.getSelectedItem().equals("saved in NVRAM")) {
                if (!(NVRAMcapacity(TypeBox.getSelectedIndex()))) {
                    JOptionPane.showConfirmDialog(confirmFrame, "The maximum contents of NVRAM memory\nhas been exceeded.", "NVRAM exceeded", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                    // Returning here keeps VariableUT and the dialog open, so the user can pick
                    // another memory type. NVRAMused grows only after the capacity check passes.
                    return;
                } else
                    NVRAMused += pinballVariable.varSize[TypeBox.getSelectedIndex()];
            }

            String i = pinballVariable.varType[TypeBox.getSelectedIndex()];
            if (i == ((String) "Integer") || i == ((String) "Long") || i == ((String) "Short")) {
                if (!boundsCheck(Integer.parseInt(minimumField.getText()), Integer.parseInt(maximumField.getText()))) {
                    JOptionPane.showConfirmDialog(confirmFrame, "No... No. Logically, the minumum is\ncustomarily LESS than the maximum value...", "Invalid Bounds", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            // When the persistence choice changed, the variable is taken out of its current list.
            // A variable with no parent list is left where it is.
            if (!VariableUT.getPersistence().equals((String) MemBox.getSelectedItem()) && VariableUT.getParent() != null)
                ((DefaultListModel) VariableUT.getParent()).removeElement(VariableUT);

            VariableUT.setName(NameField.getText());
            VariableUT.setType((String) TypeBox.getSelectedItem());
            VariableUT.setPersistence((String) MemBox.getSelectedItem());
            VariableUT.setMin(Long.parseLong(minimumField.getText()));
            VariableUT.setMax(Long.parseLong(maximumField.getText()));
            // A Boolean takes its initial value from the list selection, while other types take
            // the typed editor text.
            if (VariableUT.getType().equals("Boolean"))
                VariableUT.setInitialValue((String) IVBox.getSelectedItem());
            else
                VariableUT.setInitialValue((String) IVBox.getEditor().getItem());

            // Only variables not already existing are added to a pane, and the pane depends on the
            // design mode. Editing an existing variable changes it in place.
            if (!ExistingVariable(VariableUT)) {
                SaveToDate++;
                if (DesignMode == "Platform Design") {
                    AddPaneItem(PlatformVariablesFrame, VariableUT);
                } else
                    if (DesignMode == "Game Design")
                        AddPaneItem(GameVariablesFrame, VariableUT);
            }
            // Cleared only on a completed submit. The early returns above keep it for another
            // attempt.
            VariableUT = null;
            VariableDialogFrame.setVisible(false);
        }

        // Runs on every path that reaches it, including the No answer, to give focus back to the
        // variables frame of the current mode.
        try {
            if (DesignMode == "Platform Design") {
                PlatformVariablesFrame.setSelected(true);
            } else
                if (DesignMode == "Game Design")
                    GameVariablesFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            System.out.println("Can't focus here...");
        }
    }

    private void CancelVariableEntry(MouseEvent evt) {
        VariableUT = null;
        try {
            if (DesignMode == "Platform Design") {
                PlatformVariablesFrame.setSelected(true);
            } else
                if (DesignMode == "Game Design")
                    GameVariablesFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            System.out.println("Can't focus here...");
        }
        VariableDialogFrame.setVisible(false);
    }

    private void TypeBoxItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            PresentInitialValue();
        }
    }

    private void VariablePaneKeyTyped(KeyEvent evt) {
        JList parent = (JList) evt.getSource();

        // In game design mode, key editing is refused for lists inside VariableTabPanel. Other
        // lists stay editable in both modes.
        if (DesignMode == "Platform Design" || parent.getParent().getParent().getParent() != VariableTabPanel) {
            if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                // Modifiers are compared for equality, so Shift+Delete cuts and Ctrl+Shift+Delete
                // counts as a plain delete. Shift+Insert pastes, Ctrl+Insert copies, and plain
                // Insert starts a new entry.
                if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                    CopyLines(parent);
                    DeleteLines(parent);
                } else
                    DeleteLines(parent);
            } else
                if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
                    if (evt.getModifiers() == InputEvent.SHIFT_MASK)
                        PasteLines(parent);
                    else
                        if (evt.getModifiers() == InputEvent.CTRL_MASK) {
                            CopyLines(parent);
                        } else
                            PresentVariable(null, null);
                }
        }
    }

    private void RoutineFrameComponentResized(ComponentEvent evt) {
        // Keeps the edit line as wide as the routine list and leaves its height unchanged.
        if (editLine != null && Listptr != null)
            editLine.setSize(Listptr.getWidth(), editLine.getHeight());
    }

    private void PlatformFrameMouseEntered(MouseEvent evt) {
        Object co;

        PasteRoutine.setEnabled(false);
        if (clipboard.getSize() == 0)
            return;

        co = clipboard.getElementAt(0);

        // Paste is enabled only when the type of the first clipboard item fits the frame under the
        // mouse. Routines must land in routine frames, commands in RoutineFrame, and so on.
        if (DesignMode != "Game Design") {
            if (co instanceof pinballVariable) {
                if (evt.getSource() == PlatformVariablesFrame)
                    PasteRoutine.setEnabled(true);
            } else
                if (co instanceof RoutineHeader) {
                    if (evt.getSource() == PlatformRoutinesFrame)
                        PasteRoutine.setEnabled(true);
                } else
                    if (co instanceof CommandTemplate) {
                        if (evt.getSource() == RoutineFrame)
                            PasteRoutine.setEnabled(true);
                    }
        } else {
            if (co instanceof pinballVariable) {
                if (evt.getSource() == GameVariablesFrame)
                    PasteRoutine.setEnabled(true);
            } else
                if (co instanceof RoutineHeader) {
                    if (evt.getSource() == GRoutinesList)
                        PasteRoutine.setEnabled(true);
                } else
                    if (co instanceof CommandTemplate) {
                        if (evt.getSource() == RoutineFrame)
                            PasteRoutine.setEnabled(true);
                    }
        }
    }

    private void fileChooserActionPerformed(ActionEvent evt) {
        int retval = 1001;
    }

    private void RoutineFrameKeyTyped(KeyEvent evt) {
        JList parent = (JList) evt.getSource();
        int index = parent.getSelectedIndex();

        // The platform routine list is read-only outside platform design. Other routine lists
        // accept the same cut, copy, paste and insert keys as the variable panes.
        if (DesignMode == "Platform Design" || parent != PRoutinesList) {
            if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                    CopyLines(parent);
                    DeleteLines(parent);
                } else
                    DeleteLines(parent);
            } else
                if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
                    if (evt.getModifiers() == InputEvent.SHIFT_MASK)
                        PasteLines(parent);
                    else
                        if (evt.getModifiers() == InputEvent.CTRL_MASK)
                            CopyLines(parent);	// extent-sensitive operation
                        else
                            InsertRoutineAt(parent, null, index);
                }
        }
    }

    private void TimerDoneButtonMousePressed(MouseEvent evt) {
        timerStructure item;
        DefaultListModel[] timerLists = {PlatformTimers, GameTimers};
        // Platform timers are searched before game timers, so a name present in both resolves to
        // the platform one.
        timerStructure other = ExistingTimer(timerLists, TimerNameField.getText());

        if (other == null) {	// this is someone's request for a new timer
            item = new timerStructure(TimerNameField.getText(), Integer.parseInt(ExpirationField.getText()), Integer.parseInt(RepeatField.getText()), RepeatCheckbox.isSelected(), (RoutineHeader) RoutineBox.getSelectedItem());
            TimerFrame.setVisible(false);
            if (DesignMode == "Platform Design") {
                PlatformTimers.addElement(item);
                PlatformTimerFrame.setVisible(true);
            } else
                if (DesignMode == "Game Design") {
                    GameTimers.addElement(item);
                    GameTimerFrame.setVisible(true);
                }
        } else {
            TimerFrame.setVisible(false);
            // platform timers are left unchanged outside of platform design
            if (DesignMode == "Platform Design" || ExistingTimer(new DefaultListModel[]{PlatformTimers}, TimerNameField.getText()) == null) {
                other.setTime(Integer.parseInt(ExpirationField.getText()));
                other.setLooping(RepeatCheckbox.isSelected());
                other.setCount(Integer.parseInt(RepeatField.getText()));
                other.setRoutine((RoutineHeader) RoutineBox.getSelectedItem());
            }
        }
        // Counted even when nothing was changed, for example when a platform timer edit was
        // refused.
        SaveToDate++;
    }

    private void CancelTimerButtonActionPerformed(ActionEvent evt) {
        TimerFrame.setVisible(false);
    }

    private void TimerListKeyPressed(KeyEvent evt) {
        JList parent = (JList) evt.getSource();
        int index = parent.getSelectedIndex();

        // The platform timer list is editable only in platform design mode.
        if (DesignMode == "Platform Design" || parent != PlatformTimerList) {
            if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                if (evt.getModifiers() == InputEvent.SHIFT_MASK) {
                    CopyLines(parent);
                    DeleteLines(parent);
                } else
                    DeleteLines(parent);
            } else
                if (evt.getKeyCode() == KeyEvent.VK_INSERT) {
                    if (evt.getModifiers() == InputEvent.SHIFT_MASK)
                        PasteLines(parent);
                    else
                        if (evt.getModifiers() == InputEvent.CTRL_MASK)
                            CopyLines(parent);	// extent-sensitive operation
                        else
                            InsertRoutineAt(parent, null, index);
                }
        }
    }

    private void ListMouseExit(MouseEvent evt) {
    }

    private void ListMouseEntered(MouseEvent evt) {
        PasteRoutine.setEnabled(false);
        if (clipboard.getSize() == 0)
            return;

        Object rh = clipboard.getElementAt(0);
        if (DesignMode != "Game Design") {
            if (rh instanceof pinballVariable) {
                // A variable list's third ancestor is the tab panel, which tells platform variable
                // lists apart from game variable lists.
                if (((JList) evt.getSource()).getParent().getParent().getParent() == VariableTabPanel)
                    PasteRoutine.setEnabled(true);
            } else
                if (rh instanceof RoutineHeader) {
                    if (evt.getSource() == PRoutinesList)
                        PasteRoutine.setEnabled(true);
                } else
                    if (rh instanceof CommandTemplate) {	// copied commands are always from the last-used frame...
                        // Commands can only be pasted back into the list held in Listptr.
                        if (evt.getSource() == Listptr)		// which is not necessarily the one we're in now
                            PasteRoutine.setEnabled(true);
                    } else if (rh instanceof timerStructure) {
                        if (evt.getSource() == PlatformTimerList)
                            PasteRoutine.setEnabled(true);
                    }
        } else {
            if (rh instanceof pinballVariable) {
                if (((JList) evt.getSource()).getParent().getParent().getParent() == GameTabPanel)
                    PasteRoutine.setEnabled(true);
            } else
                if (rh instanceof RoutineHeader) {
                    if (evt.getSource() == GRoutinesList)
                        PasteRoutine.setEnabled(true);
                } else
                    if (rh instanceof CommandTemplate) {	// copied commands are always from the last-used frame...
                        if (evt.getSource() == Listptr) { // which is not necessarily the one we're in now
                            PasteRoutine.setEnabled(true);
                        }
                    } else
                        if (rh instanceof timerStructure) {
                            if (evt.getSource() == GameTimerList)
                                PasteRoutine.setEnabled(true);
                        }
        }
    }

    private void CutRoutineActionPerformed(ActionEvent evt) {
        // The menu item's parent popup is assumed to be attached directly to a JList. A popup
        // attached anywhere else makes this cast throw.
        JList content = (JList)((PopupMenu) ((MenuItem) evt.getSource()).getParent()).getParent();

        CopyLines(content);
        DeleteLines(content);
    }

    private void DelRoutineActionPerformed(ActionEvent evt) {
        JList content = (JList)((PopupMenu) ((MenuItem) evt.getSource()).getParent()).getParent();
        DeleteLines(content);
    }

    private timerStructure ExistingTimer(DefaultListModel[] tlists, String varName) {
        // Returns the first timer with a matching name. Every element in the given lists must be a
        // timerStructure, or the cast throws.
        for (int j = 0; j < tlists.length; j++)
            for (int i = 0; i < tlists[j].getSize(); i++) {
                timerStructure item = (timerStructure) tlists[j].getElementAt(i);

                if (item.getName().equals(varName))
                    return item;
            }
        return null;
    }

    private void PasteRoutineActionPerformed(ActionEvent evt) {
        JList content = (JList)((PopupMenu) ((MenuItem) evt.getSource()).getParent()).getParent();
        PasteLines(content);
    }

    private void CopyRoutineActionPerformed(ActionEvent evt) {
        JList content = (JList)((PopupMenu) ((MenuItem) evt.getSource()).getParent()).getParent();
        CopyLines(content);
    }

    private void PasteLines(JList destination) {
        int indx;
        DefaultListModel d = (DefaultListModel) destination.getModel();

        // PasteLines dispatches on the first clipboard element only. It relies on a copy always
        // coming from a single list, so all elements share one type.
        if (clipboard.getSize() == 0)
            return;

        Object o = clipboard.getElementAt(0);
        if (o instanceof CommandTemplate) {
            if (destination == Listptr) {
                // Each element goes in at the same selected index, walking the clipboard from last
                // to first, so the pasted block keeps its copied order above the selection.
                for (int i = clipboard.getSize() - 1; i >= 0; i--) {
                    d.add(destination.getSelectedIndex(), ((CommandTemplate) clipboard.getElementAt(i)).clone());
                }
                PrettyPrint((DefaultListModel) Listptr.getModel());
            }
        } else if (o instanceof RoutineHeader) {
            if (destination == GRoutinesList || destination == PRoutinesList) {
                for (int i = 0; i < clipboard.getSize(); i++) {
                    String rname = ((RoutineHeader) clipboard.getElementAt(i)).getName();
                    if (HeaderIsUnique(rname) != null)
                        ((RoutineHeader) clipboard.getElementAt(i)).setName(rname + "[1]");
                    PrettyPrint(((RoutineHeader) clipboard.getElementAt(i)).getRoutine());
                    d.add(destination.getSelectedIndex(), ((RoutineHeader) clipboard.getElementAt(i)).clone());
                }
            }
        } else if (o instanceof pinballVariable) {
            // Assumes the list sits exactly seven containers below its JInternalFrame. Any other
            // nesting makes this cast throw.
            JInternalFrame jif = ((JInternalFrame) destination.getParent().getParent().getParent().getParent().getParent().getParent().getParent());
            if (jif == PlatformVariablesFrame || jif == GameVariablesFrame)
                for (int i = 0; i < clipboard.getSize(); i++) {
                    PastePinballVariable(destination, (pinballVariable) ((pinballVariable) clipboard.getElementAt(i)).clone());
                }
        } else if (o instanceof timerStructure) {
            if (destination == GameTimerList || destination == PlatformTimerList) {
                for (int i = 0; i < clipboard.getSize(); i++) {
                    String tname = ((timerStructure) clipboard.getElementAt(i)).getName();
                    if (TimerIsUnique(tname) != null)
                        ((timerStructure) clipboard.getElementAt(i)).setName(tname + "[1]");
                    indx = destination.getSelectedIndex();
                    // With no selection, getSelectedIndex gives -1, so the timer goes in at the
                    // top.
                    if (indx < 0)
                        indx = 0;
                    d.add(indx, ((timerStructure) clipboard.getElementAt(i)).clone());
                }
            }
        }
        SaveToDate++;
        // Moves the selection one row past where it was before the paste.
        destination.setSelectedIndex(destination.getSelectedIndex() + 1);
        destination.validate();
    }

    private void CopyLines(JList content) {
        int[] ai = content.getSelectedIndices();
        int io = 0;		// in case we pick up any if's along the way...

        // Whatever was on the clipboard is lost, even if this copy is later rejected.
        clipboard.clear();

        for (int i = 0; i < ai.length; i++) {
            if (content == Listptr) {
                // Each "if" adds 2 and each "else" or "endif" subtracts 1, so the count returns to
                // zero only when every "if" comes with both its "else" and its "endif". For
                // example, "if" + "else" + "endif" gives 2 - 1 - 1 = 0 and is accepted, while "if"
                // + "endif" leaves 1 and empties the clipboard.
                if (((CommandTemplate) content.getModel().getElementAt(ai[i])).getOperator().toString().equals("if"))
                    io += 2;
                else
                    if (((CommandTemplate) content.getModel().getElementAt(ai[i])).getOperator().toString().equals("else") || ((CommandTemplate) content.getModel().getElementAt(ai[i])).getOperator().toString().equals("endif"))
                        io--;
            }

            // Skips any selected index that lies beyond the end of the model.
            if (ai[i] < content.getModel().getSize()) {
                Object co = ((DefaultListModel) content.getModel()).getElementAt(ai[i]);

                if (co instanceof pinballVariable) {
                    clipboard.addElement(((pinballVariable) co).clone());
                } else if (co instanceof RoutineHeader) {
                    clipboard.addElement(((RoutineHeader) co).clone());
                } else if (co instanceof CommandTemplate) {
                    clipboard.addElement(((CommandTemplate) co).clone());
                } else if (co instanceof timerStructure) {
                    clipboard.addElement(((timerStructure) co).clone());
                }
            }
        }

        if (io != 0) {
            JOptionPane.showMessageDialog(confirmFrame, "An \"if\" construct may not be copied partially.","Invalid syntax request", JOptionPane.INFORMATION_MESSAGE);
            clipboard.clear();
        }

        // Paste is enabled only when the copy left something on the clipboard.
        if (clipboard.getSize() > 0)
            PasteRoutine.setEnabled(true);
    }

    private int GetSectionIndex(JComboBox section) {
        // Returns the section's position among editLine's children, or -1 when it is not one of
        // them.
        int i = editLine.getComponentCount();
        for (int k = 0; k < i; k++)
            if (editLine.getComponent(k).equals(section))
                return k;
        return -1;
    }

    private void SectionKeyPressed(KeyEvent evt) {
        int keycode = evt.getKeyCode();
        System.out.println("Got key-" + keycode);
    }

}
