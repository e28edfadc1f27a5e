// Stand-in for Bukkit's ItemStack, serialized as Bukkit does (type, damage, amount).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Bukkit's equals compares amount and similarity, while this class keeps Object's identity equals.
 */
public class ItemStack {

    private final Material type;
    private int amount;
    private final short durability;

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public short getDurability() { return durability; }

    /**
     * Bukkit's isSimilar also compares item meta, which this stub lacks.
     */
    public boolean isSimilar(ItemStack stack) { return stack != null && stack.type == type && stack.durability == durability; }

    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type.name());
        if (durability != 0) result.put("damage", durability);
        if (amount != 1) result.put("amount", amount);
        return result;
    }

    public static ItemStack deserialize(Map<String, Object> args) {
        int amount = ((Number) args.getOrDefault("amount", 1)).intValue();
        return new ItemStack(Material.valueOf((String) args.get("type")), amount, ((Number) args.getOrDefault("damage", 0)).shortValue());
    }

    @Override
    public String toString() { return "ItemStack{" + type + (durability != 0 ? ":" + durability : "") + " x " + amount + "}"; }
}
