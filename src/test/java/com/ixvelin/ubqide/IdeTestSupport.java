package com.ixvelin.ubqide;

import java.awt.Frame;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;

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
        Files.createDirectories(home.resolve("Pinball"));
        try (DataOutputStream out = new DataOutputStream(
                new FileOutputStream(home.resolve("Pinball").resolve(".pinball").toFile()))) {
            out.writeUTF(name);
        }
    }

    /** Starts Launcher with user.home set to home, and hands back the applet it shows. */
    static nexgen start(Path home) throws Exception {
        System.setProperty("user.home", home.toString());
        Launcher.main(new String[] {"http://localhost/"});
        final nexgen[] found = new nexgen[1];
        for (int i = 0; i < 200 && found[0] == null; i++) {
            Pause.pause(50);
            found[0] = GuiActionRunner.execute(() -> {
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
            for (Frame f : Frame.getFrames())
                f.dispose();
        });
    }
}
