/*
 * End-to-end tests of designing a platform. Each test starts the program in a fresh temporary
 * home, drives menus, dialogs and tables, and checks the program's fields and the files it writes.
 * Access comes through posted events, the AssertJ robot and reflection on nexgen's private fields.
 * The step helpers (newPlatform, query, solenoids, sounds, display, hardware, save, open, choose)
 * follow a user's actions, and the finding helpers walk Swing trees. edt and onEdt wait for their
 * work on the event thread, while later only posts it. Posting matters because many actions open
 * modal dialogs that would block a caller that waits.
 */
package com.ixvelin.ubqide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.MouseButton;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 2-13 and 21: define, describe, save and reopen a platform, driven as a user drives it. */
class PlatformDesignTest {

    /**
     * JUnit creates a new empty folder for each test, and it becomes user.home.
     */
    @TempDir
    Path home;

    private nexgen ide;
    /**
     * The robot is created only on first use by robot(), so close releases it only when a test
     * made one.
     */
    private Robot robot;

    @BeforeEach
    void start() throws Exception {
        // The programmer name is written before the program starts, as if File > Options had
        // already been used.
        IdeTestSupport.writeProgrammer(home, "Tester");
        ide = IdeTestSupport.start(home);
        assertNotNull(ide);
    }

    @AfterEach
    void close() {
        if (robot != null)
            robot.cleanUp();
        IdeTestSupport.closeAll();
    }

    // job 2
    @Test
    void newPlatformEntersPlatformDesign() throws Exception {
        newPlatform("Alpha", "Alpha Series");
        assertEquals("Alpha Series", ide.SeriesName);
        // The name typed as "Alpha" is expected to gain the .ubq extension and land in
        // Pinball/Platforms.
        assertEquals(platforms().resolve("Alpha.ubq").toFile(), ide.SeriesFile);
        JMenu hardware = edt(() -> (JMenu) find(ide.getJMenuBar(), JMenu.class, "Hardware Components"));
        assertTrue(edt(hardware::isVisible));
        assertTrue(edt(() -> menuItem("Define Switch Matrix").isEnabled()));
    }

    // job 3
    @Test
    void switchMatrixBuiltAndBoundsChecked() throws Exception {
        newPlatform("Sw", "Sw Series");
        // Zero strobes is rejected with the Invalid Matrix Bounds dialog, and no table is made.
        query("Define Switch Matrix", "0", "3", false);
        answer(dialog("Invalid Matrix Bounds"), null, "OK");
        assertEquals(null, ide.SwitchMatrixTable);
        query("Define Switch Matrix", "4", "3", true);
        JTable t = waitTable(() -> ide.SwitchMatrixTable);
        assertEquals(3, t.getRowCount());
        // A 4-by-3 switch matrix gives one row per return (3). It gives 6 columns: one label
        // column, four strobe columns and Dedicated at index 5 (1 + 4 + 1 = 6).
        assertEquals(6, t.getColumnCount());
        assertEquals("Dedicated", t.getColumnName(5));
        // A cell's starting text is the row number, then the column number less one for the label,
        // then a space. For example, row 2, column 2 reads "21 ".
        assertEquals("21 ", text(t, 2, 2));
        assertTrue(edt(() -> frame("SwitchMatrixFrame").isVisible()));
        press(item("closeMenuitem"), MouseEvent.BUTTON1);
        answer(dialog(null), null, "No");
        // After No to the close question, the very same table object is still in place.
        assertEquals(t, ide.SwitchMatrixTable);
    }

    // job 4
    @Test
    void lampMatrixBuiltWithAuxiliaryRowsAndBoundsChecked() throws Exception {
        newPlatform("La", "La Series");
        // 33 strobes is out of bounds here, just as 0 was for switches.
        query("Define Lamp Matrix", "33", "3", false);
        answer(dialog("Invalid Matrix Bounds"), null, "OK");
        query("Define Lamp Matrix", "2", "3", true);
        JTable t = waitTable(() -> ide.LampMatrixTable);
        // With the query check set, a 2-by-3 lamp matrix has 4 rows and 4 columns, and row 2 is
        // the first auxiliary latch.
        assertEquals(4, t.getRowCount());
        assertEquals(4, t.getColumnCount());
        assertEquals("Aux. Latch 1", text(t, 2, 0));
        assertEquals("101 ", text(t, 2, 2));
    }

