/*
 * Drives the pinball IDE through its Swing menus, dialogs, lists and keys as a user would. It
 * first makes a platform with hardware, two variables, a routine and a timer, then makes game
 * designs on that platform and checks the program's lists, byte counter, files and status text.
 * Every test starts with startWithPlatform and then newGame, and all share the ide, home and
 * programmer fields. Actions that may raise a modal dialog are queued with later, so the test
 * thread stays free to answer that dialog, while reads go through edt, which waits for the event
 * thread's result. Most steps then poll with waitFor until the program has finished.
 */
package com.ixvelin.ubqide;

import static com.ixvelin.ubqide.IdeTestSupport.all;
import static com.ixvelin.ubqide.IdeTestSupport.answer;
import static com.ixvelin.ubqide.IdeTestSupport.button;
import static com.ixvelin.ubqide.IdeTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Game design (jobs 14 to 20): a platform made through the program, then a game on it. */
class GameDesignTest {

    /**
     * The platform description typed when the platform is made; the game New submenu then lists
     * the platform by this text, and the template file name is built from it.
     */
    private static final String PLATFORM = "Series Test";

    /**
     * A fresh folder for each test that the program is started in; each Pinball path below
     * resolves inside it.
     */
    @TempDir
    Path home;

    /**
     * The running main window; savedGameComesBackOnOpen replaces it with a newly started one to
     * read the saved game back.
     */
    nexgen ide;

    /** The programmer's name, which is also the author written into the platform file. */
    String programmer = "Tester";

    /**
     * Runs after every test, whether it passed or failed.
     */
    @AfterEach
    void close() {
        IdeTestSupport.closeAll();
    }

    @Test
    void newGameOnPlatformLoadsPlatformAndTemplate() throws Exception {
        startWithPlatform();
        // Model is saved and copied to the platform's template path, so the next new game on this
        // platform is expected to start from it.
        newGame("Model");
        addVariable(true, "bonus", "Long", "reset each game", "0", "1000");
        save();
        Files.copy(home.resolve("Pinball/Model.nxg"),
                home.resolve("Pinball/Templates/" + PLATFORM + " template.nxg"));

        // Second should start with Model's bonus variable as well as the platform's lists, none of
        // them added in this game.
        newGame("Second");
        assertEquals("Game Design", ide.DesignMode);
        assertEquals(home.resolve("Pinball/Second.nxg").toFile(), ide.GameFile);
        // Game mode shows the game frames and the Game Components menu, and hides the Hardware
        // Components menu that was used to build the platform.
        assertTrue(edt(() -> frame("Game Variables").isVisible() && frame("Game routines").isVisible()
                && frame("Routine Procedure").isVisible() && frame("Game Timers").isVisible()
                && frame("System Displays").isVisible() && menu("Game Components").isVisible()
                && !menu("Hardware Components").isVisible()));
        assertEquals(List.of("bonus"), names(ide.GameVarList));
        assertEquals(List.of("maxBalls"), names(ide.PlatformNVRAMVarList));
        // maxBalls is an Integer saved in NVRAM and takes 2 bytes; bonus is reset each game and
        // takes none.
        assertEquals(2, ide.NVRAMused, "the platform's one Integer in NVRAM");
        // initLongList gathers the Long variables of every list in variableLists, platform and
        // game alike: ballInPlay from the platform and bonus from the template, but not the
        // Integer maxBalls.
        assertEquals(List.of("ballInPlay", "bonus"), edt(() -> {
            JComboBox longs = ide.initLongList(ide.variableLists);
            List<String> out = new ArrayList<>();
            for (int i = 0; i < longs.getItemCount(); i++)
                out.add(longs.getItemAt(i).toString());
            return out;
        }));
    }

    @Test
    void openingAMissingFileCreatesAGameThatSaves() throws Exception {
        startWithPlatform();
        newGame("First");
        // ByName.nxg does not exist yet, so opening it offers to create a design of the platform's
        // type.
        File named = home.resolve("Pinball/ByName.nxg").toFile();
        later(() -> press(item("File", "Open")));
        chooseFile(named);
        assertEquals("You are going to create a\ndesign of type: " + PLATFORM, answer("create a", null, "OK"));
        // The open makes ByName the game file, so the save below writes it, while First.nxg, never
        // saved, stays absent.
        waitFor(() -> "Game Design".equals(ide.current.getDefinition()) && named.equals(ide.GameFile));
        save();
        assertTrue(named.exists());
        assertEquals("Game Design", ide.getXMLtype(named));
        assertFalse(home.resolve("Pinball/First.nxg").toFile().exists());
    }

