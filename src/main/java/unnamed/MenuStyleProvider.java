package unnamed;

import com.huawei.hwmconf.presentation.model.HWMConfMenuStyleType;

/**
 * Single-method interface through which an implementer supplies the conference menu style.
 */
public interface MenuStyleProvider {

    HWMConfMenuStyleType getMenuStyle();
}
