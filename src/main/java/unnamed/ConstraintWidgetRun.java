package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

/**
 * Only forwards the run to the DependencyNode constructor.
 */
public class ConstraintWidgetRun extends DependencyNode {

  public ConstraintWidgetRun(WidgetRun run) {
    super(run);
  }
}
