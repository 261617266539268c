// Stand-in for ForineSQL's entry: only a usable one is saved.
package ixririo.plugins.forine.sql.api.databases.entry;

import lombok.Getter;

@Getter
public abstract class AbstractDataEntry {

	private boolean usable;

	public void setUsable() {
		usable = true;
	}
}
