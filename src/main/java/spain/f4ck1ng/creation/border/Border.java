/*
 * Builds a square bedrock border around the world origin: genBorder collects the blocks on the
 * four edges of the square into the shared blockers list via setBorder, then stacks bedrock at
 * each collected column's surface. setBorder only records blocks and clears dropped items; the
 * bedrock itself is placed afterward by genBorder. Each genBorder call clears the list first, so
 * it holds only the latest border.
 */
package spain.f4ck1ng.creation.border;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

import spain.f4ck1ng.creation.utils.Tool;

public abstract class Border {

    public static int count = 0;
    public static int total = 0;
    /**
     * Filled by setBorder and read by genBorder; shared across calls and cleared at the start of
     * each generation.
     */
    public static ArrayList<Block> blockers = new ArrayList<>();

    public static void genBorder(int radio, World mundo) {
        blockers.clear();

        // The border sits one block outside the radius, e.g. radius 100 places the edges 101
        // blocks from the center on X and Z.
        int i = radio + 1;

        Location localizacion1 = new Location(mundo, 0, mundo.getHighestBlockYAt(0, 0), 0);
        localizacion1 = Tool.getCenterOfaBlock(localizacion1);
        Location localizacion2 = localizacion1.clone();
        Location localizacion3 = localizacion1.clone();
        Location localizacion4 = localizacion1.clone();
        Location localizacion5 = localizacion1.clone();

        localizacion2.setX(localizacion1.getX() - i);
        localizacion2.setZ(localizacion1.getZ() - i);
        // All corners use Y=1, so each side spans a single layer and the true height is found
        // later per column.
        localizacion2.setY(1);
        localizacion3.setX(localizacion1.getX() + i);
        localizacion3.setZ(localizacion1.getZ() - i);
        localizacion3.setY(1);
        localizacion4.setX(localizacion1.getX() + i);
        localizacion4.setZ(localizacion1.getZ() + i);
        localizacion4.setY(1);
        localizacion5.setX(localizacion1.getX() - i);
        localizacion5.setZ(localizacion1.getZ() + i);
        localizacion5.setY(1);

        // Sides are traced corner to corner around the square; each corner is an endpoint of two
        // sides, so it is listed and processed twice.
        setBorder(localizacion2, localizacion3, Material.BEDROCK, mundo);
        setBorder(localizacion3, localizacion4, Material.BEDROCK, mundo);
        setBorder(localizacion4, localizacion5, Material.BEDROCK, mundo);
        setBorder(localizacion5, localizacion2, Material.BEDROCK, mundo);

        for (int j = 0; j < blockers.size(); j++) {
            Location up = blockers.get(j).getLocation();
            Location down = blockers.get(j).getLocation();
            // Both locations start at the same surface Y, e.g. surface 64 gives bedrock at 64 to
            // 69 upward and at 64 and 63 downward.
            int upY = mundo.getHighestBlockYAt(up);
            int downY = mundo.getHighestBlockYAt(down);
            up.setY(upY);
            down.setY(downY);
            for (int step = 0; step < 6; step++) {
                up.getBlock().setType(Material.BEDROCK);
                up = up.add(0, 1, 0);
            }
            for (int step = 0; step < 2; step++) {
                down.getBlock().setType(Material.BEDROCK);
                down = down.add(0, -1, 0);
            }
        }
    }

    /**
     * Walks every block in the box between the two corners, with bounds taken from min and max so
     * corner order does not matter, e.g. corners at X -101 and 101 give 203 blocks along that
     * side. For each block it removes every dropped-item entity in the world.
     */
    public static void setBorder(Location loc1, Location loc2, Material mat, World world) {
        int minX = Math.min(loc1.getBlockX(), loc2.getBlockX());
        int minY = Math.min(loc1.getBlockY(), loc2.getBlockY());
        int minZ = Math.min(loc1.getBlockZ(), loc2.getBlockZ());
        int maxX = Math.max(loc1.getBlockX(), loc2.getBlockX());
        int maxY = Math.max(loc1.getBlockY(), loc2.getBlockY());
        int maxZ = Math.max(loc1.getBlockZ(), loc2.getBlockZ());
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    Block b = world.getBlockAt(x, y, z);
                    blockers.add(b);
                    for (Entity e : world.getEntities()) {
                        if (e instanceof Item) {
                            e.remove();
                        }
                    }
                }
            }
        }
    }
}
