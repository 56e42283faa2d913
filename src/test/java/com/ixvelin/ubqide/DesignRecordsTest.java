/*
 * Checks that a ubqHeader keeps every field through Java object serialization, and that
 * pinballVariable's memory size follows from its type.
 */
package com.ixvelin.ubqide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/** The header and variable records as they are stored and sized. */
class DesignRecordsTest {

    @Test
    void headerKeepsItsSeriesThroughItsStream() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The fifth argument, 2, is the version that must come back from getVersion.
            out.writeObject(new ubqHeader("Game Design", "Series 7", "Round", "Tester", 2));
        }
        // Reading starts only after the output stream is closed, because closing flushes its
        // buffered data into bytes.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            ubqHeader back = (ubqHeader) in.readObject();
            assertEquals("Series 7", back.getPlatform());
            assertEquals("Round", back.getName());
            assertEquals("Tester", back.getAuthor());
            assertEquals(2, back.getVersion());
        }
    }

    @Test
    void stringVariableSizeComesFromItsNameWhateverStringHoldsItsType() {
        // The type is built with new String, so it is a different object from the "String"
        // literal; the expected 6 is one more than the five letters of title.
        assertEquals(6, new pinballVariable("title", new String("String"), "saved in NVRAM", 0).getMemoryAllocationSize());
        // A Long is expected to take 4, without regard to its name.
        assertEquals(4, new pinballVariable("score", new String("Long"), "saved in NVRAM", 0).getMemoryAllocationSize());
    }
}
