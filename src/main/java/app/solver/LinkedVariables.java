/*
 * Stores a row's coefficients as a singly linked list threaded through three parallel arrays.
 * variableIndices holds each slot's variable id, or -1 once freed; values holds its coefficient;
 * nextIndices holds the next slot, or -1. The list follows ascending variable id because each new
 * entry is linked after the last smaller id. Slots are handed out in sequence through tail until
 * full, then freed slots are reused, and all arrays double when none is free. Inserts raise
 * usageInRowCount and register the owner with the variable; removals lower it and, when asked,
 * detach the row. Ids resolve to Variable objects through the cache's indexedVariables array.
 */
package app.solver;

import java.util.Arrays;

import solvercache.VariableCache;

/**
 * Implementation of a VariableStorage for a LinearRow that keeps track of the variables
 * and values of the LinearRow.
 */
public class LinkedVariables implements LinearRow.VariableStorage {
    public final LinearRow owner;
    /**
     * This is the number of linked entries; every traversal also stops after size steps.
     */
    public int size = 0;
    /**
     * This is the length of all three arrays; it starts at 8 and doubles on each growth.
     */
    public int capacity = 8;
    public int[] variableIndices = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * head is the first slot of the list, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * While the slots are not full, tail is the highest slot handed out so far. Once they are
     * full, it is the most recently freed slot, or the last slot.
     */
    public int tail = -1;
    /**
     * When full is set, sequential slots are used up, so a new entry must reuse a freed slot or
     * grow the arrays.
     */
    public boolean full = false;

    public final VariableCache system;

    public LinkedVariables(LinearRow owner, VariableCache system) {
        this.owner = owner;
        this.system = system;
    }

