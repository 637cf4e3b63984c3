/*
 * Holds reusable solver objects: three pools, each built with 256, for rows, spare rows and
 * variables, plus a 32-slot array for grouped variables.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;

public class LinearSystemPools {
    public ObjectPoolApi<androidx.constraintlayout.core.ArrayRow> arrayRowPool = new SimplePool<>(256);
    public ObjectPoolApi<androidx.constraintlayout.core.ArrayRow> spareRowPool = new SimplePool<>(256);
    public ObjectPoolApi<androidx.constraintlayout.core.SolverVariable> variablePool = new SimplePool<>(256);
    public SolverVariable[] groupedVariables = new SolverVariable[32];
}
