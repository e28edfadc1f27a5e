/*
 * Replaces the vanilla eating of golden apples with durability 1 for players in Lista.jugadores.
 * The event is cancelled, one item is taken by hand, absorption and regeneration are reset to
 * lengths and levels from the config, and 8 food points are added. Effect settings come from
 * fields filled when the listener is built.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.utils.Lista;

public class ConsumeGH implements Listener {

	public UHC pl;

	public ConsumeGH(UHC plugin) {
        this.pl = plugin;
    }
	
    /**
     * Turns '&' color codes into Minecraft formatting codes.
     */
    public static String Text(String s) {
	    return ChatColor.translateAlternateColorCodes('&', s);
    }
    /**
     * Read once, when the listener is built, from UHC.instance's config. UHC.instance must already
     * be set, and later config edits are not seen. Times are seconds and levels count from 1.
     */
    int abs_time = UHC.instance.getConfig().getInt("Golden_Head_options.effects.ABSORPTION.time");
    int abs_level = UHC.instance.getConfig().getInt("Golden_Head_options.effects.ABSORPTION.level");
    int reg_time = UHC.instance.getConfig().getInt("Golden_Head_options.effects.REGENERATION.time");
    int reg_level = UHC.instance.getConfig().getInt("Golden_Head_options.effects.REGENERATION.level"); 
	
    /**
     * HIGHEST runs after lower-priority listeners, so this cancel takes effect over theirs.
     */
    @EventHandler(priority =EventPriority.HIGHEST)
    public void itemConsumeEvent(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        if(Lista.jugadores.contains(player)) {
            // Only durability-1 golden apples are handled; others are eaten normally.
            if(event.getItem().getType() == Material.GOLDEN_APPLE && event.getItem().getDurability() == 1) {
            // Cancelling stops vanilla consumption, so the item, effects and food are applied by
            // hand below.
            event.setCancelled(true);
            // The last item removes the stack; otherwise the amount in hand drops by one.
            if (event.getItem().getAmount() == 1) {
            	player.getInventory().remove(event.getItem());
            	}else {
            		player.getInventory().getItemInHand().setAmount(player.getInventory().getItemInHand().getAmount() - 1);
            	}
            // Clearing first keeps an active effect from blocking the new one.
            player.removePotionEffect(PotionEffectType.ABSORPTION);
            player.removePotionEffect(PotionEffectType.REGENERATION);
            // Example: time 8 and level 2 give 160 ticks at amplifier 1. If either level is 0,
            // both effects use amplifier 0.
            if (abs_level != 0 && reg_level != 0){
            PotionEffect effect = new PotionEffect(PotionEffectType.ABSORPTION, abs_time * 20, abs_level - 1);
            PotionEffect effect1 = new PotionEffect(PotionEffectType.REGENERATION, reg_time*  20, reg_level - 1);
            player.addPotionEffect(effect);
            player.addPotionEffect(effect1);
            }else {
	            PotionEffect effect = new PotionEffect(PotionEffectType.ABSORPTION, abs_time * 20, 0);
	            PotionEffect effect1 = new PotionEffect(PotionEffectType.REGENERATION, reg_time*  20, 0);
	            player.addPotionEffect(effect);
	            player.addPotionEffect(effect1);
	            
            }
            // Food rises by 8 points.
            player.setFoodLevel(player.getFoodLevel() + 8);
        }
    }
}
}
