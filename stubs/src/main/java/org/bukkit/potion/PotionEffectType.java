// Stand-in for Bukkit's PotionEffectType: the effects of a golden head.
package org.bukkit.potion;

public enum PotionEffectType { ABSORPTION, REGENERATION }
