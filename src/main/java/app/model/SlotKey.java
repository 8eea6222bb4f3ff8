package app.model;

import grid.Level;
import grid.Position;

import java.util.Objects;

public final class SlotKey {
    public final Position first;
    public final Position second;
    public final Level level;

    public SlotKey(Position first, Position second, Level level) {
        this.first = first;
        this.second = second;
        this.level = level;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof SlotKey)) {
            return false;
        }
        SlotKey other = (SlotKey) o;
        return Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second) && Objects.equals(this.level, other.level);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.level);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        Level level = this.level;
        sb.append(level == null ? "null" : Integer.valueOf(level.value));
        sb.append(" ]");
        return sb.toString();
    }
}
