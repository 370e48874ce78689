/*
 * Holds one row of a linear equation system: a pivot variable equal to a constant plus weighted
 * terms, kept in a VariableStorage (LinkedVariables when the row is built with a cache). The
 * builder methods put fixed coefficient patterns for constraint forms and return this, so calls
 * can be chained. setPivot rearranges the row around a new variable, substituteVariable folds a
 * variable with a final value into the constant, and combineRow substitutes another row's
 * definition. Either of the last two can set emptied and the system's hasEmptyRow flag.
 */
package app.solver;

import java.util.ArrayList;

import solvercache.VariableCache;

public class LinearRow implements EquationSystem.Row {
    /**
     * This is the left-hand pivot; null means the row reads 0 = constant + terms.
     */
    public Variable variable = null;
    public float constant = 0;
    public ArrayList<Variable> variables = new ArrayList<>();

    public LinearRow() {
    }

    @Override
    public void clear() {
        storage.clear();
        variable = null;
        constant = 0;
    }

    @Override
    public Variable choosePivot(EquationSystem system, boolean[] exclude) {
        return getPivotCandidate(exclude, null);
    }

    /**
     * Scans for the most negative coefficient among variables of type 3 or 4, skipping ids flagged
     * in avoid and the except variable, and returns null when none qualifies. Example: terms -2·p
     * (type 3), -5·q (type 1) and -1·r (type 4) give p, since q has the wrong type and -2 is below
     * -1.
     */
    public final Variable getPivotCandidate(boolean[] avoid, Variable except) {
        Variable retValue = null;
        float value = 0;
        for (int i = 0, count = storage.getSize(); i < count; i++) {
            float currentValue = storage.getValueAt(i);
            if (currentValue < 0) {
                Variable v = storage.getVariable(i);
                if (avoid != null && avoid[v.id]) {
                    continue;
                }
                if (v == except) {
                    continue;
                }
                if (v.type == 3 || v.type == 4) {
                    if (currentValue < value) {
                        value = currentValue;
                        retValue = v;
                    }
                }
            }
        }
        return retValue;
    }

    @Override
    public boolean isEmpty() {
        return variable == null && constant == 0 && storage.getSize() == 0;
    }

    /**
     * This is set to true when a substitution or combination leaves no terms; clear() does not
     * reset it.
     */
    public boolean emptied = false;

    /**
     * Acts only when v has a final value. v's coefficient times its computedValue moves into the
     * constant and the term is removed. Example: a term 2·v with computedValue 10 adds 20 to the
     * constant. With inCompleteVariableList set, the row is also detached from v.
     */
    public void substituteVariable(EquationSystem system, Variable v, boolean inCompleteVariableList) {
        if (v.isFinalValue) {
            float value = storage.getVariableValue(v);
            constant += value * v.computedValue;
            storage.removeVariable(v, inCompleteVariableList);
            if (inCompleteVariableList) {
                v.removeFromRow(this);
            }
            if (storage.getSize() == 0) {
                emptied = true;
                system.hasEmptyRow = true;
            }
        }
    }

    /**
     * addRow returns this row's coefficient on row.variable after replacing that term with row's
     * terms scaled by it, and the same factor carries row's constant over. Example: this row holds
     * 3·x and row is x = 2 + y, so 3·y is added and the constant grows by 6.
     */
    public void combineRow(EquationSystem system, LinearRow row, boolean inCompleteVariableList) {
        float value = storage.addRow(row, inCompleteVariableList);
        constant += row.constant * value;
        if (inCompleteVariableList) {
            row.variable.removeFromRow(this);
        }

        // The empty flags are raised here only when this row has a pivot.
        if (variable != null && storage.getSize() == 0) {
            emptied = true;
            system.hasEmptyRow = true;
        }
    }

    /**
     * Moves any current pivot into the terms with coefficient -1, removes input's term and divides
     * by the negated coefficient, so input becomes the pivot. Example: a = 6 - 2x + 4y pivoted on
     * x gives storage -2x + 4y - a and an amount of 2, so the row becomes x = 3 + 2y - 0.5a.
     */
    public void setPivot(Variable input) {
        if (variable != null) {
            storage.putVariable(variable, -1);
            variable.definitionId = -1;
            variable = null;
        }
        float amount = storage.removeVariable(input, true) * -1;
        variable = input;
        // A removed coefficient of -1 needs no scaling.
        if (amount == 1) {
            return;
        }
        constant /= amount;
        storage.divideAll(amount);
    }

    /**
     * This is the term store behind a row. LinkedVariables implements it with put (overwrite), add
     * (accumulate) and remove, each keeping the variables' row membership and usage counts in
     * step.
     */
    public interface VariableStorage {
        int getSize();

        Variable getVariable(int index);

        float getValueAt(int index);

        float getVariableValue(Variable variable);

        boolean containsVariable(Variable variable);

        void addVariable(Variable variable, float value, boolean removeFromDefinition);

        float addRow(LinearRow row, boolean removeFromDefinition);

        void putVariable(Variable variable, float value);

        float removeVariable(Variable variable, boolean removeFromDefinition);

        void negateAll();

