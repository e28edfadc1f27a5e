// Stand-in for a player's inventory: 36 slots, the item in hand in the first, and 4 armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

    private ItemStack[] contents = new ItemStack[36];
    private ItemStack[] armor = new ItemStack[4];

    public ItemStack[] getContents() { return contents.clone(); }

    public void setContents(ItemStack[] items) { contents = Arrays.copyOf(items, 36); }

    public ItemStack[] getArmorContents() { return armor.clone(); }

    public void setArmorContents(ItemStack[] items) { armor = items == null ? new ItemStack[4] : Arrays.copyOf(items, 4); }

    /**
     * Always slot 0, unlike Bukkit, where it is the selected hotbar slot.
     */
    public ItemStack getItemInHand() { return contents[0]; }

    public void setItemInHand(ItemStack item) { contents[0] = item; }

    public void clear() { contents = new ItemStack[36]; }

    // Fills the stacks of the same item up to 64 first, then the empty slots
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (boolean emptySlots : new boolean[] {false, true}) {
                for (int i = 0; i < 36 && left > 0; i++) {
                    if (emptySlots ? contents[i] != null : !item.isSimilar(contents[i])) continue;
                    if (emptySlots) contents[i] = new ItemStack(item.getType(), 0, item.getDurability());
                    // Every item stacks to 64 here, whereas Bukkit uses each material's max stack
                    // size.
                    int moved = Math.min(left, 64 - contents[i].getAmount());
                    contents[i].setAmount(contents[i].getAmount() + moved);
                    left -= moved;
                }
            }
        }
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (item.isSimilar(contents[i]) && contents[i].getAmount() == item.getAmount()) contents[i] = null;
        }
    }
}
