// Stand-in for the maker's particle renderer: prints particles.
package ixririo.plugins.commons.particles;

import org.bukkit.Location;

public enum ParticleEffect {
	FLAME;

	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		System.out.println("[particle] " + amount + " " + this + " at " + center.getX() + " " + center.getY() + " " + center.getZ());
	}
}
