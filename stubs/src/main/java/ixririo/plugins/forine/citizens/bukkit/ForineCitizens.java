// Stand-in for the ForineCitizens plugin: the server's NPCs.
package ixririo.plugins.forine.citizens.bukkit;

import java.util.*;

import lombok.Getter;

public class ForineCitizens {

	@Getter
	private static final ForineCitizens instance = new ForineCitizens();
	private final Map<String, ForineNPC> npcs = new HashMap<>();

	public ForineNPC getNPC(String id) {
		return npcs.get(id);
	}

	public ForineNPC spawn(String id) {
		return npcs.computeIfAbsent(id, ForineNPC::new);
	}
}
