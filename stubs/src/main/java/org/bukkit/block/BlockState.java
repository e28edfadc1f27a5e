// Stand-in for Bukkit's BlockState: a copy of a block's type, written back by update().
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {

    private final Block block;
    private final Material type;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
    }

    public boolean update() {
        block.setType(type);
        return true;
    }
}
