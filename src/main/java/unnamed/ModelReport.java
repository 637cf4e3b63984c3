package unnamed;

import java.util.Objects;

/**
 * The AI model in use, as reported once per change: the device's algorithm ability (module),
 * the CPU level the model was picked for, the model name and its version.
 */
public class ModelReport {
    private final int algoAbility;

    private final int cpuLevel;

    private final String modelName;

    private final int modelVersion;

    public ModelReport(int algoAbility, int cpuLevel, String modelName, int modelVersion) {
        this.algoAbility = algoAbility;
        this.cpuLevel = cpuLevel;
        this.modelName = modelName;
        this.modelVersion = modelVersion;
    }

    public String getModule() {
        return String.valueOf(algoAbility);
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelVersion() {
        return String.valueOf(modelVersion);
    }

    /**
     * The CPU level the model was chosen for.
     */
    public int getDuration() {
        return cpuLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModelReport)) {
            return false;
        }
        ModelReport other = (ModelReport) o;
        return algoAbility == other.algoAbility && cpuLevel == other.cpuLevel
                && modelVersion == other.modelVersion && Objects.equals(modelName, other.modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(algoAbility, cpuLevel, modelName, modelVersion);
    }
}
