package app.solver;

import java.util.Arrays;

import solvercache.VariableCache;

/**
 * The system the rows belong to: it numbers new variables in its cache, and hasEmptyRow notes
 * that a row was emptied by a substitution.
 */
public class EquationSystem {

    /** What the system asks of a row. */
    public interface Row {
        void clear();

        Variable choosePivot(EquationSystem system, boolean[] exclude);

        boolean isEmpty();

        void addWeighted(Variable variable);
    }

    public boolean hasEmptyRow = false;
    public final VariableCache cache;
    public int variablesId = 0;

    public EquationSystem(VariableCache cache) {
        this.cache = cache;
    }

    /** A new error variable (type 4) of the given strength, named prefix plus its id. */
    public Variable createErrorVariable(int strength, String prefix) {
        variablesId++;
        if (variablesId >= cache.indexedVariables.length) {
            cache.indexedVariables = Arrays.copyOf(cache.indexedVariables, cache.indexedVariables.length * 2);
        }
        Variable variable = new Variable(4, prefix + variablesId);
        variable.id = variablesId;
        variable.strength = strength;
        cache.indexedVariables[variablesId] = variable;
        return variable;
    }
}
