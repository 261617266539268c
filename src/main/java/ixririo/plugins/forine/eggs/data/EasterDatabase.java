/*
 * Loads and saves easter-egg data. setConnection builds table wrappers for skulls, NPCs and
 * per-player stats on one connection and creates their tables. It then fills the plugin's
 * in-memory skull-location and NPC-id maps with the rows for the current server. loadNPC and
 * loadSkull later add single rows to those same maps. Every member is static and the wrappers stay
 * null until setConnection runs, so it must come first; saveObject hands writes to an async task.
 */
package ixririo.plugins.forine.eggs.data;

import java.util.Set;

import org.bukkit.entity.Player;

import ixririo.commons.sql.WrappedConnection;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.eggs.ForineEasterEggs;
import ixririo.plugins.forine.eggs.data.entry.EasterNPC;
import ixririo.plugins.forine.eggs.data.entry.EasterSkull;
import ixririo.plugins.forine.eggs.data.entry.PlayerEasterStats;
import ixririo.plugins.forine.parkour.bukkit.ForineParkour;
import ixririo.plugins.forine.parkour.bukkit.data.parkours.BlockVector;
import ixririo.plugins.forine.sql.api.databases.SimpleDatabase;
import ixririo.plugins.forine.sql.api.databases.players.impl.caching.BukkitCachingPlayerDatabase;

public class EasterDatabase {

    /**
     * Keyed on the id column, as passed in setConnection; the NPC wrapper below uses the same key.
     */
    private static SimpleDatabase<Integer, EasterSkull> skulls;
    private static SimpleDatabase<Integer, EasterNPC> npc;
    private static BukkitCachingPlayerDatabase<PlayerEasterStats> stats;

    /**
     * Order matters: each wrapper must exist before its table is created, and the tables must
     * exist before the selects below read them.
     */
    public static void setConnection(WrappedConnection connection) {
        skulls = new SimpleDatabase<>(connection, EasterSkull.class, "id");
        npc = new SimpleDatabase<>(connection, EasterNPC.class, "id");

        stats = new BukkitCachingPlayerDatabase<>(connection, PlayerEasterStats.class);

        skulls.createTableIfNotExists();
        npc.createTableIfNotExists();

        stats.createTableIfNotExists();

        // The local set shadows the static field of the same name, so the field is reached through
        // the class name; only rows whose server column equals this server's name are loaded.
        Set<EasterSkull> skulls = EasterDatabase.skulls.select("SELECT * FROM `easter_skulls` WHERE `server`='"+ ForineParkour.getInstance().getServerName()+ "';");

        // select may return null, in which case nothing is cached.
        if(skulls != null) {
            for (EasterSkull skull : skulls) {
                // Maps the world location built from the stored block vector to the skull's id.
                ForineEasterEggs.getInstance().getSkulls().put(skull.getLocation().toLocation(), skull.getId());
            }
        }

        Set<EasterNPC> npcs = npc.select("SELECT * FROM `easter_npc` WHERE `server`='"+ ForineParkour.getInstance().getServerName()+ "';");

        if(npcs != null) {
            for(EasterNPC npc : npcs) {
                ForineEasterEggs.getInstance().getNpc().put(npc.getNpcId(), npc.getId());
            }
        }

    }

    public static PlayerEasterStats loadStats(Player player) {
        return stats.loadPlayer(player);
    }

    /**
     * String.valueOf turns a null id into the text null; each quote is doubled, so a'b becomes
     * a''b, following standard SQL string quoting.
     */
    public static void loadNPC(String npcId) {
        // escape backslashes and quotes so the id can't break out of the string literal
        String safeNpcId = String.valueOf(npcId).replace("\\", "\\\\").replace("'", "''");
        String sql="SELECT * FROM `easter_npc` WHERE `npcId`='"+safeNpcId+
                "' AND " +
                "`server`='"+ForineParkour.getInstance().getServerName()+"';";

        // The class name is needed because the local npc declared here is already in scope inside
        // its own initializer.
        EasterNPC npc = EasterDatabase.npc.selectOne(sql);
        if(npc != null) {
            ForineEasterEggs.getInstance().getNpc().put(npc.getNpcId(), npc.getId());
        }
    }

    /**
     * The location goes into the query through BlockVector's string form, so a row matches only
     * when that text equals the stored location value.
     */
    public static void loadSkull(BlockVector loc) {
        String sql="SELECT * FROM `easter_skulls` WHERE `location`='"+loc+
                "' AND " +
                "`server`='"+ForineParkour.getInstance().getServerName()+"';";

        EasterSkull skull = skulls.selectOne(sql);
        if(skull != null) {
            ForineEasterEggs.getInstance().getSkulls().put(skull.getLocation().toLocation(), skull.getId());
        }
    }

    public static void saveObject(Object object) {
        // The write runs on another thread, so the caller neither waits for it nor learns whether
        // it succeeded.
        Sched.async(() -> saveObjectSync(object));
    }

    /**
     * The checks are independent rather than else-if, and an object of none of the three types is
     * ignored.
     */
    public static void saveObjectSync(Object object) {
        if(object instanceof PlayerEasterStats) {
            stats.savePlayer((PlayerEasterStats) object);
        }

        if(object instanceof EasterSkull) {
            skulls.saveObject((EasterSkull) object);
        }

        if(object instanceof EasterNPC) {
            npc.saveObject((EasterNPC) object);
        }
    }

}
