// Stand-in for ForineCitizens' NPC click event.
package ixririo.plugins.forine.citizens.bukkit.events;

import ixririo.plugins.forine.citizens.bukkit.ForineNPC;
import lombok.Value;
import org.bukkit.entity.Player;

@Value
public class ForineNPCClickEvent {

	Player player;
	ForineNPC npc;
}
