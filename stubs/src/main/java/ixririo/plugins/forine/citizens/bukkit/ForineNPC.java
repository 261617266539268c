// Stand-in for a ForineCitizens NPC.
package ixririo.plugins.forine.citizens.bukkit;

import lombok.Value;

@Value
public class ForineNPC {

	String npcId;
}
