/*
 * Holds one player's easter-egg progress in the easter_stats table: the server name plus the sets
 * of skull ids and NPC ids the player has found, with both sets stored as TEXT. loadPlayerData
 * fills these fields from an existing row, while createPlayerData sets them up for a player who
 * has no row yet.
 */
package ixririo.plugins.forine.eggs.data.entry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ixririo.commons.sql.SQLBoilerplate;
import ixririo.commons.sql.annotations.DataField;
import ixririo.commons.sql.annotations.DataTable;
import ixririo.plugins.forine.parkour.bukkit.ForineParkour;
import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;

@DataTable(name = "easter_stats")
@Data
@EqualsAndHashCode(callSuper = true)
public class PlayerEasterStats extends AbstractPlayerDataEntry {

    @DataField(sqlType = "VARCHAR(24)")
    private String server;

    @DataField(sqlType = "TEXT")
    private Set<Integer> foundSkulls;

    @DataField(sqlType = "TEXT")
    private Set<String> foundNPC;

    protected void loadPlayerData(ResultSet set) throws SQLException {
        this.server = set.getString("server");
        // Each TEXT column is parsed into a set, with skull entries converted through
        // Integer.valueOf and NPC entries kept as strings.
        this.foundSkulls=SQLBoilerplate.parseSet(set.getString("foundSkulls"), Integer::valueOf);
        this.foundNPC=SQLBoilerplate.parseSet(set.getString("foundNPC"), String::valueOf);
    }

    protected void createPlayerData(UUID player) {
        // A new player starts on the current server with both found sets empty.
        this.server= ForineParkour.getInstance().getServerName();
        this.foundSkulls=new HashSet<>();
        this.foundNPC=new HashSet<>();
    }
}
