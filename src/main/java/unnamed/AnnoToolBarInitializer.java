/*
 * AspectJ around-closure that passes its stored toolbar, view and join point to
 * AnnoToolBar.annoSwitch.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.AnnoToolBar;
import org.aspectj.runtime.internal.AroundClosure;

public class AnnoToolBarInitializer extends AroundClosure {

  public AnnoToolBarInitializer(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The state order must be toolbar, view, join point; the args parameter is ignored.
    AnnoToolBar.annoSwitch((AnnoToolBar) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
