/*
 * Static helpers for the game: mm:ss time text, random teleports inside a square centred on the
 * origin of the world named uhcgame, named locations stored as comma-separated strings in
 * plugins/UHCSimulator/locations.yml, and a player state reset.
 */
package spain.f4ck1ng.creation.utils;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.task.BorderTask;

public class Tool
{
  public static String getTime(int seconds)
  {
    // One second is added before splitting, so 59 gives "01:00" and 600 gives "10:01". Each field
    // is zero-padded to two digits, but minutes above 99 print all their digits.
    seconds++;
    int mins = seconds / 60;
    int secs = seconds - mins * 60;
    String r = null;
    if (mins < 10)
    {
      if (secs < 10) {
        r = "0" + mins + ":0" + secs;
      } else {
        r = "0" + mins + ":" + secs;
      }
    }
    else if (secs < 10) {
      r = mins + ":0" + secs;
    } else {
      r = mins + ":" + secs;
    }
    return r;
  }
  
  public static void tpRandom(Player player)
  {
    int xo = UHC.instance.getConfig().getInt("game.border.sizeStart");
    // Keeps a 10-block margin inside the starting border, so sizeStart 500 gives x and z in
    // -490..490.
    int xx = xo - 10;
    int xi = -xo + 10;
    int zo = xo - 10;
    int zi = -xo + 10;
    int x = getRandom(xi, xx);
    int z = getRandom(zi, zo);
    int y = Bukkit.getWorld("uhcgame").getHighestBlockYAt(x, z) + 1;
    World world = Bukkit.getWorld("uhcgame");
    // The block at the reported highest-block height becomes dirt, and the player is placed one
    // block above it.
    Location tp = new Location(world, x, y - 1, z);
    tp.getBlock().setType(Material.DIRT);
    tp.getBlock().getState().update();
    if (!tp.getChunk().isLoaded()) {
      tp.getChunk().load();
    } else {
      System.out.println("Chuck unloaded detected, this chunk has been loaded successfully.");
    }
    player.setGameMode(GameMode.SURVIVAL);
    player.teleport(getCenterOfaBlock(tp.add(0.0, 1.0, 0.0)));
  }
  
  public static Location getCenterOfaBlock(Location loc)
  {
    // Adds half a block on each axis whose block coordinate is nonzero. An x or z of exactly 0
    // stays on the block edge.
    if (loc.getBlock().getX() > 0) {
      loc.add(0.5, 0.0, 0.0);
    }
    if (loc.getBlock().getZ() > 0) {
      loc.add(0.0, 0.0, 0.5);
    }
    if (loc.getBlock().getX() < 0) {
      loc.add(0.5, 0.0, 0.0);
    }
    if (loc.getBlock().getZ() < 0) {
      loc.add(0.0, 0.0, 0.5);
    }
    return loc;
  }
  
  public static void tpInside(Player player)
  {
    // Uses the same 10-block margin, measured from the current BorderTask.bordersize. The player
    // lands at the highest-block height with no placed block and no centring.
    int xx = BorderTask.bordersize - 10;
    int xi = -BorderTask.bordersize + 10;
    int zo = BorderTask.bordersize - 10;
    int zi = -BorderTask.bordersize + 10;
    int x = getRandom(xi, xx);
    int z = getRandom(zi, zo);
    int y = Bukkit.getWorld("uhcgame").getHighestBlockYAt(x, z);
    World world = Bukkit.getWorld("uhcgame");
    Location tpc = new Location(world, x, y, z);
    player.teleport(tpc);
  }
  
  /**
   * Both ends are inclusive, and max must be at least min; otherwise nextInt gets a bound of zero
   * or less and throws IllegalArgumentException.
   */
  public static int getRandom(int min, int max)
  {
    Random rand = new Random();
    return rand.nextInt(max - min + 1) + min;
  }
  
  /**
   * Expects world,x,y,z,yaw,pitch and adds 0.5 to each coordinate, so block -3 reads back as -2.5.
   * A null input, too few fields or bad numbers all end in the catch and return null.
   */
  public static Location stringToLocModes(String loc1)
  {
    Location loc = null;
    try
    {
      World world1 = Bukkit.getWorld(loc1.split(",")[0]);
      double posX = Double.parseDouble(loc1.split(",")[1]);
      double posY = Double.parseDouble(loc1.split(",")[2]);
      double posZ = Double.parseDouble(loc1.split(",")[3]);
      float yaw = Float.parseFloat(loc1.split(",")[4]);
      float pitch = Float.parseFloat(loc1.split(",")[5]);
      loc = new Location(world1, posX + 0.5D, posY + 0.5D, posZ + 0.5D, yaw, pitch);
    }
    catch (Exception ignored) {}
    return loc;
  }
  
  public static String locationToStringModes(Location loc)
  {
    return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + "," + loc.getYaw() + "," + loc.getPitch();
  }
  
  public static void getLocations(Player p, String name)
  {
    File file = new File("plugins/UHCSimulator/locations.yml");
    YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
    // A missing key makes getString return null, which comes back here as a null location, so no
    // teleport happens.
    Location tel = stringToLocModes(yml.getString("Locations." + name));
    if (tel != null) p.teleport(tel);
  }
  
  public static void setLocations(Player p, String name)
  {
    File file = new File("plugins/UHCSimulator/locations.yml");
    YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
    String loc = locationToStringModes(p.getLocation());
    yml.set("Locations." + name, loc);
    save(yml, file);
  }
  
  public static void save(YamlConfiguration config, File file)
  {
    try
    {
      config.save(file);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
	public static void setCleanPlayer(Player player) {
		player.setHealth(player.getMaxHealth());
		player.setFoodLevel(20);
		player.setExp(0f);
		player.setTotalExperience(0);
		player.setLevel(0);
		player.setFireTicks(0);
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		player.setGameMode(GameMode.SURVIVAL);
		player.getActivePotionEffects().forEach(potionEffect -> player.removePotionEffect(potionEffect.getType()));
	}
}