    @Override
    public float getValueAt(int index) {
        // index counts list positions, not array slots; any position at or past size gives 0.
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            if (counter == index) {
                return values[i];
            }
        }
        return 0;
    }

    @Override
    public void clear() {
        // Detaches the owner from each listed variable, then resets head, tail, size and full so
        // slots refill from 0; array contents and capacity stay as they are.
        if (head != -1) {
            for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
                // Ids index the cache's indexedVariables array, and null entries are skipped.
                Variable variable = ((Variable[]) system.indexedVariables)[variableIndices[i]];
                if (variable != null) {
                    variable.removeFromRow(owner);
                }
            }
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public float removeVariable(Variable variable, boolean removeFromDefinition) {
        // Unlinks the variable's entry and returns its coefficient, or 0 when it is absent. The
        // slot is marked -1 so a later insert can reuse it, and when full, tail points at it as
        // the next slot to try.
        if (head == -1) {
            return 0;
        }
        // p trails i by one node, so a non-head entry can be unlinked by relinking its
        // predecessor.
        for (int p = -1, i = head, counter = 0; i != -1 && counter < size; p = i, i = nextIndices[i], counter++) {
            if (variableIndices[i] == variable.id) {
                if (i == head) {
                    head = nextIndices[i];
                } else {
                    nextIndices[p] = nextIndices[i];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(owner);
                }
                variable.usageInRowCount--;
                size--;
                variableIndices[i] = -1;
                if (full) {
                    tail = i;
                }
                return values[i];
            }
        }
        return 0;
    }

    @Override
    public void putVariable(Variable variable, float value) {
        // Sets the coefficient, overwriting any existing value without touching counts. A value of
        // 0 removes the variable instead, so stored coefficients stay nonzero.
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        // An empty list places the entry in slot 0 and advances tail.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIndices[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIndices.length) {
                    full = true;
                    tail = variableIndices.length - 1;
                }
            }
            return;
        }
        // last visited entry with a smaller variable id; the new entry is linked after it
        int previous = -1;
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            if (variableIndices[i] == variable.id) {
                values[i] = value;
                return;
            }
            if (variableIndices[i] < variable.id) {
                previous = i;
            }
        }
        // The slot is chosen in this order: the one after tail while not full; tail itself when
        // full and that slot is freed; otherwise any freed slot found by scanning; otherwise the
        // arrays grow.
        int index = tail + 1;
        if (full) {
            index = tail;
            if (variableIndices[tail] != -1) {
                index = variableIndices.length;
            }
        }
        if (index >= variableIndices.length) {
            if (size < variableIndices.length) {
                for (int i = 0; i < variableIndices.length; i++) {
                    if (variableIndices[i] == -1) {
                        index = i;
                        break;
                    }
                }
            }
        }
        // Growth example: all 8 slots hold entries and size is 8, so no freed slot exists.
        // capacity becomes 16, the new entry takes slot 8, and tail ends at 8 with full false.
        if (index >= variableIndices.length) {
            index = variableIndices.length;
            capacity *= 2;
            full = false;
            tail = index - 1;
            values = Arrays.copyOf(values, capacity);
            variableIndices = Arrays.copyOf(variableIndices, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);

        }
        variableIndices[index] = variable.id;
        values[index] = value;
        // Linking after previous keeps ids in ascending order; with no smaller id, the entry
        // becomes the new head.
        if (previous != -1) {
            nextIndices[index] = nextIndices[previous];
            nextIndices[previous] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        // full is also raised once every slot holds an entry.
        if (size >= variableIndices.length) {
            full = true;
        }
        if (tail >= variableIndices.length) {
            full = true;
            tail = variableIndices.length - 1;
        }
    }

    @Override
    public float getVariableValue(Variable variable) {
        // Returns 0 for an absent variable, which cannot be confused with a stored value because
        // zero coefficients are never kept.
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            if (variableIndices[i] == variable.id) {
                return values[i];
            }
        }
        return 0;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public boolean containsVariable(Variable variable) {
        if (head == -1) {
            return false;
        }
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            if (variableIndices[i] == variable.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Variable getVariable(int index) {
        // Returns the variable at list position index, resolved through the cache, or null past
        // the end.
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            if (counter == index) {
                return ((Variable[]) system.indexedVariables)[variableIndices[i]];
            }
        }
        return null;
    }

    @Override
    public void divideAll(float amount) {
        // Only linked entries are divided; freed slots are not visited.
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            values[i] /= amount;
        }
    }

    @Override
    public void addVariable(Variable variable, float value, boolean removeFromDefinition) {
        // Adds value to the variable's coefficient, treating magnitudes below 0.001 as zero. Such
        // a value is ignored for a new variable, and a sum that falls inside that band is snapped
        // to 0 and unlinked. Example: an existing 0.5 plus -0.4996 gives 0.0004, so the entry is
        // removed.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIndices[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIndices.length) {
                    full = true;
                    tail = variableIndices.length - 1;
                }
            }
            return;
        }
        // last visited entry with a smaller variable id; the new entry is linked after it
        int previous = -1;
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            if (variableIndices[i] == variable.id) {
                float newValue = values[i] + value;
                if (newValue > -0.001f && newValue < 0.001f) {
                    newValue = 0;
                }
                values[i] = newValue;
                if (newValue == 0) {
                    if (i == head) {
                        head = nextIndices[i];
                    } else {
                        // Here previous is the node just before i: ids ascend along the list, and
                        // previous is the last smaller id seen.
                        nextIndices[previous] = nextIndices[i];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(owner);
                    }
                    if (full) {
                        tail = i;
                    }
                    variable.usageInRowCount--;
                    size--;
                }
                return;
            }
            if (variableIndices[i] < variable.id) {
                previous = i;
            }
        }
        // Slot choice and growth follow the same steps as in putVariable.
        int index = tail + 1;
        if (full) {
            index = tail;
            if (variableIndices[tail] != -1) {
                index = variableIndices.length;
            }
        }
        if (index >= variableIndices.length) {
            if (size < variableIndices.length) {
                for (int i = 0; i < variableIndices.length; i++) {
                    if (variableIndices[i] == -1) {
                        index = i;
                        break;
                    }
                }
            }
        }
        if (index >= variableIndices.length) {
            index = variableIndices.length;
            capacity *= 2;
            full = false;
            tail = index - 1;
            values = Arrays.copyOf(values, capacity);
            variableIndices = Arrays.copyOf(variableIndices, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIndices[index] = variable.id;
        values[index] = value;
        if (previous != -1) {
            nextIndices[index] = nextIndices[previous];
            nextIndices[previous] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIndices.length) {
            full = true;
            tail = variableIndices.length - 1;
        }
    }

    @Override
    public void negateAll() {
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            values[i] *= -1;
        }
    }

    @Override
    public float addRow(LinearRow row, boolean removeFromDefinition) {
        // Substitutes row's definition for row.variable. It takes this storage's coefficient c on
        // that variable, removes the term, then adds c times each of row's terms through
        // addVariable, so cancelling terms drop out. It returns c so the caller can scale the
        // constant. Example: 3·x here with row x = 2 + y - z adds 3·y and -3·z and returns 3; an
        // absent row.variable gives c = 0 and adds nothing.
        float value = getVariableValue(row.variable);
        removeVariable(row.variable, removeFromDefinition);
        LinearRow.VariableStorage storage = row.storage;
        int currentSize = storage.getSize();
        for (int i = 0; i < currentSize; i++) {
            Variable variable = storage.getVariable(i);
            // Each lookup by variable walks the other list again, so this loop is quadratic in
            // that row's size.
            float rowValue = storage.getVariableValue(variable);
            addVariable(variable, rowValue * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public String toString() {
        String str = "";
        // Entries are listed in order, each as " -> value : variable".
        for (int i = head, counter = 0; i != -1 && counter < size; i = nextIndices[i], counter++) {
            str += " -> "; 
            str += values[i];
            str += " : ";
            str += ((Variable[]) system.indexedVariables)[variableIndices[i]];
        }
        return str;
    }
}
