package app.model;

import java.util.ArrayList;

public final class ItemGroup {
    public final ArrayList items;
    public final int version;

    public ItemGroup(int version, ArrayList list) {
        this.items = new ArrayList(list);
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ItemGroup)) {
            return false;
        }
        return this.items.equals(((ItemGroup) o).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
