// Stand-in for the Minecraft server: enables the plugin, then plays actions from standard input.
package standin;

import java.io.*;
import java.util.*;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.citizens.bukkit.ForineCitizens;
import ixririo.plugins.forine.citizens.bukkit.events.ForineNPCClickEvent;
import ixririo.plugins.forine.eggs.ForineEasterEggs;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	static final World world = Bukkit.getWorld("world");

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.getDescription().get("main")).getConstructor().newInstance();
		plugin.onEnable();
		CommandSender console = permission -> true;
		Player player = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] a = line.trim().split(" +");
			try {
				switch (a[0]) {
					case "player" -> player = new Player(a[1], new Location(world, 0, 64, 0), Set.of(Arrays.copyOfRange(a, 2, a.length)));
					case "skull" -> at(a).getBlock().setType(Material.SKULL);
					case "npc" -> ForineCitizens.getInstance().spawn(a[1]);
					case "tp" -> player.setLocation(at(a));
					case "click" -> Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, at(a).getBlock()));
					case "clicknpc" -> Bukkit.getPluginManager().callEvent(new ForineNPCClickEvent(player, ForineCitizens.getInstance().getNPC(a[1])));
					case "wait" -> {
						for (int i = Integer.parseInt(a[1]); i > 0; i--) {
							// Unlike a running server, ticks pass only when a wait line asks for
							// them.
							Sched.tick();
						}
					}
					case "stats" -> System.out.println("[stats] skulls " + ((ForineEasterEggs) plugin).getSkullStats(player)
							+ ", NPC " + ((ForineEasterEggs) plugin).getNPCStats(player));
					default -> {
						boolean byConsole = a[0].equals("console");
						String label = a[byConsole ? 1 : 0].substring(1);
						plugin.getCommand(label).execute(byConsole ? console : player, label, Arrays.copyOfRange(a, byConsole ? 2 : 1, a.length));
					}
				}
			} catch (Exception e) {
				System.out.println("action failed: " + line + " (" + e + ")");
			}
		}
		Sched.awaitAsync();
		SQLConnectionAPI.closeAll();
	}

	static Location at(String[] a) {
		return new Location(world, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
	}
}