    @Test
    void variablesAreAddedEditedAndChecked() throws Exception {
        startWithPlatform();
        newGame("Vars");
        addVariable(true, "credits", "Integer", "saved in NVRAM", "0", "99");
        // Insert in the game variable list opens the same Variable Definition dialog as the menu
        // item.
        later(() -> key(list(ide.GameVarList), KeyEvent.VK_INSERT, 0));
        // A minimum of 5 above a maximum of 1 is refused with a message and the dialog stays open,
        // so it is filled again with 1 and 5.
        fillVariable("balls", "Integer", "reset every ball", "5", "1");
        assertTrue(answer("LESS than", null, "OK").contains("minumum"));
        fillVariable("balls", "Integer", "reset every ball", "1", "5");
        waitFor(() -> !frame("Variable Definition").isVisible());
        addVariable(true, "tilted", "Boolean", "reset at power up", "0", "0");
        addVariable(true, "player", "String", "reset each game", "0", "0");
        // Each persistence choice routes the variable to its own list: NVRAM, every ball, power
        // up, each game.
        assertEquals(List.of("credits"), names(ide.GameNVRAMVarList));
        assertEquals(List.of("balls"), names(ide.GameBallVarList));
        assertEquals(List.of("tilted"), names(ide.GamePowerVarList));
        assertEquals(List.of("player"), names(ide.GameVarList));

        // a taken name asks first: No keeps the dialog open and stores nothing, Yes updates that one
        later(() -> press(item("Game Components", "Add Game Variable")));
        fillVariable("player", "Long", "reset every ball", "0", "1");
        answer("non-unique", null, "No");
        // After No, player is still only in the game list and balls is alone in the per-ball list.
        assertEquals(List.of("balls"), names(ide.GameBallVarList));
        assertTrue(edt(() -> frame("Variable Definition").isVisible()));
        // Done brings the same question again; Yes moves player into the per-ball list with its
        // new type.
        later(() -> press(button(frame("Variable Definition"), "Done")));
        answer("non-unique", null, "Yes");
        waitFor(() -> !frame("Variable Definition").isVisible());
        assertEquals(List.of("balls", "player"), names(ide.GameBallVarList));
        assertEquals(List.of(), names(ide.GameVarList));
        assertEquals("Long", edt(() -> ((pinballVariable) ide.GameBallVarList.get(1)).getType()));

        // a platform variable may not be redefined in game mode
        later(() -> press(item("Game Components", "Add Game Variable")));
        // maxBalls belongs to the platform, so a game may not define it.
        fillVariable("maxBalls", "Integer", "saved in NVRAM", "0", "9");
        assertTrue(answer("not available", null, "OK").contains("game design mode"));

        // NVRAM holds 2048 bytes: 2 + 2 + 25 strings of 80 fit, the next does not
        for (int i = 0; i < 25; i++)
            addVariable(true, "text" + i, "String", "saved in NVRAM", "0", "0");
        assertEquals(2004, ide.NVRAMused);
        // a Long takes bounds past the int range; a refused one takes no NVRAM
        later(() -> press(item("Game Components", "Add Game Variable")));
        // A minimum of 5000000000 above a maximum of 1 is refused before any bytes are counted, so
        // NVRAMused stays at 2004.
        fillVariable("wide", "Long", "saved in NVRAM", "5000000000", "1");
        assertTrue(answer("LESS than", null, "OK").contains("minumum"));
        assertEquals(2004, ide.NVRAMused);
        // Accepted, the Long adds 4 bytes: 2004 + 4 = 2008.
        fillVariable("wide", "Long", "saved in NVRAM", "0", "5000000000");
        waitFor(() -> !frame("Variable Definition").isVisible());
        assertEquals(2008, ide.NVRAMused);
        later(() -> press(item("Game Components", "Add Game Variable")));
        // One more String would need 2008 + 80 = 2088 bytes, over 2048, so it is refused and the
        // list keeps 27: credits, the 25 texts and wide.
        fillVariable("oneTooMany", "String", "saved in NVRAM", "0", "0");
        assertTrue(answer("NVRAM memory", null, "OK").contains("exceeded"));
        assertEquals(27, edt(() -> ide.GameNVRAMVarList.size()));

        // double-click edits in place
        later(() -> click(list(ide.GameNVRAMVarList), 0, 2));
        waitFor(() -> frame("Variable Definition").isVisible());
        assertEquals("credits", edt(() -> fields(frame("Variable Definition")).get(0).getText()));
        fillVariable("credits", "Integer", "saved in NVRAM", "0", "50");
        waitFor(() -> !frame("Variable Definition").isVisible());
        // The new maximum is read back as a Long.
        assertEquals(50L, edt(() -> ((pinballVariable) ide.GameNVRAMVarList.get(0)).getMax()));
        assertEquals(2008, ide.NVRAMused, "an edited NVRAM variable is counted once");
    }

