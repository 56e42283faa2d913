/*
 * Drives the nexgen IDE through its menus as a user would, with a temporary home directory, and
 * checks the files, socket traffic, fields and dialogs that result. Most tests first write the
 * programmer file and a platform file, then start the IDE through IdeTestSupport, and closeAll
 * runs after each test. Menu items are found by their text across all menus and submenus. They are
 * then pressed or clicked later on the event thread, so that any modal dialog they open does not
 * block the test thread, which answers it with IdeTestSupport.answer. find and first search the
 * component trees of showing windows for the help viewer and the About dialog.
 */
package com.ixvelin.ubqide;

import static com.ixvelin.ubqide.IdeTestSupport.answer;
import static com.ixvelin.ubqide.IdeTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.help.JHelp;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File > Options, Launch Code Build, Close, Exit; Help > Contents, About. */
class FileMenuHelpTest {

    /**
     * Each test gets a fresh home, so the Pinball files of one test never reach another.
     */
    @TempDir
    Path home;

    @AfterEach
    void close() {
        IdeTestSupport.closeAll();
    }

    @Test
    void optionsAskOnFirstStartAndNameTheAuthorOfLaterSaves() throws Exception {
        platform();
        // Start runs on another thread because with no programmer file the IDE asks for a name
        // first, and the test thread has to answer that prompt.
        CompletableFuture<nexgen> started = CompletableFuture.supplyAsync(() -> {
            try {
                return IdeTestSupport.start(home);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        answer("Programmer's name", "Ann", "OK");
        nexgen ide = started.get(20, TimeUnit.SECONDS);
        // The name given at first start is stored in Pinball/.pinball.
        assertEquals("Ann", readProgrammer());

        press(item(ide, "Options"));
        answer("Programmer's name", "Ben", "OK");
        // The Options handler runs later on the event thread, so the new name is polled for.
        waitFor(() -> "Ben".equals(ide.GameDesigner));
        assertEquals("Ben", readProgrammer());
        press(item(ide, "Options"));
        answer("Programmer's name", "Cid", "Cancel");
        // Cancel should change nothing, and there is no event to wait for, so a fixed pause gives
        // the handler time to finish.
        Pause.pause(300);
        assertEquals("Ben", ide.GameDesigner);
        assertEquals("Ben", readProgrammer());

        openGame(ide, "Ben Game");
        press(ide.saveMenuItem);
        Path saved = home.resolve("Pinball/Ben Game.nxg");
        waitFor(() -> Files.exists(saved));
        // The first object in the saved XML is the header, and its author must be the name set
        // last through Options.
        try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(saved.toFile()))) {
            assertEquals("Ben", ((ubqHeader) decoder.readObject()).getAuthor());
        }
    }

    @Test
    void launchSendsLinesThenGameAndPlatformOnSendGame() throws Exception {
        IdeTestSupport.writeProgrammer(home, "Tester");
        platform();
        nexgen ide = IdeTestSupport.start(home);
        openGame(ide, "Pin Game");

        List<String> lines = new ArrayList<>();
        List<Object> objects = new ArrayList<>();
        try (ServerSocket server = new ServerSocket(8042, 1, InetAddress.getByName("127.0.0.1"))) {
            CompletableFuture<Void> translator = CompletableFuture.runAsync(() -> {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    // Reads three newline-ended lines one byte at a time, so that nothing after
                    // the third newline is taken before XMLDecoder reads the same stream.
                    for (int i = 0; i < 3; i++) {
                        StringBuilder line = new StringBuilder();
                        for (int b = in.read(); b != '\n' && b != -1; b = in.read())
                            line.append((char) b);
                        lines.add(line.toString());
                    }
                    OutputStream out = s.getOutputStream();
                    // The reply tells the IDE to go on and send the game as XML.
                    out.write("Send game.\n".getBytes());
                    out.flush();
                    // XMLDecoder.readObject throws ArrayIndexOutOfBoundsException once no objects
                    // are left, which ends the loop.
                    try (XMLDecoder decoder = new XMLDecoder(in)) {
                        while (true)
                            objects.add(decoder.readObject());
                    } catch (ArrayIndexOutOfBoundsException end) {
                        // past the last object
                    }
                } catch (Exception e) {
                    // Rethrown so that a failure on this thread makes translator.get fail.
                    throw new RuntimeException(e);
                }
            });
            press(ide.LaunchItem);
            translator.get(20, TimeUnit.SECONDS);
            // The status text is set after the transfer, so it is polled for.
            waitFor(() -> "Completed transfer.".equals(ide.StatusBar.getText()));
        }
        // The three lines are the programmer, the game name and the platform name, in that order.
        assertEquals(List.of("Tester", "Pin Game", "Series 7"), lines);
        ubqHeader header = assertInstanceOf(ubqHeader.class, objects.get(0));
        assertEquals("Pin Game", header.getName());
        assertEquals("Game Design", header.getDefinition());
        assertTrue(objects.contains("Game Routines") && objects.contains("Platform Routines"), objects.toString());

        // The server socket is closed by now, so the second launch finds no listener.
        press(ide.LaunchItem);
        waitFor(() -> "Upload translator unavailable.".equals(ide.StatusBar.getText()));
    }

