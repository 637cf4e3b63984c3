package unnamed;

/**
 * 用{@code int}基元类型实现的堆栈。
 */
public interface IntStack {
    /**
     * 返回此堆栈中的元素数。
     * @return this stack的大小
     */
    int size();

    /**
     * 返回此堆栈是否为空。
     * @return {@code true} 如果此堆叠为空;
     * 否则{@code false}
     */
    boolean isEmpty();

    /**
     * 将元素推入此堆栈的顶部。
     * @param k 要推送的元素
     */
    void push(int k);

    /**
     * 弹出此堆栈顶部的元素。
     */
    void pop();

    /**
     * 从堆栈顶部删除堆栈上的所有元素
     */
    void clear();

    /**
     * 取得当前的值
     * @return 当前的值
     */
    int get();

    /**
     * 检查当前堆栈顶部的元素，而不删除元素
     * @return 顶部元素
     */
    int peek();
}
