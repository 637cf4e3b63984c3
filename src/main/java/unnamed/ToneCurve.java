/*
 * Collects pairs of integer keys and float values, then builds an interpolating curve over them.
 * add appends points. buildCurve sorts them by key, drops repeated keys, scales the keys by 0.01
 * and hands the result to CurveInterpolator. getValue and getDerivative then query that curve.
 * SortUtil is an iterative quicksort that moves each value along with its key. buildCurve must run
 * after the last add, because nothing rebuilds the curve automatically.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * 基于关键点的插值曲线
 */
public abstract class ToneCurve {
    /**
     * 长度
     */
    public int size = 0;

    /**
     * 关键数组
     */
    public int[] keys = new int[10];

    /**
     * 值数组
     */
    public float[] values = new float[10];

    /**
     * 曲线的插值对象
     */
    public CurveInterpolator curve;

    /**
     * 标签
     */
    public String label;

    /**
     * 添加一个关键点
     *
     * @param key   关键值
     * @param value 对应的值
     */
    public void add(int key, float value) {
        // When the arrays are full, both double in capacity together, so keys and values always
        // have the same length. The 11th add grows them from 10 to 20.
        if (this.keys.length < this.size + 1) {
            this.keys = Arrays.copyOf(this.keys, this.keys.length * 2);
            this.values = Arrays.copyOf(this.values, this.values.length * 2);
        }
        this.keys[this.size] = key;
        this.values[this.size] = value;
        this.size += 1;
    }

    public void buildCurve(int type) {
        // With no points, curve keeps whatever it held before, which is null if no earlier build
        // created one.
        if (this.size == 0) {
            return;
        }
        // Only the first size entries are sorted; slots beyond size are spare capacity and are
        // ignored.
        SortUtil.sort(this.keys, this.values, 0, this.size - 1);
        // 不同关键值的个数
        int knots = 1;
        // After sorting, equal keys sit next to each other, so counting the changes between
        // neighbours gives the number of distinct keys. Keys 0, 50, 50, 100 give 3 knots.
        for (int i = 1; i < this.size; i++) {
            if (this.keys[i - 1] != this.keys[i]) {
                knots++;
            }
        }
        double[] time = new double[knots];
        double[][] value = new double[knots][1];
        for (int i = 0, j = 0; i < this.size; i++) {
            // For a run of equal keys, only the first one after sorting is kept. The quicksort is
            // not stable, so which of their values survives does not follow insertion order.
            if (i > 0 && this.keys[i] == this.keys[i - 1]) {
                continue;
            }
            // Keys are scaled to times; for example, key 50 becomes 0.5.
            time[j] = (double) this.keys[i] * 0.01;
            value[j][0] = this.values[i];
            j++;
        }
        this.curve = CurveInterpolator.create(type, time, value);
    }

    @Override
    public String toString() {
        String text = this.label;
        NumberFormat nf = new DecimalFormat("##.##");
        for (int i = 0; i < this.size; i++) {
            text += "[" + this.keys[i] + " , " + nf.format(this.values[i]) + "] ";
        }
        return text;
    }

    /**
     * 获取值
     *
     * @param x x轴坐标
     * @return x轴坐标对应的值
     */
    public float getValue(float x) {
        // x is passed as given, while buildCurve stored the knot times as key × 0.01. A curve must
        // already have been built.
        return (float) this.curve.interpolate(x, 0);
    }

    /**
     * 获取导数
     *
     * @param x x轴坐标
     * @return x轴坐标对应的导数
     */
    public float getDerivative(float x) {
        return (float) this.curve.derivative(x, 0);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 数组工具类
     */
    public static class SortUtil {
        private SortUtil() {

        }

        /**
         * 对关键数组key进行快速排序
         *
         * @param key   关键数组
         * @param value 与key对应的数组
         * @param left  排序范围的左边界，从0开始
         * @param right 排序范围的右边界
         */
        public static void sort(int[] key, float[] value, int left, int right) {
            // 利用栈结构消除快速排序递归方法带来的栈溢出问题
            int[] stack = new int[key.length + 10];
            int top = -1;
            // 将最开始的待排序区域的左右边界压入栈中
            stack[++top] = right;
            stack[++top] = left;
            // Bounds are pushed in pairs, so top is odd while ranges remain and becomes -1 once
            // the stack is empty.
            while (top > 0) {
                // 从栈中取出一个待排序区域，p为左边界，q为右边界
                int p = stack[top--];
                int q = stack[top--];
                if (p >= q) {
                    continue;
                }
                // 选择排序的参考元素并分割序列，得到的l是参考元素排序后所在的位置
                int l = partition(key, value, p, q);
                // 这一步很关键，l指向的参考元素是已经排好序了
                // 左边都是比它小的，右边都是比它大的了，那么保持它的位置不变，
                // 再看剩余的部分是不是都排好序了
                if (l - 1 > p) {
                    // Each sub-range is pushed right bound first, so the next pop yields its left
                    // bound as p.
                    stack[++top] = l - 1;
                    stack[++top] = p;
                }
                if (q > l + 1) {
                    stack[++top] = q;
                    stack[++top] = l + 1;
                }
            }
        }

        /**
         * 对关键数组key中begin-end中的元素进行排序
         *
         * @param key   关键数组
         * @param value 与key对应的数组
         * @param begin 当前排序的区域的左边界
         * @param end   当前排序的区域的右边界
         * @return 当前参考元素排序后的位置
         */
        public static int partition(int[] key, float[] value, int begin, int end) {
            // 默认“最后一个”元素作为参考元素
            int ref = key[end];
            // less表示比参考元素小的区域的右边界
            int less = begin;
            for (; begin < end; begin++) {
                // 当前元素小于参考元素则交换位置，
                // 相当于将当前元素插入到比参考元素小的区域中
                if (key[begin] <= ref) {
                    // Keys equal to the pivot also go to the lower side. For keys 3, 1, 2 the
                    // pivot is 2: 1 is swapped into slot 0, then the pivot moves into slot 1,
                    // giving 1, 2, 3 and a return value of 1.
                    swap(key, value, less, begin);
                    less = less + 1;
                }
            }
            // 将参考元素交换到正确的位置（与大于它的那个元素交换）
            swap(key, value, less, end);
            return less;
        }

        /**
         * 交换关键数组key中两个元素的位置及其对应的values值
         *
         * @param key   关键数组
         * @param value 与key对应的数组
         * @param m     需要交换元素的下标
         * @param n     需要交换元素的下标
         */
        public static void swap(int[] key, float[] value, int m, int n) {
            // Values are swapped along with their keys, keeping each pair together through the
            // sort.
            int temp = key[m];
            key[m] = key[n];
            key[n] = temp;
            float tmp = value[m];
            value[m] = value[n];
            value[n] = tmp;
        }
    }
}