    @Test
    void closeAsksWhenEditedAndClearsTheDesign() throws Exception {
        IdeTestSupport.writeProgrammer(home, "Tester");
        platform();
        nexgen ide = IdeTestSupport.start(home);
        openGame(ide, "Plain Game");
        // A game with no edits closes without asking.
        press(ide.closeMenuitem);
        waitFor(() -> ide.GameName == null);

        edit(ide);
        press(ide.closeMenuitem);
        // The Abandon prompt has no text field, so null is passed as the answer text.
        answer("Abandon?", null, "No");
        Pause.pause(300);
        assertEquals("Edited Game", ide.GameName);

        press(ide.closeMenuitem);
        answer("Abandon?", null, "Yes");
        waitFor(() -> ide.GameName == null);
        // After closing, the routine list goes back to a single entry, while edit had made two.
        assertEquals(1, GuiActionRunner.execute(() -> ide.GameRoutines.getSize()));
    }

    @Test
    void exitAsksWhenEditedAndKeepsRunningOnNoOrCancel() throws Exception {
        IdeTestSupport.writeProgrammer(home, "Tester");
        platform();
        nexgen ide = IdeTestSupport.start(home);
        edit(ide);
        // Both No and Cancel must leave the window showing and the game open.
        for (String keep : new String[] {"No", "Cancel"}) {
            click(item(ide, "Exit"));
            answer("Abandon?", null, keep);
            Pause.pause(300);
            assertTrue(GuiActionRunner.execute(() -> ide.isShowing()));
            assertEquals("Edited Game", ide.GameName);
        }
    }

    /**
     * Help needs no platform file, so none is written.
     */
    @Test
    void contentsShowsTheHelpSetPage() throws Exception {
        IdeTestSupport.writeProgrammer(home, "Tester");
        nexgen ide = IdeTestSupport.start(home);
        click(item(ide, "Contents"));
        waitFor(() -> {
            // Waits until a JHelp viewer shows a page whose URL ends in help/ide.html and whose
            // text mentions Launch Code Build.
            JHelp help = (JHelp) find(w -> true, c -> c instanceof JHelp);
            return help != null && help.getContentViewer().getCurrentURL() != null
                    && help.getContentViewer().getCurrentURL().toString().endsWith("help/ide.html")
                    && text(help).contains("Launch Code Build");
        });
    }

    @Test
    void aboutShowsAboutTheIde() throws Exception {
        IdeTestSupport.writeProgrammer(home, "Tester");
        nexgen ide = IdeTestSupport.start(home);
        click(item(ide, "About"));
        // The About box is a JOptionPane inside a JDialog whose title is "About the IDE".
        waitFor(() -> find(w -> w instanceof JDialog && "About the IDE".equals(((JDialog) w).getTitle()),
                c -> c instanceof JOptionPane) != null);
        // Dismisses the About box with OK, so that it does not stay open after the test.
        answer("Ni-Wumpf", null, "OK");
    }

    // ---- the program's way in, as a user takes it ----

