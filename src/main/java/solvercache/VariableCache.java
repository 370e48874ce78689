package solvercache;

import app.solver.Variable;

/**
 * The solver's variables indexed by id, so rows can store ids alone.
 */
public class VariableCache {
    public Variable[] indexedVariables = new Variable[32];
}
