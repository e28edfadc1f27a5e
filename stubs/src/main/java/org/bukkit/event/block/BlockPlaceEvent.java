// Stand-in for Bukkit's BlockPlaceEvent: the console places no blocks.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}
