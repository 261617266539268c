// Stand-in for a Bukkit block, air until set.
package org.bukkit.block;

import lombok.Data;
import org.bukkit.*;

@Data
public class Block {

	private final Location location;
	private Material type = Material.AIR;
}