    @Test
    void routinesAreAddedRenamedAndOpened() throws Exception {
        startWithPlatform();
        newGame("Routines");
        // A new game already holds one routine, End - Routines, and each added routine goes before
        // it, so after Start and Bonus it is still last.
        addRoutine("Start");
        later(() -> item("Game Components", "Add Routine").doClick());
        // The second Add Routine first offers Start, which is taken, so the program warns and asks
        // again, and Bonus is accepted.
        answer("new game routine", "Start", "OK");
        answer("already in use", null, "OK");
        answer("new game routine", "Bonus", "OK");
        waitFor(() -> ide.GameRoutines.size() == 3);
        assertEquals(List.of("Start", "Bonus", "End - Routines"), names(ide.GameRoutines));

        JList routines = list(ide.GameRoutines);
        // With End - Routines selected, Insert puts the new routine at that index, before it.
        later(() -> {
            routines.setSelectedIndex(2);
            key(routines, KeyEvent.VK_INSERT, 0);
        });
        answer("new game routine", "Extra", "OK");
        waitFor(() -> ide.GameRoutines.size() == 4);
        assertEquals(List.of("Start", "Bonus", "Extra", "End - Routines"), names(ide.GameRoutines));

        // A double click on a routine asks for a new name; the prompt says platform routine even
        // in game mode.
        later(() -> click(routines, 0, 2));
        answer("Name of platform routine", "Begin", "OK");
        waitFor(() -> "Begin".equals(ide.GameRoutines.get(0).toString()));

        // A single click opens Bonus: Listptr then shows that routine's own line model, which for
        // a new routine holds just end routine.
        later(() -> click(routines, 1, 1));
        waitFor(() -> ide.Listptr != null && ide.Listptr.getModel()
                == ((RoutineHeader) ide.GameRoutines.get(1)).getRoutine());
        assertTrue(edt(() -> frame("Routine Procedure").isVisible()));
        assertEquals(List.of("end routine"), lines());

        // Ctrl-Insert copies a routine; Shift-Insert with no routine selected pastes it at the top
        later(() -> {
            routines.setSelectedIndex(0);
            key(routines, KeyEvent.VK_INSERT, InputEvent.CTRL_MASK);
            routines.clearSelection();
            key(routines, KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK);
        });
        waitFor(() -> ide.GameRoutines.size() == 5);
        // The pasted copy takes the copied name with [1] added, so routine names stay distinct.
        assertEquals("Begin[1]", edt(() -> ide.GameRoutines.get(0).toString()));
    }

    @Test
    void commandLinesAreBuiltFromTheBoxes() throws Exception {
        startWithPlatform();
        newGame("Lines");
        addVariable(true, "credits", "Integer", "saved in NVRAM", "0", "99");
        addRoutine("Other");
        addTimer("tick", "Other", "500", "2", false);
        addRoutine("Main");
        open("Main");

        // Each line call inserts above the given row; an if brings its own else and endif, so it
        // takes three rows.
        line(0, "assign", "credits", "<enter literal>", "5");
        line(1, "if", "credits", "=", "<enter literal>", "3");
        assertEquals(List.of("assign credits = 5", "if credits = 3", "else", "endif", "end routine"), lines());
        // Row 2 lies between if and else, so label inside ends up inside the if.
        line(2, "label", "inside");
        line(5, "label", "after");
        // A go to into the if from outside it is refused; Escape on the last box then drops the
        // unfinished line, leaving seven lines.
        line(6, "go to", "inside");
        assertTrue(answer("go to", null, "OK").contains("within an \"if\""));
        later(() -> key(ide.editLine.getComponent(ide.editLine.getComponentCount() - 1), KeyEvent.VK_ESCAPE, 0));
        waitFor(() -> ide.Listptr.getModel().getSize() == 7);
        line(6, "go to", "after");
        // Other was made before Main and timer tick runs it, so the call and timer boxes both have
        // an entry to offer.
        line(7, "call", "Other");
        line(8, "timer", "tick", "on");
        line(9, "lamp", "01", "toggle");
        line(10, "solenoid", "<enter bitmask>", "0x05");
        line(11, "sound", "1");
        // A literal is entered by choosing the placeholder and typing the value; the display line
        // shows it after <=.
        line(12, "display", "p0d1", "<enter literal>", "7");
        line(13, "score", "100");
        line(14, "rem", "the end");
        assertEquals(List.of("assign credits = 5", "if credits = 3", "label inside", "else", "endif",
                "label after", "go to after", "call Other", "timer tick on", "lamp 01 toggle", "solenoid 0x05",
                "sound 1", "display p0d1 <= 7", "score 100", "rem the end", "end routine"), lines());
        // LabelList holds the labels in the order they were made.
        assertEquals(List.of("inside", "after"), names(ide.LabelList));

        // a digit key at the first operator searches back from the last one
        JComboBox operators = edt(() -> ide.initOperatorMenu(new String[] {"+", "1st", "-"}));
        edt(() -> {
            operators.setSelectedIndex(0);
            key(operators, KeyEvent.VK_1, 0);
            return null;
        });
        // From the selection "+", the digit 1 moves the selection to "1st", the one item holding
        // that digit.
        assertEquals("1st", edt(() -> operators.getSelectedItem()));
    }

