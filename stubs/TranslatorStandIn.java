/*
 * A stand-in for the code translator, for trying File > Launch Code Build on this machine.
 * It does not translate: it listens on port 8042, reads the three lines the program sends
 * (programmer, game, series), answers "Send game.", decodes the objects that follow with
 * XMLDecoder and prints the three lines, the count of the objects and the section names among them.
 * The objects are the program's own classes (ubqHeader etc.), so run it with the program's
 * classes on the class path, from the repository root after `mvn -B -q compile`:
 *
 *     java -cp target/classes stubs/TranslatorStandIn.java
 *
 * It serves one upload after another until it is stopped (Ctrl-C).
 */
import java.beans.XMLDecoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TranslatorStandIn {

    /** The section names the program writes ahead of each part of a game and its platform. */
    static final Set<String> SECTIONS = Set.of("Switch Matrix Table", "Lamp Matrix Table", "Solenoid List",
            "Sound List", "Sounds Disabled", "Music List", "Music Disabled", "Voice List", "Voice Disabled",
            "Animation List", "Animation Disabled", "Game Variables", "Game Routines", "Game Timers",
            "Game Labels", "Platform Variables", "Platform Routines", "Display Layout", "Platform Timers",
            "Platform Labels");

    public static void main(String[] args) throws IOException {
        try (ServerSocket server = new ServerSocket(8042)) {
            System.out.println("Translator stand-in listening on port 8042.");
            while (true) {
                try (Socket client = server.accept()) {
                    serve(client);
                } catch (Exception e) {
                    System.out.println("Upload failed: " + e);
                }
            }
        }
    }

    static void serve(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        System.out.println("Programmer: " + readLine(in));
        System.out.println("Game:       " + readLine(in));
        System.out.println("Series:     " + readLine(in));
        OutputStream out = client.getOutputStream();
        out.write("Send game.\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
        List<Object> objects = new ArrayList<>();
        try (XMLDecoder decoder = new XMLDecoder(in, null, e -> System.out.println("Decode: " + e))) {
            while (true)
                objects.add(decoder.readObject());
        } catch (ArrayIndexOutOfBoundsException end) {
            // readObject throws this past the last object
        }
        System.out.println("Objects:    " + objects.size());
        if (!objects.isEmpty())
            System.out.println("Header:     " + objects.get(0).getClass().getName());
        for (Object o : objects)
            if (o instanceof String && SECTIONS.contains(o))
                System.out.println("Section:    " + o);
    }

    /** Reads one line byte by byte, so that nothing after it is taken from the stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read())
            if (b != '\r')
                line.write(b);
        return line.toString(StandardCharsets.UTF_8);
    }
}
