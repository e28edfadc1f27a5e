/*
 * Changes one key of server.properties in the working folder: the file is loaded if present, the
 * key is set to the value's string form, and the whole file is written back. A missing file
 * becomes one holding just this key, and I/O errors are only printed.
 */
package spain.f4ck1ng.creation.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Properties {

    public enum ServerProperty {
        LEVEL_TYPE("level-type"), GENERATE_STRUCTURES("generate-structures");

        private final String key;

        ServerProperty(String key) {
            this.key = key;
        }
    }

    // Edits server.properties in the server folder; the server reads it at its next start
    public static void setServerProperty(ServerProperty property, Object value) {
        File file = new File("server.properties");
        java.util.Properties properties = new java.util.Properties();
        try {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                }
            }
            properties.setProperty(property.key, String.valueOf(value));
            try (OutputStream out = new FileOutputStream(file)) {
                // store adds a date line, drops the old file's comments and need not keep the old
                // key order.
                properties.store(out, "Minecraft server properties");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