    @Test
    void linesAreDeletedCutCopiedAndPasted() throws Exception {
        startWithPlatform();
        newGame("Edit");
        addVariable(true, "credits", "Integer", "saved in NVRAM", "0", "99");
        addRoutine("Main");
        open("Main");
        line(0, "score", "10");
        line(1, "score", "100");
        // After this call: score 10, score 100, if, else, endif, end routine.
        line(2, "if", "credits", "=", "<enter literal>", "1");
        // if, else, endif at 2..4, "end routine" at 5

        select(0);
        // Ctrl-Insert copies score 10 into the clipboard; Shift-Insert with end routine selected
        // pastes it above that line, giving seven lines.
        later(() -> key(ide.Listptr, KeyEvent.VK_INSERT, InputEvent.CTRL_MASK));
        waitFor(() -> ide.clipboard.size() == 1);
        select(5);
        later(() -> key(ide.Listptr, KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK));
        waitFor(() -> ide.Listptr.getModel().getSize() == 7);
        select(1);
        // Shift-Delete cuts score 100 at row 1, and plain Delete then removes score 10 at row 0.
        later(() -> key(ide.Listptr, KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK));
        waitFor(() -> ide.Listptr.getModel().getSize() == 6);
        select(0);
        later(() -> key(ide.Listptr, KeyEvent.VK_DELETE, 0));
        waitFor(() -> ide.Listptr.getModel().getSize() == 5);
        assertEquals(List.of("if credits = 1", "else", "endif", "score 10", "end routine"), lines());

        // Copying if and else without endif is refused, and the clipboard is empty after the
        // refusal.
        select(0, 1);
        later(() -> key(ide.Listptr, KeyEvent.VK_INSERT, InputEvent.CTRL_MASK));
        assertEquals("An \"if\" construct may not be copied partially.", answer("copied partially", null, "OK"));
        waitFor(() -> ide.clipboard.isEmpty());

        // the routine popup: Copy the if construct, Paste it before "end routine", Cut "score 10",
        // Delete the pasted if, Insert a line
        select(0, 1, 2);
        // popup places its right press on the lowest selected row.
        popup("Copy");
        waitFor(() -> ide.clipboard.size() == 3);
        select(4);
        popup("Paste clipboard");
        // Pasted with end routine selected, the three lines land above it: 5 + 3 = 8.
        waitFor(() -> ide.Listptr.getModel().getSize() == 8);
        select(3);
        popup("Cut");
        waitFor(() -> ide.Listptr.getModel().getSize() == 7);
        // After the cut, row 3 holds the pasted if; Delete on it removes if, else and endif
        // together, leaving four lines.
        select(3);
        popup("Delete");
        waitFor(() -> ide.Listptr.getModel().getSize() == 4);
        assertEquals(List.of("if credits = 1", "else", "endif", "end routine"), lines());
        // The clipboard then holds only the line cut last, score 10.
        assertEquals(List.of("score 10"), edt(() -> {
            List<String> c = new ArrayList<>();
            for (int i = 0; i < ide.clipboard.size(); i++)
                c.add(ide.clipboard.get(i).toString().trim());
            return c;
        }));
        select(3);
        popup("Insert");
        // Insert from the popup opens the same command box as the Insert key.
        waitFor(() -> command().isShowing());
        submit(command(), "rem", KeyEvent.VK_SPACE);
        // For rem, component 1 of the edit line is the remark field, and its action event ends the
        // line.
        JTextField remark = edt(() -> (JTextField) ide.editLine.getComponent(1));
        later(() -> {
            remark.setText("popup");
            remark.postActionEvent();
        });
        waitFor(() -> ide.Listptr.getModel().getSize() == 5);
        assertEquals("rem popup", lines().get(3));

        // a routine just opened has no line selected: Shift-Insert pastes at its top
        addRoutine("Other");
        open("Other");
        later(() -> key(ide.Listptr, KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK));
        waitFor(() -> ide.Listptr.getModel().getSize() == 2);
        assertEquals(List.of("score 10", "end routine"), lines());
    }

    @Test
    void timersAreAddedAndEdited() throws Exception {
        startWithPlatform();
        // The platform's pulse timer is loaded before any game exists.
        assertEquals(List.of("pulse"), names(ide.PlatformTimers));
        newGame("Timers");
        addRoutine("Main");
        addTimer("tick", "Main", "500", "3", false);
        // tick is kept so the later edit can be checked on the same object.
        timerStructure tick = edt(() -> (timerStructure) ide.GameTimers.get(0));
        assertEquals(List.of("tick"), names(ide.GameTimers));
        assertEquals(500, tick.getTime());
        assertEquals(3, tick.getCount());
        assertEquals("Main", tick.getRoutine().getName());

        // A double click on the timer opens its parameters, with the name in text field 2.
        later(() -> click(list(ide.GameTimers), 0, 2));
        waitFor(() -> frame("Timer Parameters").isVisible());
        assertEquals("tick", edt(() -> fields(frame("Timer Parameters")).get(2).getText()));
        fillTimer("tick", "Main", "750", "3", true);
        // Waiting on the kept object shows the edit changes that timer in place instead of adding
        // a second one.
        waitFor(() -> tick.getTime() == 750);
        assertTrue(tick.getLooping());
        assertEquals(1, edt(() -> ide.GameTimers.size()));
    }

