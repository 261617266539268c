// Stand-in for a Bukkit world and its blocks.
package org.bukkit;

import java.util.*;

import lombok.*;
import org.bukkit.block.Block;

@RequiredArgsConstructor
public class World {

	@Getter
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
	}
}
