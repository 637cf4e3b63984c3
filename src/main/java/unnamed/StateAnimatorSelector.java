/*
 * Plays one ValueAnimator per matched view state. Entries pair a state set with an animator, and
 * updateState picks the first entry matching the given state, starting its animator only when the
 * choice changes. runningAnimator tracks the animator in progress and is cleared by cancelRunning,
 * endRunning or the shared end listener. currentEntry remembers the last choice, so an unchanged
 * state restarts nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

/**
 * 动画选择器
 */
public final class StateAnimatorSelector {
    public final ArrayList<StateAnimatorEntry> entries;
    public StateAnimatorEntry currentEntry;
    public ValueAnimator runningAnimator;

    /**
     * Attached to every animator in addEntry. It clears runningAnimator only when the animator
     * that ended is still the running one, so an older animator ending late cannot clear a newer
     * one.
     */
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        /**
         * 执行结束
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            // 如果是正在执行的动画
            if (runningAnimator == animation) {
                // 清除它
                runningAnimator = null;
            }
        }
    };

    /**
     * 实例化
     */
    public StateAnimatorSelector() {
        entries = new ArrayList<>();
        currentEntry = null;
        runningAnimator = null;
    }

    /**
     * 添加动画条目
     * @param stateSet 状态列表
     * @param animator 状态动画
     */
    public void addEntry(int[] stateSet, ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(stateSet, animator);
        animator.addListener(animatorListener);
        entries.add(entry);
    }

    /**
     * 取消正在执行的动画
     */
    public final void cancelRunning() {
        if (runningAnimator != null) {
            // cancel stops the animator at its current value, whereas endRunning's end jumps it to
            // the final value.
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    /**
     * 结束正在执行的动画
     */
    public void endRunning() {
        if (runningAnimator != null) {
            runningAnimator.end();
            runningAnimator = null;
        }
    }

    /**
     * 更新状态
     * @param stateSet 状态列表
     */
    public void updateState(int[] stateSet) {
        StateAnimatorEntry matched = null;  //要执行的动画条目
        // Entries are checked in the order they were added, and the first match wins, so a broad
        // set placed first, such as an empty one, hides every later entry. Example: with entries
        // [pressed] then [], the state {pressed, enabled} selects the first entry and {enabled}
        // selects the second.
        for (int i = 0, n = entries.size(); i < n; i++) {
            StateAnimatorEntry entry = entries.get(i);
            // 如果状态匹配
            if (StateSet.stateSetMatches(entry.stateSet, stateSet)) {
                // 这个动画条目将执行
                matched = entry;
                break;  //退出
            }
        }

        // 如果匹配的动画条目不是目前正在执行的动画条目
        if (matched != currentEntry) {
            // 如果有正在执行的动画条目
            if (currentEntry != null) {
                // 取消当前状态的动画条目
                cancelRunning();
            }
            // 指定当前状态下可执行的动画条目
            currentEntry = matched;
            // 如果有即将执行的动画条目
            if (currentEntry != null) {
                // 执行当前状态下可执行的动画条目
                startEntry(currentEntry);
            }
        }
    }

    /**
     * 开始执行动画条目
     * @param entry 动画条目
     */
    public final void startEntry(StateAnimatorEntry entry) {
        // runningAnimator is set before start so that cancelRunning, endRunning and the end
        // listener can identify this animator.
        runningAnimator = entry.animator;
        runningAnimator.start();
    }

    /**
     * 状态动画条目
     */
    public static class StateAnimatorEntry {
        public final int[] stateSet;           //状态列表
        public final ValueAnimator animator;   //状态动画

        /**
         * @param stateSet 状态列表
         * @param animator 状态动画
         */
        public StateAnimatorEntry(int[] stateSet, ValueAnimator animator) {
            this.stateSet = stateSet;
            this.animator = animator;
        }
    }
}