    @Test
    void savedGameComesBackOnOpen() throws Exception {
        programmer = "Ace"; // who wrote the platform does not change how it is read
        startWithPlatform();
        newGame("Round");
        addVariable(true, "credits", "Integer", "saved in NVRAM", "0", "99");
        addVariable(true, "balls", "Short", "reset every ball", "1", "5");
        addVariable(true, "player", "String", "reset each game", "0", "0");
        addRoutine("Helper");
        addRoutine("Main");
        open("Main");
        line(0, "assign", "credits", "<enter literal>", "4");
        line(1, "label", "top");
        line(2, "call", "Helper");
        addTimer("tick", "Helper", "250", "1", true);
        // Taken before saving; the reopened program must build the same text.
        String made = snapshot();
        assertEquals(4, ide.NVRAMused, "credits and the platform's maxBalls");
        save();
        File game = home.resolve("Pinball/Round.nxg").toFile();
        assertTrue(game.exists());

        // The old window is closed and a new program started in the same home, so only the saved
        // file carries the game across.
        ide = null;
        IdeTestSupport.closeAll();
        ide = IdeTestSupport.start(home);
        later(() -> press(item("File", "Open")));
        chooseFile(game);
        // A filled PlatformTimers list and the Done. status show that the platform behind the game
        // has been read as well.
        waitFor(() -> "Game Design".equals(ide.DesignMode) && ide.PlatformTimers.size() == 1
                && "Done.".equals(ide.StatusBar.getText()));
        assertEquals(made, snapshot());
        assertEquals(4, ide.NVRAMused);
        // Reopening also rebuilds the platform's display matrix.
        assertTrue(edt(() -> frame("System Displays").isVisible() && ide.DisplayMatrixTable != null));

        // Save As into a folder that is not there: reported, and the program goes on
        later(() -> press(item("File", "Save As ...")));
        chooseFile(home.resolve("Pinball/missing/Round.nxg").toFile());
        waitFor(() -> "Idle.".equals(ide.StatusBar.getText()));
    }

    // ---- the platform and the game, made through the program ----

    private void startWithPlatform() throws Exception {
        IdeTestSupport.writeProgrammer(home, programmer);
        ide = IdeTestSupport.start(home);
        // The chosen path has no extension; the save below writes test.ubq beside it.
        later(() -> press(item("File", "New", "Define New System Platform")));
        chooseFile(home.resolve("Pinball/Platforms/test").toFile());
        answer("Platform Description", PLATFORM, "OK");
        waitFor(() -> "Platform Design".equals(ide.DesignMode));
        // Each hardware call names the dialog by title or button text, gives the menu path under
        // Hardware Components, and gives the text field values in order.
        hardware("Switch Matrix Definition", "Define Switch Matrix", "2", "2");
        hardware("Lamp Matrix Definition", "Define Lamp Matrix", "2", "2");
        hardware("Continuous (non-pulsed) solenoids?", "Define Solenoid List", "4");
        // The slashes split the path into submenus: Sounds, then Pulsed Sounds, then the item.
        hardware("Pulsed Sounds", "Sounds/Pulsed Sounds/Define Number of Sounds", "2");
        hardware("Display Matrix Layout", "Define Display Hardware", "2", "4");
        // After the last hardware dialog the program asks for the number of players.
        answer("Maximum possible players", "2", "OK");
        waitFor(() -> ide.SwitchMatrixTable != null && ide.LampMatrixTable != null && ide.SolenoidTable != null
                && ide.SoundTable != null && ide.DisplayMatrixTable != null);
        addVariable(false, "maxBalls", "Integer", "saved in NVRAM", "1", "5");
        addVariable(false, "ballInPlay", "Long", "reset each game", "0", "5");
        later(() -> press(item("Hardware Components", "Add Timer")));
        // A timer must name a routine, so with none defined the first Add Timer is refused.
        assertTrue(answer("No routines have been defined", null, "OK").contains("prior to scheduling"));
        later(() -> item("Hardware Components", "Add System Routine").doClick());
        answer("new platform routine", "Tilt", "OK");
        // The platform already holds one routine, so Tilt makes two.
        waitFor(() -> ide.PlatformRoutines.size() == 2);
        later(() -> press(item("Hardware Components", "Add Timer")));
        fillTimer("pulse", "Tilt", "100", "1", false);
        waitFor(() -> ide.PlatformTimers.size() == 1);
        later(() -> press(item("File", "Save")));
        // The save counts as done once the file holds data and the New menu offers the platform
        // for game designs.
        waitFor(() -> home.resolve("Pinball/Platforms/test.ubq").toFile().length() > 0
                && item("File", "New", PLATFORM) != null);
    }

    private void newGame(String name) {
        // The platform's item under File > New raises a name prompt, so it is clicked later and
        // answered from this thread.
        later(() -> item("File", "New", PLATFORM).doClick());
        answer("Name of this game", name, "OK");
        waitFor(() -> "Game Design".equals(ide.DesignMode) && ide.GameFile != null
                && ide.GameFile.getName().equals(name + ".nxg"));
    }

    private void save() {
        later(() -> press(item("File", "Save")));
        // An existing file together with the Idle. status marks a finished save.
        waitFor(() -> ide.GameFile.exists() && "Idle.".equals(ide.StatusBar.getText()));
    }

    /** Opens a hardware dialog from its menu item, fills its fields in order and presses Done. */
    private void hardware(String frameText, String itemPath, String... values) {
        // The item is looked up on the event thread; the fields are filled only after the frame
        // appears.
        JMenuItem menuItem = edt(() -> item(("Hardware Components/" + itemPath).split("/")));
        later(() -> {
            press(menuItem); // some items listen for the press,
            menuItem.doClick(); // others for the action
        });
        // frameWith returns null until a visible frame carries the title or a button with that
        // text.
        waitFor(() -> frameWith(frameText) != null);
        JInternalFrame f = edt(() -> frameWith(frameText));
        later(() -> {
            for (int i = 0; i < values.length; i++)
                fields(f).get(i).setText(values[i]);
            done(f);
        });
    }

