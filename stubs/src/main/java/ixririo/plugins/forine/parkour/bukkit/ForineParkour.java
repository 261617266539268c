// Stand-in for ForineParkour: the server name, setting forine.server.
package ixririo.plugins.forine.parkour.bukkit;

import lombok.Getter;

public class ForineParkour {

	@Getter
	private static final ForineParkour instance = new ForineParkour();

	public String getServerName() {
		return System.getProperty("forine.server", "lobby");
	}
}
