package unnamed;

import kotlin.reflect.KFunction;

/**
 * {@link UnitObject} 监听器接口
 */
public interface ValueListener<V> extends KFunction<UnitObject> {

}
