// Stand-in for ForineSQL's player entry, keyed by UUID.
package ixririo.plugins.forine.sql.api.databases.players.entry;

import java.sql.*;
import java.util.UUID;

import ixririo.commons.sql.annotations.DataField;
import ixririo.plugins.forine.sql.api.databases.entry.AbstractDataEntry;
import lombok.Getter;

@Getter
public abstract class AbstractPlayerDataEntry extends AbstractDataEntry {

	@DataField(sqlType = "VARCHAR(36)")
	private UUID uuid;

	public void load(UUID player, ResultSet row) throws SQLException {
		uuid = player;
		setUsable();
		if (row.next()) {
			loadPlayerData(row);
		} else {
			createPlayerData(player);
		}
	}

	protected abstract void loadPlayerData(ResultSet set) throws SQLException;

	protected abstract void createPlayerData(UUID player);
}
