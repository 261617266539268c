/*
 * Runs an easter-egg hunt where registered skull blocks, keyed by Location, and NPCs, keyed by NPC
 * id string, each map to an integer id. A player who right-clicks such a skull or clicks such an
 * NPC gets it recorded in their stats, a progress message and 100 experience, once per egg. On
 * enable the singleton is set, the database connection and the /easter executor are wired, a
 * repeating task shows flames at each registered skull, and one anonymous listener handles both
 * kinds of click. Progress counts only found ids still present in the maps.
 */
package ixririo.plugins.forine.eggs;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.Utils;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.citizens.bukkit.events.ForineNPCClickEvent;
import ixririo.plugins.forine.eggs.commands.EasterCommand;
import ixririo.plugins.forine.eggs.data.EasterDatabase;
import ixririo.plugins.forine.eggs.data.entry.PlayerEasterStats;
import ixririo.plugins.forine.exp.bukkit.ForineExp;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class ForineEasterEggs extends JavaPlugin {

	/**
	 * Assigned in onEnable and null before it; the command class reaches the maps through it.
	 */
	private static ForineEasterEggs instance;

	/**
	 * Looked up with Block.getLocation() on click, so keys must be block locations (world plus
	 * whole coordinates) or Location equality never matches.
	 */
	private final Map<Location, Integer> skulls = new HashMap<>();
	private final Map<String, Integer> npc = new HashMap<>();

	@Override
	public void onEnable() {
		instance = this;

		EasterDatabase.setConnection(SQLConnectionAPI.getConnection(this).toWrappedConnection());

		getCommand("easter").setExecutor(new EasterCommand());

		// Each run puts one flame at a random point near every registered skull, with a period of
		// 5 passed to Sched.repeat.
		Sched.repeat(() -> {
			for (Location loc : skulls.keySet()) {
				// The clone keeps the map key from being mutated by add; the 0.5 offsets move the
				// point to the block's horizontal centre before the 0.8 cuboid spread.
				Location rand = Rand.inCuboid(loc.clone().add(0.5, 0, 0.5), 0.8, 0.8, 0.8);
				ParticleEffect.FLAME.display(0, 0, 0, 0, 1, rand, 10);
			}
		}, 5L);

		Bukkit.getPluginManager().registerEvents(new Listener() {

			@EventHandler
			public void onForineNPCClick(ForineNPCClickEvent e) {
				Integer id = npc.get(e.getNpc().getNpcId());
				if (id == null) return;
				PlayerEasterStats stats = EasterDatabase.loadStats(e.getPlayer());
				if (stats == null) return;
				// A true result from add marks a first find and grants the reward; false means
				// this NPC id was already stored.
				if (stats.getFoundNPC().add(e.getNpc().getNpcId())) {
					e.getPlayer().sendMessage("§aВы нашли NPC #" + getFoundNPC(stats) + " из " + npc.size());
					if (npc.size() == getFoundNPC(stats)) {
						e.getPlayer().sendMessage("§6Вы нашли всех NPC! Поздравляем!");
					} else {
						// With 5 registered NPCs and 3 counted as found, remains is 2.
						int remains = npc.size() - getFoundNPC(stats);
						e.getPlayer().sendMessage("§7Осталось найти ещё " + remains + " NPC! Удачи!");
					}
					EasterDatabase.saveObject(stats);
					ForineExp.giveExp(e.getPlayer(), 100);
					e.getPlayer().sendMessage("§aВы получили §f100 опыта§a!");
				} else {
					e.getPlayer().sendMessage("§7Вы уже нашли этого NPC");
				}
			}

			@EventHandler
			public void onPlayerInteract(PlayerInteractEvent e) {
				// The block type is checked first; the map lookup then filters to registered
				// skulls only.
				if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.SKULL) {
					Integer id = skulls.get(e.getClickedBlock().getLocation());
					if (id == null) return;
					PlayerEasterStats stats = EasterDatabase.loadStats(e.getPlayer());
					if (stats == null) return;
					if (stats.getFoundSkulls().add(id)) {
						e.getPlayer().sendMessage("§aВы нашли голову #" + getFoundSkulls(stats) + " из " + skulls.size());
						if (skulls.size() == getFoundSkulls(stats)) {
							e.getPlayer().sendMessage("§6Вы нашли все головы! Поздравляем!");
						} else {
							int remains = skulls.size() - getFoundSkulls(stats);
							e.getPlayer().sendMessage("§7Осталось найти ещё " + Utils.numeralInCase(remains, "голову", "головы", "голов") + "! Удачи!");
						}
						EasterDatabase.saveObject(stats);
						ForineExp.giveExp(e.getPlayer(), 100);
						e.getPlayer().sendMessage("§aВы получили §f100 опыта§a!");
					} else {
						e.getPlayer().sendMessage("§7Вы уже нашли эту голову");
					}
				}
			}

		}, this);

	}

	public String getSkullStats(Player player) {
		PlayerEasterStats stats = EasterDatabase.loadStats(player);
		if (stats == null) {
			return "<error>";
		}
		int found = getFoundSkulls(stats);
		return found + "/" + skulls.size();
	}

	/**
	 * Uses containsValue, a scan of the map per found id; stale ids are skipped, so found {1, 2,
	 * 9} against registered ids {1, 2, 3} counts 2.
	 */
	public int getFoundSkulls(PlayerEasterStats stats) {
		int found = 0;
		for (int skullId : stats.getFoundSkulls()) {
			if (skulls.containsValue(skullId)) {
				found++;
			}
		}
		return found;
	}

	public String getNPCStats(Player player) {
		PlayerEasterStats stats = EasterDatabase.loadStats(player);
		if (stats == null) {
			return "<error>";
		}
		int found = getFoundNPC(stats);
		return found + "/" + npc.size();
	}

	public int getFoundNPC(PlayerEasterStats stats) {
		int found = 0;
		for (String npcId : stats.getFoundNPC()) {
			// NPC finds are stored as id strings, so they are matched against keys rather than
			// values.
			if (npc.containsKey(npcId)) {
				found++;
			}
		}
		return found;
	}

	public Map<Location, Integer> getSkulls() {
		return skulls;
	}

	public Map<String, Integer> getNpc() {
		return npc;
	}

	public static ForineEasterEggs getInstance() {
		return instance;
	}

}