    // job 5
    @Test
    void solenoidListBuiltAndCountChecked() throws Exception {
        newPlatform("So", "So Series");
        // Zero solenoids is refused, and SolenoidTable stays null.
        solenoids("0", false, false);
        answer(dialog("Invalid number of Sol.s"), null, "OK");
        assertEquals(null, ide.SolenoidTable);
        solenoids("5", true, true);
        JTable t = waitTable(() -> ide.SolenoidTable);
        assertEquals(5, t.getRowCount());
        assertEquals(List.of("", "Primary Drivers", "Aux. Driver Board", "Continuous Sol.s"), columns(t));
        // Row index 4 is the fifth solenoid, and labels count from 1, so it reads "sol 5".
        assertEquals("sol 5", text(t, 4, 1));
    }

    // job 6
    @Test
    void displayCellTakesPlayerDigitFromPopup() throws Exception {
        newPlatform("Di", "Di Series");
        display("2", "4", "2");
        JTable t = ide.DisplayMatrixTable;
        // 2 banks of 4 digits give one row per bank and 5 columns: the label column plus 4 digits.
        assertEquals(2, t.getRowCount());
        assertEquals(5, t.getColumnCount());
        robot().click(t, cell(t, 1, 2), MouseButton.RIGHT_BUTTON, 1);
        // With 2 players, the popup holds one entry per player.
        assertEquals(2, edt(() -> ide.DisplayPopupMenu.getItemCount()));
        MenuItem second = ide.DisplayPopupMenu.getItem(1);
        // The popup is an AWT MenuItem the robot cannot click, so its action event is sent
        // straight to it on the event thread.
        onEdt(() -> second.dispatchEvent(new ActionEvent(second, ActionEvent.ACTION_PERFORMED, second.getActionCommand())));
        assertEquals("Player 2 least sig. digit", text(t, 1, 2));
        // The chosen player digit is disabled so it cannot be given to a second cell. Other cells
        // keep their default text, such as "p0d1 " for row 0, digit 1.
        assertFalse(second.isEnabled());
        assertEquals("p0d1 ", text(t, 0, 2));

        // no player count given: the display is still defined, with no player digit to assign
        display("1", "3", null);
        // One bank of 3 digits gives 4 columns. display() answers Yes first, because a display
        // already exists.
        assertEquals(4, ide.DisplayMatrixTable.getColumnCount());
        assertEquals(0, edt(() -> ide.DisplayPopupMenu.getItemCount()));
    }

    // job 7
    @Test
    void pulsedSoundsTableHasOneRowPerSound() throws Exception {
        newPlatform("Pu", "Pu Series");
        sounds("3");
        JTable t = waitTable(() -> ide.SoundTable);
        assertEquals(3, t.getRowCount());
        // Sounds are numbered from 1, so row index 2 is "Sound #3".
        assertEquals("Sound #3", text(t, 2, 0));
    }

