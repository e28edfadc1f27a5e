/*
 * Clears a square ring around the world origin by passing AIR to Border.setBorder along its four
 * sides. It then turns each block that Border.blockers holds afterwards into bedrock columns above
 * the surface and downward.
 */
package spain.f4ck1ng.creation.utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

import spain.f4ck1ng.creation.border.Border;

public class Remove {
	public static void remove(int border, World b) {
		Border.blockers.clear();
		// The ring sits one block outside the given size, so a border of 100 puts the corners at x
		// and z of plus or minus 101.
		border++;
		Location loc = new Location(b, 0.0D, b.getHighestBlockYAt(0, 0), 0.0D);
		Location loc0 = loc.clone();
		Location loc1 = loc.clone();
		Location loc2 = loc.clone();
		Location loc3 = loc.clone();
		loc0.setX(loc.getX() - border);
		loc0.setZ(loc.getZ() - border);
		loc0.setY(1.0D);
		loc1.setX(loc.getX() + border);
		loc1.setZ(loc.getZ() - border);
		loc1.setY(1.0D);
		loc2.setX(loc.getX() + border);
		loc2.setZ(loc.getZ() + border);
		loc2.setY(1.0D);
		loc3.setX(loc.getX() - border);
		loc3.setZ(loc.getZ() + border);
		loc3.setY(1.0D);
		Border.setBorder(loc0, loc1, Material.AIR, b);
		Border.setBorder(loc1, loc2, Material.AIR, b);
		Border.setBorder(loc2, loc3, Material.AIR, b);
		Border.setBorder(loc3, loc0, Material.AIR, b);
		for (int i = 0; i < Border.blockers.size(); i++) {
			Location up = Border.blockers.get(i).getLocation();
			Location down = Border.blockers.get(i).getLocation();
			int y = b.getHighestBlockYAt(up);
			b.getHighestBlockYAt(down);
			up.setY(y);
			
			// Six bedrock blocks go upward from the highest-block height, then two go downward
			// from the block's own height.
			for (int j = 0; j < 6; j++) {
				up.getBlock().setType(Material.BEDROCK);
				up = up.add(0.0D, 1.0D, 0.0D);
			}
			for (int j = 0; j < 2; j++) {
				down.getBlock().setType(Material.BEDROCK);
				down = down.add(0.0D, -1.0D, 0.0D);
			}
		}
	}
}
