/*
 * Saves a player's armor and inventory into a numbered YAML kit file and later puts them back onto
 * a player. The random variant picks one of kits 1 to 10, applies it, then adds a pickaxe and
 * food. Saving and loading must use the same number, because both the file name and the keys
 * inside it are built from it.
 */
package spain.f4ck1ng.creation.kits;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RandomizerKit {
	
	public static void giveRandomKit(Player p) {
		Random rand = new Random();
		// nextInt(10) gives 0–9, so random+1 spans 1–10; for example 0 loads Kit1.yml.
		int random = rand.nextInt(10);
		giveGameKit(p, random+1);
		
		// These are added after the kit loads because setContents replaces the whole inventory,
		// and anything added earlier would be lost.
		p.getInventory().addItem(new ItemStack(Material.DIAMOND_PICKAXE, 1));
		p.getInventory().addItem(new ItemStack(Material.COOKED_BEEF, 8));
	}
	
	public static void saveGameKit(Player p, Integer i) throws IOException{
		p.updateInventory();
		YamlConfiguration c = new YamlConfiguration();
		String armorPath = "Kits.Kit" + i + ".armor";
		String contentPath = "Kits.Kit" + i + ".contents";
		c.set(armorPath, p.getInventory().getArmorContents());
		c.set(contentPath, p.getInventory().getContents());
		c.save(new File("plugins/UHCSimulator/Kits/Kit" + i + ".yml"));
	}
	
	public static void giveGameKit(Player p,Integer i) {
		YamlConfiguration c = YamlConfiguration.loadConfiguration(new File("plugins/UHCSimulator/Kits/Kit" + i + ".yml"));
		String armorPath = "Kits.Kit" + i + ".armor";
		String contentPath = "Kits.Kit" + i + ".contents";
		// When the file is missing or was never saved, the armor key is unset. The method then
		// returns with the inventory unchanged.
		if (c.get(armorPath) == null) return;
		ItemStack[] content = ((List<ItemStack>)c.get(armorPath)).toArray(new ItemStack[0]);
		p.getInventory().setArmorContents(content);
		content = ((List<ItemStack>)c.get(contentPath)).toArray(new ItemStack[0]);
		p.getInventory().setContents(content);
		p.updateInventory();
	}
}
