package app.solver;

import java.util.Arrays;

/**
 * A solver variable. type is 1 unrestricted, 2 constant, 3 slack, 4 error, 5 unknown; strength
 * (1 to 5) weighs error variables. It knows the rows it appears in.
 */
public class Variable {
    public int id = -1;
    public int type;
    public int strength = 0;
    public int usageInRowCount = 0;
    public int definitionId = -1;
    public boolean isFinalValue = false;
    public float computedValue;
    public final String name;

    public LinearRow[] clientRows = new LinearRow[16];
    public int clientRowCount = 0;

    public Variable(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /** Records that the variable appears in row; a row already recorded is not added again. */
    public final void addToRow(LinearRow row) {
        for (int i = 0; i < clientRowCount; i++) {
            if (clientRows[i] == row) {
                return;
            }
        }
        if (clientRowCount >= clientRows.length) {
            clientRows = Arrays.copyOf(clientRows, clientRows.length * 2);
        }
        clientRows[clientRowCount++] = row;
    }

    public final void removeFromRow(LinearRow row) {
        for (int i = 0; i < clientRowCount; i++) {
            if (clientRows[i] == row) {
                System.arraycopy(clientRows, i + 1, clientRows, i, clientRowCount - i - 1);
                clientRows[--clientRowCount] = null;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
