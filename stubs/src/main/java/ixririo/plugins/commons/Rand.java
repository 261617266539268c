// Stand-in for the maker's random helpers.
package ixririo.plugins.commons;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;

public class Rand {

	public static Location inCuboid(Location center, double dx, double dy, double dz) {
		ThreadLocalRandom r = ThreadLocalRandom.current();
		return center.clone().add((r.nextDouble() - 0.5) * dx, (r.nextDouble() - 0.5) * dy, (r.nextDouble() - 0.5) * dz);
	}
}
