/*
 * Handles the admin /easter command, which registers as an egg on this server either the skull
 * block the player is standing in or an NPC given by id. Permission is checked before sender type,
 * then the first argument picks the branch; a new entry is saved synchronously and then loaded
 * through EasterDatabase. Every path returns true, so Bukkit never prints the command's registered
 * usage.
 */
package ixririo.plugins.forine.eggs.commands;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ixririo.plugins.forine.citizens.bukkit.ForineCitizens;
import ixririo.plugins.forine.eggs.ForineEasterEggs;
import ixririo.plugins.forine.eggs.data.EasterDatabase;
import ixririo.plugins.forine.eggs.data.entry.EasterNPC;
import ixririo.plugins.forine.eggs.data.entry.EasterSkull;
import ixririo.plugins.forine.parkour.bukkit.ForineParkour;
import ixririo.plugins.forine.parkour.bukkit.data.parkours.BlockVector;

public class EasterCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!sender.hasPermission("forine.admin")) {
			sender.sendMessage("§cонет, ехх §7(нет прав для выполнения этой команды)");
			return true;
		}
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cонет, ехх §7(вы не игрок)");
			return true;
		}
		Player player = (Player) sender;
		if (args.length == 0) {
			sendUsage(sender);
		} else {
			switch (args[0]) {
				case "skull":
					// Takes the block at the player's feet, so the player must stand inside the
					// skull block rather than on top of it.
					Block b = player.getLocation().getBlock();
					if (b.getType() == Material.SKULL) {
						if (ForineEasterEggs.getInstance().getSkulls().get(b.getLocation()) == null) {
							EasterSkull skull = new EasterSkull();
							skull.setUsable();
							skull.setServer(ForineParkour.getInstance().getServerName());
							skull.setLocation(new BlockVector(b.getLocation()));
							// The save finishes before loadSkull runs with the same location.
							EasterDatabase.saveObjectSync(skull);
							EasterDatabase.loadSkull(skull.getLocation());
							// Reads the id from the plugin map after loadSkull; a stored id 0 is
							// shown as number 1.
							sender.sendMessage("§aЧереп добавлен с номером " + (ForineEasterEggs.getInstance().getSkulls().get(b.getLocation()) + 1));
						} else {
							sender.sendMessage("§cЭтот череп уже добавлен в БД");
						}
					} else {
						sender.sendMessage("§cВстаньте на череп");
					}
					break;
				case "npc":
					if (args.length < 2) {
						sendUsage(sender);
					} else {
						String id = args[1];
						// Only NPCs known to ForineCitizens can be registered.
						if (ForineCitizens.getInstance().getNPC(id) == null) {
							sender.sendMessage("§cНету NPC с id " + id);
						} else {
							if (ForineEasterEggs.getInstance().getNpc().get(id) == null) {
								EasterNPC npc = new EasterNPC();
								npc.setUsable();
								npc.setServer(ForineParkour.getInstance().getServerName());
								npc.setNpcId(id);
								EasterDatabase.saveObjectSync(npc);
								EasterDatabase.loadNPC(id);
								sender.sendMessage("§aNPC добавлен с номером " + (ForineEasterEggs.getInstance().getNpc().get(id) + 1));
							} else {
								sender.sendMessage("§cNPC с id " + id + " уже добавлен в БД");
							}
						}
					}
					break;
				default:
					sendUsage(sender);
					break;
			}
		}
		return true;
	}

	public void sendUsage(CommandSender sender) {
		sender.sendMessage("§c/easter <npc <id>|skull>");
	}

}