    // job 8: each menu keeps its own state, and the state comes back from the file
    @Test
    void hardwareAbsenceIsSavedAndRestoredPerMenu() throws Exception {
        newPlatform("Hw", "Hw Series");
        // Voices and Animation are marked absent. Music and the other menus are left alone, so
        // each menu's state can be checked on its own.
        hardware("VoicesMenu", false);
        hardware("AnimationMenu", false);
        assertFalse(edt(() -> menu("VoicesMenu").isEnabled()));
        assertTrue(edt(() -> menu("MusicMenu").isEnabled()));
        save();
        String xml = Files.readString(platforms().resolve("Hw.ubq"));
        // Only absent hardware appears in the saved XML, here as the string "Voice Disabled".
        assertTrue(xml.contains("<string>Voice Disabled</string>"));
        assertFalse(xml.contains("Music Disabled"));
        // Voices is re-enabled after the save, so reopening must disable it again from the file,
        // not keep its state in memory.
        hardware("VoicesMenu", true);
        assertTrue(edt(() -> menu("VoicesMenu").isEnabled()));

        open(platforms().resolve("Hw.ubq").toFile());
        assertFalse(edt(() -> menu("VoicesMenu").isEnabled()));
        assertFalse(edt(() -> menu("AnimationMenu").isEnabled()));
        assertTrue(edt(() -> menu("MusicMenu").isEnabled()));
        assertTrue(edt(() -> menu("PulsedSoundMenu").isEnabled()));
    }

    // job 9: the dialog shows the cell that was clicked, and Done writes into that cell's pane
    @Test
    void describeSwitchAndLampCells() throws Exception {
        newPlatform("De", "De Series");
        query("Define Switch Matrix", "4", "3", false);
        JTable sw = waitTable(() -> ide.SwitchMatrixTable);
        // A double-click on row 1, column 3 opens the name entry frame with the cell's text "12 "
        // already filled in.
        robot().click(sw, cell(sw, 1, 3), MouseButton.LEFT_BUTTON, 2);
        JInternalFrame entry = waitFrame("NameEntryFrame");
        assertEquals("Switch Identification", entry.getTitle());
        JTextField description = get("DescriptionField");
        assertEquals("12 ", edt(description::getText));
        onEdt(() -> description.setText("left slingshot"));
        onEdt(() -> ((JButton) get("DoneButton")).doClick());
        // Done writes into the clicked cell only, and the neighbouring cell keeps "13 ".
        assertEquals("left slingshot", text(sw, 1, 3));
        assertEquals("13 ", text(sw, 1, 4));
        assertFalse(edt(entry::isVisible));

        query("Define Lamp Matrix", "2", "3", false);
        JTable lamp = waitTable(() -> ide.LampMatrixTable);
        robot().click(lamp, cell(lamp, 1, 2));
        robot().type('I');
        entry = waitFrame("NameEntryFrame");
        assertEquals("Lamp Identification", entry.getTitle());
        // The description field found for the switch is reused here, because the frame uses the
        // same text field object.
        assertEquals("11 ", edt(description::getText));
        assertEquals("11 ", text(lamp, 1, 2));
        onEdt(() -> description.setText("GI lamp"));
        onEdt(() -> ((JButton) get("DoneButton")).doClick());
        assertEquals("GI lamp", text(lamp, 1, 2));
        assertEquals("12 ", text(lamp, 1, 3));
    }

    // job 10: Close and New both ask before an edited design is dropped
    @Test
    void typedTextStaysInCellAndMarksDesignEdited() throws Exception {
        newPlatform("Ed", "Ed Series");
        query("Define Switch Matrix", "4", "3", false);
        JTable sw = waitTable(() -> ide.SwitchMatrixTable);
        // Saving first makes the typing below the design's only edit since the save.
        save();
        robot().click(sw, cell(sw, 1, 2));
        robot().enterText("flip");
        // Clicking another cell ends the edit, and the typed text is added after the cell's "11 ".
        robot().click(sw, cell(sw, 2, 1));
        assertEquals("11 flip", text(sw, 1, 2));
        // Cells hold JTextPane components, not strings, and text() depends on that.
        assertTrue(sw.getValueAt(1, 2) instanceof JTextPane);
        press(item("closeMenuitem"), MouseEvent.BUTTON1);
        JDialog abandon = dialog(null);
        assertTrue(message(abandon).contains("Abandon?"));
        answer(abandon, null, "No");
        press(menuItem("Define New System Platform"), MouseEvent.BUTTON1);
        // For New, the file chooser comes before the abandon question.
        choose(platforms().resolve("Ed2").toFile());
        abandon = dialog(null);
        assertTrue(message(abandon).contains("Abandon?"));
        answer(abandon, null, "No");
        // Both No answers leave the series and the typed cell as they were.
        assertEquals("Ed Series", ide.SeriesName);
        assertEquals("11 flip", text(ide.SwitchMatrixTable, 1, 2));
    }

