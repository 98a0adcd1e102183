/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * the level/column/row address of a tile. */
package com.esri.arcgisruntime.data;

public final class TileKey {
    private final int level;
    private final int column;
    private final int row;

    public TileKey(int level, int column, int row) {
        this.level = level;
        this.column = column;
        this.row = row;
    }

    public int getLevel() {
        return level;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TileKey)) return false;
        TileKey k = (TileKey) o;
        return level == k.level && column == k.column && row == k.row;
    }

    @Override
    public int hashCode() {
        return (level * 31 + column) * 31 + row;
    }

    @Override
    public String toString() {
        return "TileKey{" + level + "/" + column + "/" + row + "}";
    }
}