    /** A platform file in ~/Pinball/Platforms, so that File > New lists its radio. */
    private void platform() throws Exception {
        // Platform files are XML-encoded headers in Pinball/Platforms; this one is a "Platform
        // Design" named Series 7.
        Files.createDirectories(home.resolve("Pinball/Platforms"));
        try (XMLEncoder encoder = new XMLEncoder(Files.newOutputStream(home.resolve("Pinball/Platforms/Series 7.ubq")))) {
            encoder.writeObject(new ubqHeader("Platform Design", "Series 7", "Series 7", "Tester"));
        }
    }

    /** File > New > Series 7, and the game's name. */
    private void openGame(nexgen ide, String name) {
        // Clicks the Series 7 item listed under File > New, then waits until the name is set and
        // Launch is enabled.
        click(item(ide, "Series 7"));
        answer("Name of this game", name, "OK");
        waitFor(() -> name.equals(ide.GameName) && ide.LaunchItem.isEnabled());
    }

    /** A new game with one routine added through Game Components > Add Routine. */
    private void edit(nexgen ide) {
        openGame(ide, "Edited Game");
        click(item(ide, "Add Routine"));
        answer("Name of new game routine", "Start Ball", "OK");
        // A new game starts with one routine, so two means the added one is in place.
        waitFor(() -> ide.GameRoutines.getSize() == 2);
    }

    private String readProgrammer() throws Exception {
        // readUTF reads the length-prefixed string that writeUTF stores.
        try (DataInputStream in = new DataInputStream(new FileInputStream(home.resolve("Pinball/.pinball").toFile()))) {
            return in.readUTF();
        }
    }

    private static JMenuItem item(nexgen ide, String text) {
        // Runs on the event thread through GuiActionRunner and returns the first item, in menu
        // order, whose text matches, or null if none does.
        return GuiActionRunner.execute(() -> {
            List<JMenuItem> all = new ArrayList<>();
            for (int i = 0; i < ide.getJMenuBar().getMenuCount(); i++)
                collect(ide.getJMenuBar().getMenu(i), all);
            for (JMenuItem m : all)
                if (text.equals(m.getText()))
                    return m;
            return null;
        });
    }

    /**
     * Recurses into submenus, such as the platform items under New; separators are neither menus
     * nor items and are skipped.
     */
    private static void collect(JMenu menu, List<JMenuItem> all) {
        for (Component c : menu.getMenuComponents())
            if (c instanceof JMenu)
                collect((JMenu) c, all);
            else if (c instanceof JMenuItem)
                all.add((JMenuItem) c);
    }

    /** The press the handlers listen for, sent later on the EDT since they may open modal dialogs. */
    private static void press(JMenuItem m) {
        // A raw left-button press at (1,1) with a click count of one and no modifiers; invokeLater
        // returns at once, so the test thread is free to answer a dialog.
        SwingUtilities.invokeLater(() -> m.dispatchEvent(new MouseEvent(m, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
    }

    private static void click(AbstractButton b) {
        // doClick fires the button's action listeners, and it also runs later so that a modal
        // dialog cannot block the test.
        SwingUtilities.invokeLater(b::doClick);
    }

    /** On the EDT: the first component in a showing window that passes both tests. */
    private static Component find(Predicate<Window> window, Predicate<Component> what) {
        for (Window w : Window.getWindows())
            if (w.isShowing() && window.test(w)) {
                Component c = first(w, what);
                if (c != null)
                    return c;
            }
        return null;
    }

    /**
     * Depth-first search that tests the component itself before its children.
     */
    private static Component first(Component c, Predicate<Component> what) {
        if (what.test(c))
            return c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component found = first(child, what);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Returns the text of the first JEditorPane found, or an empty string if there is none or the
     * document cannot be read.
     */
    private static String text(Container c) {
        javax.swing.JEditorPane page = (javax.swing.JEditorPane) first(c, x -> x instanceof javax.swing.JEditorPane);
        try {
            return page == null ? "" : page.getDocument().getText(0, page.getDocument().getLength());
        } catch (javax.swing.text.BadLocationException e) {
            return "";
        }
    }
}
