// Stand-in for Bukkit's Event; the cancelled flag of Bukkit's Cancellable events is kept here.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
