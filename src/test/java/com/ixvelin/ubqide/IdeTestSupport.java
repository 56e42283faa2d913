/*
 * Drives the program from outside, as a user does. writeProgrammer seeds the options file in a
 * temporary home. start sets user.home, runs Launcher, then polls the open frames until one shows
 * the applet. The waits poll every 50 ms for up to 200 rounds, about ten seconds, and run each
 * check on the event dispatch thread through GuiActionRunner. all, button and answer walk
 * component trees to find and press parts of dialogs. closeAll disposes every frame so the next
 * test starts with none.
 */
package com.ixvelin.ubqide;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.timing.Pause;

/**
 * Starts the program the way a user does, through Launcher, in a home folder of the test's own.
 */
final class IdeTestSupport {

    private IdeTestSupport() {
    }

    /** Writes ~/Pinball/.pinball with the programmer's name, as File > Options does. */
    static void writeProgrammer(Path home, String name) throws IOException {
        // FileOutputStream does not create parent folders, so Pinball must exist before the stream
        // opens.
        Files.createDirectories(home.resolve("Pinball"));
        try (DataOutputStream out = new DataOutputStream(
                new FileOutputStream(home.resolve("Pinball").resolve(".pinball").toFile()))) {
            // writeUTF stores a two-byte length and then modified UTF-8, so the reader has to use
            // readUTF. A name longer than 65535 encoded bytes throws UTFDataFormatException.
            out.writeUTF(name);
        }
    }

    /** Starts Launcher with user.home set to home, and hands back the applet it shows. */
    static nexgen start(Path home) throws Exception {
        // The property is set before main runs, so that paths the program builds from user.home
        // land in the test's folder.
        System.setProperty("user.home", home.toString());
        Launcher.main(new String[] {"http://localhost/"});
        final nexgen[] found = new nexgen[1];
        // This allows at most 200 polls of 50 ms, about ten seconds. If no frame shows the applet
        // by then, found[0] stays null and null is returned.
        for (int i = 0; i < 200 && found[0] == null; i++) {
            Pause.pause(50);
            found[0] = GuiActionRunner.execute(() -> {
                // A frame counts only if it is showing, is a JFrame, and has the applet as the
                // first child of its content pane.
                for (Frame f : Frame.getFrames())
                    if (f.isShowing() && f instanceof JFrame
                            && ((JFrame) f).getContentPane().getComponentCount() > 0
                            && ((JFrame) f).getContentPane().getComponent(0) instanceof nexgen)
                        return (nexgen) ((JFrame) f).getContentPane().getComponent(0);
                return null;
            });
        }
        return found[0];
    }

    /** Closes every window the test opened. */
    static void closeAll() {
        GuiActionRunner.execute(() -> {
            // Frame.getFrames also lists frames that are hidden but not yet disposed, so leftovers
            // from earlier steps are released too.
            for (Frame f : Frame.getFrames())
                f.dispose();
        });
    }

    /**
     * A RuntimeException or AssertionError from the check counts as "not yet" rather than ending
     * the wait, so the check may touch components that are not built yet. After 200 rounds it
     * throws.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            try {
                if (GuiActionRunner.execute(() -> condition.getAsBoolean()))
                    return;
            } catch (RuntimeException | AssertionError notYet) {
                // not there yet
            }
            Pause.pause(50);
        }
        throw new AssertionError("the program did not get there in time");
    }

    /**
     * The walk is depth-first and puts each parent before its children. The root itself is not in
     * the list.
     */
    static List<Component> all(Container root) {
        List<Component> out = new ArrayList<>();
        for (Component c : root.getComponents()) {
            out.add(c);
            if (c instanceof Container)
                out.addAll(all((Container) c));
        }
        return out;
    }

    /**
     * This returns the first button in depth-first order whose text matches exactly, or null.
     */
    static JButton button(Container root, String text) {
        for (Component c : all(root))
            if (c instanceof JButton && text.equals(((JButton) c).getText()))
                return (JButton) c;
        return null;
    }

    /**
     * Waits for the program's message or input dialog whose text holds part, types input into it
     * when given, presses the named button, and hands back the message shown.
     */
    static String answer(String part, String input, String buttonText) {
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> {
            // For root pane containers the walk starts at the content pane. When several panes
            // match, the last one found is kept.
            for (Window w : Window.getWindows())
                if (w.isShowing())
                    for (Component c : all(w instanceof javax.swing.RootPaneContainer
                            ? ((javax.swing.RootPaneContainer) w).getContentPane() : w))
                        if (c instanceof JOptionPane && String.valueOf(((JOptionPane) c).getMessage()).contains(part))
                            pane[0] = (JOptionPane) c;
            return pane[0] != null;
        });
        return GuiActionRunner.execute(() -> {
            // The input goes into every text field of the pane, not just the first.
            if (input != null)
                for (Component c : all(pane[0]))
                    if (c instanceof JTextField)
                        ((JTextField) c).setText(input);
            // The message is read before the click, so the value returned is the text as it was
            // shown.
            String message = String.valueOf(pane[0].getMessage());
            // The click is posted instead of run here, so execute returns without waiting on what
            // the program does after the button.
            SwingUtilities.invokeLater(() -> button(pane[0], buttonText).doClick());
            return message;
        });
    }
}