    /**
     * game picks the Game Components item, otherwise the platform item; the wait for the dialog to
     * close means only accepted values may be passed here.
     */
    private void addVariable(boolean game, String name, String type, String persistence, String min, String max) {
        if (game)
            later(() -> press(item("Game Components", "Add Game Variable")));
        else
            later(() -> press(item("Hardware Components", "Add Platform Related Variable")));
        fillVariable(name, type, persistence, min, max);
        waitFor(() -> !frame("Variable Definition").isVisible());
    }

    /**
     * Text fields 0, 1 and 2 take name, minimum and maximum, and boxes 0 and 1 take type and
     * persistence; it does not wait for the dialog to close, so callers can answer a refusal.
     */
    private void fillVariable(String name, String type, String persistence, String min, String max) {
        waitFor(() -> frame("Variable Definition").isVisible());
        later(() -> {
            JInternalFrame f = frame("Variable Definition");
            List<JComboBox> boxes = boxes(f);
            fields(f).get(0).setText(name);
            boxes.get(0).setSelectedItem(type);
            boxes.get(1).setSelectedItem(persistence);
            fields(f).get(1).setText(min);
            fields(f).get(2).setText(max);
            done(f);
        });
    }

    private void addRoutine(String name) {
        // The count taken before the click lets the wait below see exactly one new routine; a
        // refused name would make it wait in vain.
        int before = edt(() -> ide.GameRoutines.size());
        later(() -> item("Game Components", "Add Routine").doClick());
        answer("new game routine", name, "OK");
        waitFor(() -> ide.GameRoutines.size() == before + 1);
    }

    private void addTimer(String name, String routine, String ms, String repeat, boolean endless) {
        // Same rule as addRoutine: the wait needs exactly one more timer.
        int before = edt(() -> ide.GameTimers.size());
        later(() -> press(item("Game Components", "Add Timer")));
        fillTimer(name, routine, ms, repeat, endless);
        waitFor(() -> ide.GameTimers.size() == before + 1);
    }

    /**
     * Text field 0 takes milliseconds, 1 the repeat count and 2 the name; the routine is chosen by
     * matching each item's text, and every check box in the frame is set to endless.
     */
    private void fillTimer(String name, String routine, String ms, String repeat, boolean endless) {
        waitFor(() -> frame("Timer Parameters").isVisible());
        later(() -> {
            JInternalFrame f = frame("Timer Parameters");
            fields(f).get(2).setText(name);
            JComboBox box = boxes(f).get(0);
            for (int i = 0; i < box.getItemCount(); i++)
                if (box.getItemAt(i).toString().equals(routine))
                    box.setSelectedIndex(i);
            fields(f).get(0).setText(ms);
            fields(f).get(1).setText(repeat);
            for (Component c : all(f))
                if (c instanceof JCheckBox)
                    ((JCheckBox) c).setSelected(endless);
            done(f);
        });
    }

    /** Opens the named game routine in the Routine Procedure frame by a click in the routine list. */
    private void open(String routine) {
        int index = edt(() -> names(ide.GameRoutines).indexOf(routine));
        later(() -> click(list(ide.GameRoutines), index, 1));
        // Listptr holding the routine's own model shows the click has opened that routine.
        waitFor(() -> ide.Listptr != null
                && ide.Listptr.getModel() == ((RoutineHeader) ide.GameRoutines.get(index)).getRoutine());
    }

    /**
     * Builds one line at row: Insert, the command box, then each operand box in turn, each taken by
     * Space (the last by Enter); a placeholder is upgraded by Space and the value typed ends by Enter.
     */
    private void line(int row, String command, String... tokens) {
        // The size before is kept so the final wait can see the new line.
        int size = edt(() -> ide.Listptr.getModel().getSize());
        select(row);
        // Insert opens the edit line above the selected row, with the command box first.
        later(() -> key(ide.Listptr, KeyEvent.VK_INSERT, 0));
        waitFor(() -> command().isShowing());
        submit(command(), command, KeyEvent.VK_SPACE);
        for (int t = 0; t < tokens.length; t++) {
            String token = tokens[t];
            if (!edt(() -> ide.editLine.isShowing()))
                return; // line completed, or the dialog awaits an answer
            // The last component of the edit line is the box or field awaiting input, and each
            // token answers it.
            Component last = edt(() -> ide.editLine.getComponent(ide.editLine.getComponentCount() - 1));
            if (last instanceof JTextField) {
                later(() -> {
                    ((JTextField) last).setText(token);
                    ((JTextField) last).postActionEvent();
                });
            } else if (token.startsWith("<")) {
                // A placeholder taken by Space makes the box editable, and the next token is the
                // value typed: for assign credits <enter literal> 5, 5 goes into the editor.
                submit((JComboBox) last, token, KeyEvent.VK_SPACE);
                waitFor(() -> ((JComboBox) last).isEditable());
                String typed = tokens[++t];
                later(() -> {
                    ((JComboBox) last).getEditor().setItem(typed);
                    ((JTextField) ((JComboBox) last).getEditor().getEditorComponent()).postActionEvent();
                });
            } else {
                // Enter is used only on the final token; Space hands on to the next box.
                submit((JComboBox) last, token, t == tokens.length - 1 ? KeyEvent.VK_ENTER : KeyEvent.VK_SPACE);
            }
            // Each token is done when its box leaves the screen or a dialog opens.
            waitFor(() -> !last.isShowing() || edt(() -> dialogShowing()));
        }
        // A refused go to leaves its dialog open and no line is added, so the final wait is
        // skipped and the caller answers.
        if (!command.equals("go to") || !edt(() -> dialogShowing()))
            // the line's own thread moves the selection last, to the row after the line
            waitFor(() -> ide.Listptr.getModel().getSize() > size && !ide.editLine.isShowing()
                    && ide.Listptr.getSelectedIndex() == row + 1);
    }