    // job 11
    @Test
    void saveWritesPlatformFileAndAddsItsRadio() throws Exception {
        newPlatform("Sv", "Sv Series");
        query("Define Switch Matrix", "2", "2", false);
        waitTable(() -> ide.SwitchMatrixTable);
        save();
        assertTrue(Files.isRegularFile(platforms().resolve("Sv.ubq")));
        // getXMLtype reads the type back from the header of the saved file.
        assertEquals("Platform Design", ide.getXMLtype(platforms().resolve("Sv.ubq").toFile()));
        // Only visible radio items count, and the series name must be among them.
        assertTrue(edt(() -> radios().contains("Sv Series")));
    }

    // job 12
    @Test
    void saveAsAsksBeforeOverwritingAndAddsExtension() throws Exception {
        newPlatform("Sa", "Sa Series");
        save();
        // The size is kept to prove that answering No to the overwrite leaves the file unchanged.
        long before = Files.size(platforms().resolve("Sa.ubq"));
        sounds("2");
        waitTable(() -> ide.SoundTable);
        press(item("saveAsMenuItem"), MouseEvent.BUTTON1);
        // "Sa" is chosen without an extension, yet the overwrite question comes up, so .ubq is
        // added before the existence check.
        choose(platforms().resolve("Sa").toFile());
        JDialog ask = dialog(null);
        assertTrue(message(ask).startsWith("Overwrite this File?"));
        answer(ask, null, "No");
        choose(platforms().resolve("Other").toFile());
        // The extra edt call makes each round wait until work already posted to the event thread
        // has run.
        waitUntil(() -> Files.exists(platforms().resolve("Other.ubq")) && edt(() -> true));
        assertEquals(before, Files.size(platforms().resolve("Sa.ubq")));
        assertTrue(Files.readString(platforms().resolve("Other.ubq")).contains("Sound List"));
    }

    // job 21: the routine named in the cell is created once, then opened
    @Test
    void rightPressOnSwitchCellCreatesThenOpensItsRoutine() throws Exception {
        newPlatform("Rt", "Rt Series");
        query("Define Switch Matrix", "4", "3", false);
        JTable sw = waitTable(() -> ide.SwitchMatrixTable);
        // A right press on row 2, column 2 creates a routine named after the cell text "21 " and
        // opens the routine frame.
        robot().click(sw, cell(sw, 2, 2), MouseButton.RIGHT_BUTTON, 1);
        waitUntil(() -> ide.PlatformRoutines.getSize() == 2);
        assertEquals("21 ", ((RoutineHeader) ide.PlatformRoutines.getElementAt(0)).getName());
        assertTrue(edt(() -> frame("RoutineFrame").isVisible()));
        // The routine frame may now cover the table, and the robot clicks at screen points, so the
        // switch frame is brought back to the front.
        onEdt(() -> frame("SwitchMatrixFrame").moveToFront());
        robot().click(sw, cell(sw, 2, 2), MouseButton.RIGHT_BUTTON, 1);
        // The second press adds no routine. It only selects the existing one at index 0.
        assertEquals(2, ide.PlatformRoutines.getSize());
        assertEquals(0, edt(() -> ((javax.swing.JList) get("PRoutinesList")).getSelectedIndex()));
    }

