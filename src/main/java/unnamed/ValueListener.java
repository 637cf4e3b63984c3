package unnamed;

/**
 * {@link UnitObject} 监听器接口
 */
public interface ValueListener<V> extends ResultCallback<UnitObject> {

}
