// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {

    /**
     * The damage is dropped; Bukkit's event keeps it for getDamage.
     */
    public EntityDamageEvent(Entity damagee, double damage) { super(damagee); }
}