    /** Selects the item in the box and takes it by Space or Enter. */
    private void submit(JComboBox box, String item, int key) {
        // Items are matched after trimming; the assertion checks that the item was found before
        // the key is sent.
        later(() -> {
            for (int i = 0; i < box.getItemCount(); i++)
                if (box.getItemAt(i).toString().trim().equals(item))
                    box.setSelectedIndex(i);
            assertEquals(item, box.getSelectedItem().toString().trim());
            key(box, key, 0);
        });
    }

    private JComboBox command() {
        // The command box of the edit line now being built.
        return edt(() -> ide.command);
    }

    /**
     * Runs of whitespace are collapsed so that padding in the program's line text does not affect
     * comparisons.
     */
    private List<String> lines() {
        return edt(() -> {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < ide.Listptr.getModel().getSize(); i++)
                out.add(ide.Listptr.getModel().getElementAt(i).toString().trim().replaceAll("\\s+", " "));
            return out;
        });
    }

    /**
     * The given rows replace any earlier selection.
     */
    private void select(int... rows) {
        edt(() -> {
            ide.Listptr.setSelectedIndices(rows);
            return null;
        });
    }

    /** Right-presses the routine lines and fires the named item of the popup the program shows. */
    private void popup(String label) {
        // getSelectedIndex returns the lowest selected row, so the press lands on the first line
        // of a multi-row selection.
        int row = edt(() -> ide.Listptr.getSelectedIndex());
        edt(() -> {
            Rectangle r = ide.Listptr.getCellBounds(row, row);
            // A right-button press flagged as a popup trigger, sent on the event thread and
            // awaited so the program's popup is ready before its item is fired.
            ide.Listptr.dispatchEvent(new MouseEvent(ide.Listptr, MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true,
                    MouseEvent.BUTTON3));
            return null;
        });
        // The matching item's ActionListeners are called directly with an action event carrying
        // the label.
        later(() -> {
            java.awt.PopupMenu menu = popupOf(ide);
            for (int i = 0; i < menu.getItemCount(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getLabel().equals(label))
                    for (ActionListener l : item.getActionListeners())
                        l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
            }
        });
    }

    /** The routine popup the program shows (a private AWT menu, reached by its field). */
    private static java.awt.PopupMenu popupOf(nexgen ide) {
        // Reads the private EditPopUp field of the window; a failed lookup fails the test with
        // AssertionError.
        try {
            java.lang.reflect.Field f = nexgen.class.getDeclaredField("EditPopUp");
            f.setAccessible(true);
            return (java.awt.PopupMenu) f.get(ide);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Game variables, routines with their lines, timers, labels and the platform's lists, as text. */
    private String snapshot() {
        // Lists every variable of each list in variableLists by all its fields, then each platform
        // and game routine with its lines, then all timers, labels, and the game name with its
        // platform.
        return edt(() -> {
            StringBuilder s = new StringBuilder();
            for (DefaultListModel m : ide.variableLists)
                for (int i = 0; i < m.size(); i++) {
                    pinballVariable v = (pinballVariable) m.get(i);
                    s.append(v.getName()).append(':').append(v.getType()).append(':').append(v.getPersistence())
                            .append(':').append(v.getMin()).append(':').append(v.getMax()).append(':')
                            .append(v.getInitialValue()).append('\n');
                }
            for (DefaultListModel m : new DefaultListModel[] {ide.PlatformRoutines, ide.GameRoutines})
                for (int i = 0; i < m.size(); i++) {
                    RoutineHeader r = (RoutineHeader) m.get(i);
                    s.append("routine ").append(r.getName()).append('\n');
                    // A routine without a line list is listed by name only.
                    if (r.getRoutine() != null)
                        for (int j = 0; j < r.getRoutine().size(); j++)
                            s.append("  ").append(r.getRoutine().get(j).toString().trim()).append('\n');
                }
            for (DefaultListModel m : new DefaultListModel[] {ide.PlatformTimers, ide.GameTimers})
                for (int i = 0; i < m.size(); i++) {
                    timerStructure t = (timerStructure) m.get(i);
                    s.append("timer ").append(t.getName()).append(':').append(t.getTime()).append(':')
                            .append(t.getCount()).append(':').append(t.getLooping()).append(':')
                            .append(t.getRoutine().getName()).append('\n');
                }
            s.append("labels ").append(names(ide.LabelList)).append('\n');
            s.append("game ").append(ide.current.getName()).append(" on ").append(ide.current.getPlatform());
            return s.toString();
        });
    }

    // ---- finding what the program shows, and acting on it as a user ----

    private static <T> T edt(Callable<T> c) {
        // GuiActionRunner runs the call on the event thread and waits for its result, so the read
        // sees the program's state at that moment.
        return GuiActionRunner.execute(c);
    }

    private static void later(Runnable r) {
        // Queues the action and returns at once, so a modal dialog it raises does not block the
        // test thread.
        SwingUtilities.invokeLater(r);
    }

    /**
     * Walks the menu bar, then each submenu by item text; if texts repeat the last match wins, and
     * a missing step fails with that part of the path.
     */
    private JMenuItem item(String... path) {
        JMenu menu = menu(path[0]);
        JMenuItem found = menu;
        for (int p = 1; p < path.length; p++) {
            JMenuItem next = null;
            for (Component c : ((JMenu) found).getMenuComponents())
                if (c instanceof JMenuItem && path[p].equals(((JMenuItem) c).getText()))
                    next = (JMenuItem) c;
            assertNotNull(next, path[p]);
            found = next;
        }
        return found;
    }

    private JMenu menu(String text) {
        for (int i = 0; i < ide.getJMenuBar().getMenuCount(); i++)
            if (text.equals(ide.getJMenuBar().getMenu(i).getText()))
                return ide.getJMenuBar().getMenu(i);
        throw new AssertionError(text);
    }

    private static void press(Component c) {
        // Sends only a left-button press at (2, 2), which reaches mouse listeners but fires no
        // action, which is why done also calls doClick.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
    }

    private static void click(JList list, int index, int count) {
        // The row is selected first, then a press carrying the click count is sent inside the
        // row's cell.
        list.setSelectedIndex(index);
        Rectangle r = list.getCellBounds(index, index);
        Point p = new Point(r.x + 2, r.y + 2);
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, count, false, MouseEvent.BUTTON1));
    }

    private static void key(Component c, int code, int modifiers) {
        // Calls keyPressed on each listener directly instead of posting the event, so focus is not
        // needed; only Space gets a real key character.
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code,
                code == KeyEvent.VK_SPACE ? ' ' : KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners())
            l.keyPressed(e);
    }

    private JList list(DefaultListModel model) {
        // The list is found by its model object, not by an equal copy.
        for (Component c : all(desktop()))
            if (c instanceof JList && ((JList) c).getModel() == model)
                return (JList) c;
        throw new AssertionError("no list shows that model");
    }

    private JDesktopPane desktop() {
        for (Component c : ide.getContentPane().getComponents())
            if (c instanceof JDesktopPane)
                return (JDesktopPane) c;
        throw new AssertionError("no desktop");
    }

    /**
     * When no frame has this title it returns a new frame that is not shown, so callers can test
     * isVisible without a null check.
     */
    private JInternalFrame frame(String title) {
        for (JInternalFrame f : desktop().getAllFrames())
            if (title.equals(f.getTitle()))
                return f;
        return new JInternalFrame();
    }

    /** The shown internal frame of this title, or holding a button or check box of this text. */
    private JInternalFrame frameWith(String text) {
        // Titles are checked first; then any visible frame holding a button or check box with this
        // text.
        for (JInternalFrame f : desktop().getAllFrames())
            if (f.isVisible() && text.equals(f.getTitle()))
                return f;
        for (JInternalFrame f : desktop().getAllFrames())
            for (Component c : all(f))
                if (f.isVisible() && c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
                    return f;
        return null;
    }

    /** Presses the frame's Done button: some listen for the press, others for the action. */
    private static void done(JInternalFrame f) {
        JButton b = button(f, "Done");
        press(b);
        b.doClick();
    }

    private static List<JTextField> fields(JInternalFrame f) {
        List<JTextField> out = new ArrayList<>();
        // Only direct children of the content pane are taken, in their order, which is the order
        // the index-based helpers rely on.
        for (Component c : f.getContentPane().getComponents())
            if (c instanceof JTextField)
                out.add((JTextField) c);
        return out;
    }

    private static List<JComboBox> boxes(JInternalFrame f) {
        List<JComboBox> out = new ArrayList<>();
        for (Component c : f.getContentPane().getComponents())
            if (c instanceof JComboBox)
                out.add((JComboBox) c);
        return out;
    }

    private static List<String> names(DefaultListModel model) {
        // Variables and timers are named by getName, any other entry by toString.
        return edt(() -> {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < model.size(); i++) {
                Object o = model.get(i);
                out.add(o instanceof pinballVariable ? ((pinballVariable) o).getName()
                        : o instanceof timerStructure ? ((timerStructure) o).getName() : o.toString());
            }
            return out;
        });
    }

    private static boolean dialogShowing() {
        // True while any dialog window is on screen, such as a message waiting for an answer.
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof javax.swing.JDialog)
                return true;
        return false;
    }

    /** Picks the file in the program's file chooser and approves it. */
    private static void chooseFile(File file) {
        // A one-slot array lets the polling lambda hand back the chooser it finds; the file is
        // then set and approved on the event thread.
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof javax.swing.JDialog)
                    for (Component c : all(((javax.swing.JDialog) w).getContentPane()))
                        if (c instanceof JFileChooser)
                            chooser[0] = (JFileChooser) c;
            return chooser[0] != null;
        });
        later(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
        });
    }

}
