// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import lombok.Value;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Unlike Bukkit's, this event is not an Event and cannot be cancelled.
 */
@Value
public class PlayerInteractEvent {

	Player player;
	Action action;
	Block clickedBlock;
}