        void divideAll(float value);

        void clear();
    }

    public VariableStorage storage;

    /**
     * True when v appears in at most one row, as counted by usageInRowCount, which the storage
     * updates on each insert and removal.
     */
    public final boolean isSimple(Variable v) {
        return v.usageInRowCount <= 1;
    }

    public LinearRow(VariableCache cache) {
        storage = new LinkedVariables(this, cache);
    }

    /**
     * Maps strengths 1 to 5 to weights 1, 1e3, 1e6, 1e9 and 1e12, so each level outweighs the one
     * below by a factor of 1000; any other strength gets 1. putVariable overwrites any existing
     * coefficient for v.
     */
    @Override
    public void addWeighted(Variable v) {
        final float amount;
        switch (v.strength) {
            case 1:
                amount = 1;
                break;
            case 2:
                amount = 1000;
                break;
            case 3:
                amount = 1E06F;
                break;
            case 4:
                amount = 1E09F;
                break;
            case 5:
                amount = 1E12F;
                break;
            default:
                amount = 1;
                break;
        }
        storage.putVariable(v, amount);
    }

    /**
     * Adds two new error variables of the given strength, labelled ep with coefficient +1 and em
     * with -1.
     */
    public LinearRow addError(EquationSystem system, int strength) {
        Variable error = system.createErrorVariable(strength, "ep");
        storage.putVariable(error, 1f);

        error = system.createErrorVariable(strength, "em");
        storage.putVariable(error, -1f);

        return this;
    }

    /**
     * A nonzero strength sets the constant to its absolute value, and its sign picks the
     * coefficient signs; zero leaves the constant untouched. Example: strength -5 gives constant 5
     * with a - b - slack, and strength 5 gives 5 with -a + b + slack.
     */
    public LinearRow addGreaterOrEqual(Variable a, Variable b, Variable slack, int strength) {
        boolean negative = false;
        if (strength != 0) {
            if (strength < 0) {
                strength *= -1;
                negative = true;
            }
            constant = strength;
        }
        if (!negative) {
            storage.putVariable(a, -1f);
            storage.putVariable(b, 1f);
            storage.putVariable(slack, 1f);
        } else {
            storage.putVariable(a, 1f);
            storage.putVariable(b, -1f);
            storage.putVariable(slack, -1f);
        }
        return this;
    }

    /**
     * Works like addGreaterOrEqual, except the slack takes the opposite sign in both cases.
     */
    public LinearRow addLessOrEqual(Variable a, Variable b, Variable slack, int strength) {
        boolean negative = false;
        if (strength != 0) {
            if (strength < 0) {
                strength *= -1;
                negative = true;
            }
            constant = strength;
        }
        if (!negative) {
            storage.putVariable(a, -1f);
            storage.putVariable(b, 1f);
            storage.putVariable(slack, -1f);
        } else {
            storage.putVariable(a, 1f);
            storage.putVariable(b, -1f);
            storage.putVariable(slack, 1f);
        }
        return this;
    }

    /**
     * The constant is left unchanged; with margin 0 both slack terms are put as 0, which removes
     * them from the row.
     */
    public LinearRow addCentered(Variable a, Variable b, Variable slackPlus, Variable slackMinus, float margin) {
        storage.putVariable(a, -1f);
        storage.putVariable(b, 1f);
        storage.putVariable(slackPlus, margin);
        storage.putVariable(slackMinus, -margin);

        return this;
    }

    /**
     * Sets the constant to -margin and halves every term: +0.5 on both slacks and -0.5 on a and b.
     */
    public LinearRow addMidpoint(Variable a, Variable b, Variable slackPlus, Variable slackMinus, float margin) {
        storage.putVariable(slackPlus, 0.5f);
        storage.putVariable(slackMinus, 0.5f);
        storage.putVariable(a, -0.5f);
        storage.putVariable(b, -0.5f);

        constant = -margin;

        return this;
    }

    /**
     * Renders pivot = constant ± terms, leaving out zero terms and any coefficient of 1. Example:
     * pivot x, constant 3 and terms 2·y and -0.5·a print as x = 3.0 + 2.0 y - 0.5 a when the
     * variables print as y and a. A row with no pivot, constant or terms prints 0 = 0.0.
     */
    @Override
    public String toString() {
        String string = "";
        string = variable == null ? "0" : "" + variable;
        string += " = ";

        boolean addedFirstElement = false;
        if (constant != 0) {
            string += constant;
            addedFirstElement = true;
        }
        for (int i = 0, count = storage.getSize(); i < count; i++) {
            Variable v = storage.getVariable(i);
            if (v == null) {
                continue;
            }
            float value = storage.getValueAt(i);
            if (value == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedFirstElement) {
                if (value < 0) {
                    string += "- ";
                    value *= -1;
                }
            } else {
                if (value > 0) {
                    string += " + ";
                } else {
                    string += " - ";
                    value *= -1;
                }
            }

            if (value == 1) {
                string += name;
            } else {
                string += value + " " + name;
            }
            addedFirstElement = true;
        }
        if (!addedFirstElement) {
            string += "0.0";
        }
        return string;
    }
}
