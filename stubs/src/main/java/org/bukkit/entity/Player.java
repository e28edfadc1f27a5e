// Stand-in for a player on the stand-in server: what reaches the player is printed as "[Name] ...".
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private int foodLevel = 20, level, totalExperience, fireTicks;
    private float exp;
    private GameMode gameMode = GameMode.SURVIVAL;
    private String listName;
    private Scoreboard scoreboard;
    private boolean op;
    private Player killer;

    public Player(String name, Location location) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.listName = name;
    }

    private void receive(String what) { Bukkit.getServer().out.println("[" + name + "] " + what); }

    public String getName() { return name; }

    public UUID getUniqueId() { return uuid; }

    public Player getKiller() { return killer; }

    public double getHealth() { return health; }

    /**
     * Fixed at 20 here, whereas Bukkit lets the maximum health be changed.
     */
    public double getMaxHealth() { return 20; }

    /**
     * There is no range check here, while Bukkit throws IllegalArgumentException for a value below
     * 0 or above the maximum health.
     */
    public void setHealth(double health) { this.health = health; }

    // EntityDamageEvent first; at no health left, PlayerDeathEvent and a respawn at the main world's spawn
    public void damage(double amount, Entity source) {
        if (Bukkit.getServer().getPluginManager().callEvent(new EntityDamageEvent(this, amount)).isCancelled()) return;
        health = Math.max(0, health - amount);
        if (health > 0) return;
        killer = source instanceof Player ? (Player) source : null;
        String cause = killer == null ? " died" : " was slain by " + killer.getName();
        PlayerDeathEvent death = Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(this, name + cause));
        if (death.getDeathMessage() != null) Bukkit.getServer().out.println(death.getDeathMessage());
        inventory.clear();
        inventory.setArmorContents(null);
        effects.clear();
        health = 20;
        foodLevel = 20;
        killer = null;
        teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
    }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public void setExp(float exp) { this.exp = exp; }

    public void setTotalExperience(int totalExperience) { this.totalExperience = totalExperience; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Does nothing here, whereas Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

    public boolean addPotionEffect(PotionEffect effect) {
        return effects.putIfAbsent(effect.getType(), effect) == null;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public String getPlayerListName() { return listName; }

    public void setPlayerListName(String name) { this.listName = name; }

    public Scoreboard getScoreboard() { return scoreboard; }

    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    public boolean isOp() { return op; }

    public void setOp(boolean value) { op = value; }

    @Override
    public boolean hasPermission(String name) { return op; }

    @Override
    public void sendMessage(String message) { receive(message); }

    public void sendTitle(String title, String subtitle) { receive("title: " + title + " / " + subtitle); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { receive("sound: " + sound); }

    public void kickPlayer(String message) {
        // Cancelling the event does not stop the kick here, as it would in Bukkit.
        Bukkit.getServer().getPluginManager().callEvent(new PlayerKickEvent(this, message));
        receive("kicked: " + message);
        Bukkit.getServer().quit(this);
    }

    // A "Connect <server>" on BungeeCord moves the player off this server, as the proxy would
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin not registered to send on channel " + channel);
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
            String subchannel = in.readUTF(), argument = in.readUTF();
            receive("plugin message on " + channel + ": " + subchannel + " " + argument);
            if (channel.equals("BungeeCord") && subchannel.equals("Connect")) Bukkit.getServer().quit(this);
        } catch (IOException e) {
            receive("plugin message on " + channel + ": " + message.length + " bytes");
        }
    }
}
