// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.InputStream;

public interface Plugin {

    String getName();

    InputStream getResource(String filename);
}
