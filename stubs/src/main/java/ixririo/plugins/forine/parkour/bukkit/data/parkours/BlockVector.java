// Stand-in for ForineParkour's block position, stored as "world,x,y,z".
package ixririo.plugins.forine.parkour.bukkit.data.parkours;

import lombok.*;
import org.bukkit.*;

@Value
@AllArgsConstructor
public class BlockVector {

	String world;
	int x, y, z;

	public BlockVector(Location block) {
		this(block.getWorld().getName(), (int) block.getX(), (int) block.getY(), (int) block.getZ());
	}

	public BlockVector(String text) {
		this(text.split(","));
	}

	private BlockVector(String[] parts) {
		this(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
	}

	public Location toLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z);
	}

	@Override
	public String toString() {
		return world + "," + x + "," + y + "," + z;
	}
}
