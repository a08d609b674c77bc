/*
 * Stand-in for SmartShow's smart_dialog loading BoxSize, which no reachable registry serves: the
 * side of the loading box.
 */
package com.coder.vincent.smart_dialog.loading;

public enum BoxSize {
    MIDDLE(120);

    private final int sideDp;

    BoxSize(int sideDp) {
        this.sideDp = sideDp;
    }

    public int getSideDp() {
        return sideDp;
    }
}