    // job 13: what was defined comes back after File > Open
    @Test
    void openBringsBackWhatWasSaved() throws Exception {
        // a platform file of version 1 holds no icon states, and opens all the same
        File old = platforms().resolve("Old.ubq").toFile();
        // A version-1 file is written by hand in the order the reader takes: header, section name,
        // frame bounds, then one variable.
        try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(old))) {
            encoder.writeObject(new ubqHeader("Platform Design", "Old Series", "Old Series", "Tester", 1));
            encoder.writeObject("Platform Variables");
            encoder.writeObject(new Rectangle(0, 0, 300, 200));
            encoder.writeObject(new pinballVariable("oldCount", "Integer", "reset each game", 0));
        }
        open(old);
        assertEquals("oldCount", edt(() -> ((pinballVariable) ide.PlatformGameVarList.get(0)).getName()));

        newPlatform("Op", "Op Series");
        query("Define Switch Matrix", "4", "3", true);
        JTable sw = waitTable(() -> ide.SwitchMatrixTable);
        robot().click(sw, cell(sw, 2, 2), MouseButton.RIGHT_BUTTON, 1);
        waitUntil(() -> ide.PlatformRoutines.getSize() == 2);
        query("Define Lamp Matrix", "2", "3", true);
        waitTable(() -> ide.LampMatrixTable);
        solenoids("3", true, false);
        waitTable(() -> ide.SolenoidTable);
        sounds("2");
        waitTable(() -> ide.SoundTable);
        display("1", "3", "1");
        hardware("MusicMenu", false);
        // click sends a mouse press and then the action, which fires the item's action through
        // doClick.
        click(menuItem("Add Platform Related Variable"));
        waitFrame("VariableDialogFrame");
        onEdt(() -> ((JTextField) get("NameField")).setText("ballText"));
        press(get("SubmitVariable"), MouseEvent.BUTTON1);
        press(menuItem("Add Timer"), MouseEvent.BUTTON1);
        waitFrame("TimerFrame");
        onEdt(() -> ((JTextField) get("TimerNameField")).setText("tiltTimer"));
        press(get("TimerDoneButton"), MouseEvent.BUTTON1);
        waitUntil(() -> ide.PlatformTimers.getSize() == 1);
        // This is a snapshot of all five tables, with headers and cell texts, before saving.
        List<List<String>> before = contents();
        Rectangle lampBounds = edt(() -> frame("LampMatrixFrame").getBounds());
        save();

        open(platforms().resolve("Op.ubq").toFile());
        // Opening builds new table objects, so identity differs while the contents must match.
        assertTrue(ide.SwitchMatrixTable != sw);
        assertEquals("Op Series", ide.SeriesName);
        assertEquals(before, contents());
        assertEquals(lampBounds, edt(() -> frame("LampMatrixFrame").getBounds()));
        assertTrue(edt(() -> frame("SolenoidTableFrame").isVisible()));
        assertEquals("21 ", ((RoutineHeader) ide.PlatformRoutines.getElementAt(0)).getName());
        assertFalse(edt(() -> menu("MusicMenu").isEnabled()));
        assertTrue(edt(() -> menu("VoicesMenu").isEnabled()));
        assertEquals("tiltTimer", ((timerStructure) ide.PlatformTimers.getElementAt(0)).getName());
        JTable lamp = ide.LampMatrixTable;
        onEdt(() -> frame("LampMatrixFrame").moveToFront());
        robot().click(lamp, cell(lamp, 1, 1));
        robot().type('I');
        assertEquals("Lamp Identification", waitFrame("NameEntryFrame").getTitle());
        assertEquals("10 ", edt(((JTextField) get("DescriptionField"))::getText));
        // The variable is not tied to one list, so every variable list is searched.
        assertTrue(edt(() -> {
            for (javax.swing.DefaultListModel list : ide.variableLists)
                for (int i = 0; i < list.getSize(); i++)
                    if ("ballText".equals(((pinballVariable) list.getElementAt(i)).getName()))
                        return true;
            return false;
        }));
    }

    // ---- the user's steps ----

    private void newPlatform(String file, String series) throws Exception {
        press(menuItem("Define New System Platform"), MouseEvent.BUTTON1);
        JFileChooser chooser = find(dialog(JFileChooser.class), JFileChooser.class, null);
        // Both paths are compared in canonical form, so links or relative parts in either one do
        // not cause a mismatch.
        assertEquals(platforms().toFile().getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
        choose(new File(chooser.getCurrentDirectory(), file));
        answer(dialog("Series Name"), series, "OK");
        // The wait lasts until the program has switched to platform design with the new series,
        // since that can happen after the dialog closes.
        waitUntil(() -> "Platform Design".equals(ide.DesignMode) && series.equals(ide.SeriesName));
    }

    /**
     * Matrix and display queries share one query frame. The menu click and field entry are waited
     * for, but Done is posted, because it may open a modal dialog such as Invalid Matrix Bounds.
     */
    private void query(String item, String first, String second, boolean check) throws Exception {
        onEdt(() -> menuItem(item).doClick());
        onEdt(() -> {
            ((JTextField) get("StrobesField")).setText(first);
            ((JTextField) get("ReturnsField")).setText(second);
            ((JCheckBox) get("QueryCheck")).setSelected(check);
        });
        later(() -> ((JButton) get("DoneButton1")).doClick());
    }

    private void solenoids(String count, boolean aux, boolean continuous) throws Exception {
        press(menuItem("Define Solenoid List"), MouseEvent.BUTTON1);
        onEdt(() -> {
            ((JTextField) get("SolenoidField")).setText(count);
            ((JCheckBox) get("AuxCheck")).setSelected(aux);
            ((JCheckBox) get("ContinuousCheck")).setSelected(continuous);
        });
        // The press is posted, so a refusal dialog can stay open for the caller to answer.
        press(get("SubmitSolenoid"), MouseEvent.BUTTON1);
    }

    private void sounds(String count) throws Exception {
        onEdt(() -> menuItem("Define Number of Sounds").doClick());
        onEdt(() -> ((JTextField) get("NumSoundsField")).setText(count));
        press(get("DonewSoundQuery"), MouseEvent.BUTTON1);
    }

    /** Defines the display; a null player count cancels that question. */
    private void display(String banks, String digits, String players) throws Exception {
        // This is checked before pressing, because redefining an existing display first asks a
        // Yes/No question.
        boolean defined = ide.DisplayMatrixTable != null;
        press(menuItem("Define Display Hardware"), MouseEvent.BUTTON1);
        onEdt(() -> {
            ((JTextField) get("StrobesField")).setText(banks);
            ((JTextField) get("ReturnsField")).setText(digits);
        });
        later(() -> ((JButton) get("DoneButton1")).doClick());
        if (defined)
            answer(dialog(null), null, "Yes");
        // A null player count answers Cancel and leaves the field empty.
        answer(dialog("Player Count"), players, players == null ? "Cancel" : "OK");
        // This waits until the popup exists and the query frame has closed.
        waitUntil(() -> ide.DisplayPopupMenu != null && !edt(() -> frame("QueryFrame").isVisible()));
    }

    /** Right-presses the menu in its open menu path and picks present or absent in the popup. */
    private void hardware(String menuName, boolean present) throws Exception {
        JMenu target = menu(menuName);
        onEdt(() -> {
            // The path is built from the target menu upward and prepended at each step, so it runs
            // from the menu bar down. Each popup leads on to its invoker, not its parent.
            List<MenuElement> path = new ArrayList<>();
            for (Component c = target; c != null; c = c instanceof javax.swing.JPopupMenu
                    ? ((javax.swing.JPopupMenu) c).getInvoker() : c.getParent())
                if (c instanceof MenuElement)
                    path.add(0, (MenuElement) c);
            // Selecting the path opens the menus, so the target is showing and can take a right
            // press.
            MenuSelectionManager.defaultManager().setSelectedPath(path.toArray(new MenuElement[0]));
        });
        waitUntil(() -> edt(target::isShowing));
        press(target, MouseEvent.BUTTON3);
        MenuItem choice = get(present ? "EnableItem" : "DisableItem");
        // The wait lasts until the AWT popup HardwareOption is attached to the target, which shows
        // that the right press was handled.
        waitUntil(() -> edt(() -> ((java.awt.PopupMenu) get("HardwareOption")).getParent() == target));
        onEdt(() -> choice.dispatchEvent(new ActionEvent(choice, ActionEvent.ACTION_PERFORMED, choice.getActionCommand())));
        // Clearing the path closes the open menus for the next step.
        onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
    }

    private void save() throws Exception {
        Path file = ide.SeriesFile.toPath();
        // Deleting first means the wait below can only pass once the save writes a new file and
        // the status bar is back to "Idle.".
        Files.deleteIfExists(file);
        press(item("saveMenuItem"), MouseEvent.BUTTON1);
        waitUntil(() -> Files.exists(file) && "Idle.".equals(edt(ide.StatusBar::getText)));
    }

    /** File > Open runs on a thread of its own; an edited design is first asked about. */
    private void open(File file) throws Exception {
        press(item("openMenuItem"), MouseEvent.BUTTON1);
        choose(file);
        waitUntil(() -> {
            JDialog ask = edt(() -> showing(JOptionPane.class));
            // This is checked in every round, because the question may appear before the loading
            // thread starts.
            if (ask != null && edt(() -> message(ask)).contains("scrub it?"))
                later(() -> find(ask, JButton.class, "Yes").doClick());
            // Loading is taken as finished once no live thread has a class name starting with
            // nexgen's.
            return Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.isAlive() && t.getClass().getName().startsWith("com.ixvelin.ubqide.nexgen"));
        });
        assertEquals(file, ide.SeriesFile);
    }

    private void choose(File file) throws Exception {
        JFileChooser chooser = find(dialog(JFileChooser.class), JFileChooser.class, null);
        // Setting and approving are posted, since approving may open a further modal dialog.
        later(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    // ---- what the program shows ----

    private List<List<String>> contents() throws Exception {
        // Each table adds its headers first, then its cell texts row by row.
        List<List<String>> all = new ArrayList<>();
        for (JTable t : new JTable[] {ide.SwitchMatrixTable, ide.LampMatrixTable, ide.SolenoidTable,
                ide.SoundTable, ide.DisplayMatrixTable}) {
            List<String> cells = new ArrayList<>(columns(t));
            for (int r = 0; r < t.getRowCount(); r++)
                for (int c = 0; c < t.getColumnCount(); c++)
                    cells.add(text(t, r, c));
            all.add(cells);
        }
        return all;
    }

    private static List<String> columns(JTable t) throws Exception {
        return edt(() -> {
            List<String> names = new ArrayList<>();
            for (int c = 0; c < t.getColumnCount(); c++)
                names.add(t.getColumnName(c));
            return names;
        });
    }

    private static String text(JTable t, int row, int col) throws Exception {
        return edt(() -> {
            // A cell that is not a JTextPane throws ClassCastException here.
            Document d = ((JTextPane) t.getValueAt(row, col)).getDocument();
            return d.getText(0, d.getLength());
        });
    }

    private List<String> radios() throws Exception {
        List<String> names = new ArrayList<>();
        for (Component c : ((JMenu) get("GameTemplates")).getMenuComponents())
            if (c instanceof JRadioButtonMenuItem && c.isVisible())
                names.add(((JRadioButtonMenuItem) c).getText());
        return names;
    }

    private static String message(JDialog d) throws Exception {
        return edt(() -> String.valueOf(find(d, JOptionPane.class, null).getMessage()));
    }

    // ---- finding and pressing ----

    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception {
        // Reflection reads nexgen's private fields by exact name. A renamed field throws
        // NoSuchFieldException, and a wrong type fails at the caller's assignment.
        Field f = nexgen.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(ide);
    }

    private JMenu menu(String name) throws Exception {
        return get(name);
    }

    private JMenuItem item(String name) throws Exception {
        return get(name);
    }

    private JInternalFrame frame(String name) throws Exception {
        return get(name);
    }

    private JMenuItem menuItem(String text) {
        return (JMenuItem) find(ide.getJMenuBar(), JMenuItem.class, text);
    }

    private Robot robot() {
        if (robot == null)
            robot = BasicRobot.robotWithCurrentAwtHierarchyWithoutScreenLock();
        return robot;
    }

    private static Point cell(JTable t, int row, int col) throws Exception {
        return edt(() -> {
            Rectangle r = t.getCellRect(row, col, false);
            // The point is the cell's centre in table coordinates, which the robot clicks relative
            // to the table.
            return new Point(r.x + r.width / 2, r.y + r.height / 2);
        });
    }

    /** Finds a component of the class (with the text, if given), menus searched through their items. */
    private static <T> T find(Container root, Class<T> cls, String text) {
        // A JMenu keeps its items in its popup, so getMenuComponents is searched instead of
        // getComponents. Text is matched only on AbstractButtons, and a null text accepts any
        // component of the class.
        Component[] kids = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : kids) {
            if (cls.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))
                return cls.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, cls, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** A left click on a menu item: the press, then the action. */
    private static void click(JMenuItem item) {
        later(() -> {
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            item.doClick(0);
        });
    }

    private static void press(JComponent c, int button) {
        // For the right button the event is marked as a popup trigger, so code that tests
        // isPopupTrigger on press reacts. The point (5, 5) lies inside the component.
        later(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
                5, 5, 1, button == MouseEvent.BUTTON3, button)));
    }

    /** The showing dialog with that title, or (title null) the showing option pane dialog, or one holding that class. */
    private static JDialog dialog(Object what) {
        JDialog[] found = new JDialog[1];
        waitUntil(() -> (found[0] = edt(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog) {
                    JDialog d = (JDialog) w;
                    // A String matches the title, null matches an option pane, and a Class matches
                    // a dialog that holds one. waitUntil fails with "timed out" after about ten
                    // seconds.
                    if (what instanceof String ? what.equals(d.getTitle())
                            : find(d, (Class<?>) (what == null ? JOptionPane.class : what), null) != null)
                        return d;
                }
            return null;
        })) != null);
        return found[0];
    }

    private static JDialog showing(Class<?> cls) {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof JDialog && find((JDialog) w, cls, null) != null)
                return (JDialog) w;
        return null;
    }

    private static void answer(JDialog d, String input, String button) throws Exception {
        // The button is found before anything is pressed. The text and the click are posted
        // because the click may open another modal dialog, and only the first text field gets the
        // input.
        JButton b = edt(() -> find(d, JButton.class, button));
        later(() -> {
            if (input != null)
                find(d, JTextField.class, null).setText(input);
            b.doClick();
        });
        // Returning only once the dialog is hidden keeps the next step from finding the same
        // dialog again.
        waitUntil(() -> !edt(d::isShowing));
    }

    private JTable waitTable(Callable<JTable> table) {
        // The supplier is read on the event thread both while waiting and when returning.
        waitUntil(() -> edt(table) != null);
        return edt(table);
    }

    private JInternalFrame waitFrame(String name) throws Exception {
        JInternalFrame f = frame(name);
        waitUntil(() -> edt(f::isVisible));
        return f;
    }

    private static void later(ThrowingRunnable r) {
        SwingUtilities.invokeLater(() -> {
            try {
                r.run();
            } catch (Exception e) {
                // Checked exceptions are wrapped and thrown on the event thread, and nothing waits
                // for them.
                throw new RuntimeException(e);
            }
        });
    }

    private static void onEdt(ThrowingRunnable r) {
        GuiActionRunner.execute(() -> {
            r.run();
            return null;
        });
    }

    private static <T> T edt(Callable<T> c) {
        return GuiActionRunner.execute(c);
    }

    /**
     * Unlike IdeTestSupport.waitFor, the check runs on the calling thread and its exceptions are
     * not caught. One last check after 200 rounds decides the failure.
     */
    private static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean())
                return;
            Pause.pause(50);
        }
        assertTrue(done.getAsBoolean(), "timed out");
    }

    private Path platforms() {
        return home.resolve("Pinball").resolve("Platforms");
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }
}
