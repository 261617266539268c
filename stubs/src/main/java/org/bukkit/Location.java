// Stand-in for Bukkit's Location, equal by value.
package org.bukkit;

import lombok.*;
import org.bukkit.block.Block;

@Data
@AllArgsConstructor
public class Location {

	/**
	 * Holds no yaw or pitch, unlike Bukkit's Location.
	 */
	private World world;
	private double x, y, z;

	public Location clone() {
		return new Location(world, x, y, z);
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
