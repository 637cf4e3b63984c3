package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

/**
 * Only forwards the run to the a_2 constructor.
 */
public class ConstraintWidgetRun extends androidx.constraintlayout.core.widgets.analyzer.a_2 {

  public ConstraintWidgetRun(WidgetRun run) {
    super(run);
  }
}
