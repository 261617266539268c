/*
 * Describes one skull registration row of the easter_skulls table: a numbered id, a server text
 * and the skull's block position.
 */
package ixririo.plugins.forine.eggs.data.entry;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ixririo.commons.sql.annotations.DataField;
import ixririo.commons.sql.annotations.DataTable;
import ixririo.plugins.forine.parkour.bukkit.data.parkours.BlockVector;
import ixririo.plugins.forine.sql.api.databases.entry.AbstractDataEntry;

/**
 * A registered skull; id is its number.
 */
@DataTable(name = "easter_skulls")
@Data
@EqualsAndHashCode(callSuper = true)
public class EasterSkull extends AbstractDataEntry {

    @DataField(sqlType = "INT")
    private Integer id;

    @DataField(sqlType = "VARCHAR(24)")
    private String server;

    /**
     * Stored as text although the field is a BlockVector; the shown database code writes it with
     * toString and rebuilds it through BlockVector's String constructor.
     */
    @DataField(sqlType = "VARCHAR(64)")
    private BlockVector location;
}
