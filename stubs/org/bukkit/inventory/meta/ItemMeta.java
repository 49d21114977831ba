// Stand-in for the Bukkit API's item meta: a display name; lore is taken and not shown.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
    private String displayName;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
    }
}
