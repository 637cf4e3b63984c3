/*
 * Tracks audio routing choices. Plugged-in modes sit in an ordered list whose last entry is the
 * current mode, and a single secondary entry serves as the fallback when that list is empty. init
 * rebuilds both from a list of inputs, and handlePluginAction adds or removes a mode on plug and
 * unplug events. getAudioMode reads the current entry without changing it, while getAudioRouter
 * advances it. The methods that read or change the list are synchronized on this instance, and
 * handlePluginAction gains that locking through the methods it calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 音频导演：分发音频路由
 */
public class AudioDirector {

    /**
     * Fallback entry used when firstPriorityActions is empty. init sets it from an input of 1 or
     * less, and getAudioMode and init create DualCounter(1, 0) when it is null.
     */
    public DualCounter secondaryAction;

    /**
     * Ordered plug entries; the last element is the active one, and insertPlugin moves a
     * re-plugged mode to the end.
     */
    public final List<DualCounter> firstPriorityActions = new ArrayList<>();

    /**
     * Status 1 is an insertion and 0 an extraction; any other status changes nothing and returns
     * -1.
     */
    public int handlePluginAction(
            int mode, int pluggedStatus
    ) {
        if (pluggedStatus == 1) {
            return insertPlugin(mode);
        }

        if (pluggedStatus == 0) {
            return extractPlugin(mode);
        }
        return -1;
    }

    /**
     * Reads the current mode without advancing it: the last list entry's getFirst, else the
     * secondary entry's, creating DualCounter(1, 0) first if secondaryAction is null.
     */
    public synchronized int getAudioMode() {
        int actionMode = -1;
        if (!CollectionUtils2.isNullOrEmpty(firstPriorityActions)) {
            DualCounter actionCount = firstPriorityActions
                    .get(firstPriorityActions.size() - 1);
            actionMode = actionCount.getFirst();
        } else {
            if (secondaryAction == null) {
                LogHelper.info("audioDirector ",
                        "getAudioRouter : mSecondPriorityAction == null!! ");
                secondaryAction = new DualCounter(1, 0);
            }
            actionMode = secondaryAction.getFirst();
        }

        LogHelper.info("audioDirector ",
                "getAudioRouter : getAudioMode is " + actionMode);
        return actionMode;
    }

    /**
     * Returns the mode to switch to after an unplug, or -1 when no switch is reported. The outcome
     * depends on the list size, the position of the unplugged entry and whether its getFirst
     * exceeds 1.
     */
    public final synchronized int extractPlugin(int mode) {
        int index = indexOfMode(mode);
        LogHelper.info("audioDirector ",
                "handleExtractPlugin : mFirstPriorityActions = "
                        + firstPriorityActions.toString() + " index = " + index
                        + " mode  = " + mode);
        // 若插拔对象不在插拔队列中，则直接返回-1
        if (index == -1) {
            LogHelper.info("audioDirector ",
                    "handleExtractPlugin : index = " + index
                            + " must return!!!! ");
            return -1;
        }

        if (firstPriorityActions.size() > 1) {
            if (index > 0) {
                // For example, with entries [A, B, C] and B unplugged at index 1, a B whose
                // getFirst exceeds 1 is removed and C's getFirst is returned. Otherwise, after the
                // removal index - 1 still points at A, because remove only shifts later elements.
                if (firstPriorityActions.get(index).
                        getFirst() > 1) {
                    // 插拔队列移除索引对象（不进行拔出索引对象的计数动作）
                    firstPriorityActions.remove(index);
                    // 返回插拔队列的最后一个值（非-1）
                    int actionMode1 = firstPriorityActions.get(
                            firstPriorityActions.size() - 1).getFirst();
                    LogHelper.info("audioDirector ",
                            "handleExtractPlugin : actionMode1 = " + actionMode1);
                    return actionMode1;
                } else {
                    // 移除第一优先级队列中的选择项
                    firstPriorityActions.remove(index);
                    // 拔出选择项的前一个选择项
                    if (firstPriorityActions.get(index - 1).getFirst() > 1) {

                        /*
                        前一项进行计数进步动作
                         */
                        firstPriorityActions.get(index - 1).advance();
                    }

                    LogHelper.info("audioDirector ",
                            "handleExtractPlugin : actionMode2 = -1");
                    return -1;
                }
            } else {

                /*
                若被拔出项与默认选择项不同，则默认选择项进行计数进步动作
                 */
                if (secondaryAction != null) {
                    // The comparison reads the entry before it is removed below, so the order of
                    // these two steps matters.
                    if (firstPriorityActions.get(index)
                            .getOtherPositive() != secondaryAction.getFirst()) {
                        secondaryAction.advance();
                    }
                }

                firstPriorityActions.remove(index);
                LogHelper.info("audioDirector ",
                        "handleExtractPlugin : actionMode3 = -1");
                return -1;
            }
        } else {
            // Only one entry remains here, since index is valid and the size is not above 1; after
            // removal the list is empty and the secondary entry becomes current.
            if (firstPriorityActions.get(index)
                    .getFirst() > 1) {
                firstPriorityActions.remove(index);
                // 返回默认选择项的值
                int actionMode4 = secondaryAction != null
                        ? secondaryAction.getFirst() : 1;
                LogHelper.info("audioDirector ",
                        "handleExtractPlugin : actionMode4 = " + actionMode4);
                return actionMode4;
            } else {
                firstPriorityActions.remove(index);
                // 若默认选择项的值不为0，则对默认选择项进行计数进步操作
                if (hasActiveSecondary()) {
                    secondaryAction.advance();
                }

                LogHelper.info("audioDirector ",
                        "handleExtractPlugin : actionMode5 = -1");
                return -1;
            }
        }
    }

    /**
     * 处理插入选择项
     *
     * @param mode 待处理选择项
     * @return 插入的选择项
     */
    public final synchronized int insertPlugin(int mode) {
        // Re-plugging an existing mode removes its first match and appends a fresh
        // DualCounter(mode, 0), so the old counter state is discarded. For example, with that
        // mode's entry X at index 0 of [X, Y], the list becomes [Y, X'], where X' is the new
        // entry.
        int index = indexOfMode(mode);
        LogHelper.info("audioDirector ",
                "handleInsertPlugin : mFirstPriorityActions size = " +
                        firstPriorityActions.toString() + " index = " + index + " mode  = " + mode);
        // 若插拔对象已存在，则重新进行插入（目的：将已存在的插入对象放在插拔队列的最后）
        if (index != -1) {
            try {
                firstPriorityActions.remove(index);
            } catch (Exception e) {
                LogHelper.info("audioDirector ", "handleInsertPlugin : error == " + e.getMessage());
            }
        }
        DualCounter action = new DualCounter(mode, 0);
        firstPriorityActions.add(action);
        return mode;
    }


    /**
     * 获取插入选择项的索引
     *
     * @param mode 待处理选择项
     * @return 选择项的索引
     */
    public final synchronized int indexOfMode(int mode) {
        // Linear scan for the first entry whose getFirstPositive equals mode; returns -1 on an
        // empty list or when nothing matches.
        int index = -1;
        if (CollectionUtils2.isNullOrEmpty(firstPriorityActions)) {
            LogHelper.info("audioDirector ", "indexOf : List is Empty !!");
            return -1;
        }
        for (int i = 0; i < firstPriorityActions.size(); i++) {
            if (firstPriorityActions.get(i)
                    .getFirstPositive() == mode) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 初始化选择项列表
     *
     * @param inputs 待初始化的选择项列表
     * @return 当前音频模式
     */
    public synchronized int init(List<Integer> inputs) {

        LogHelper.info("audioDirector ",
                "init : mFirstPriorityActions size is "
                        + firstPriorityActions.size()
                        + " content = " + firstPriorityActions.toString());

        // Existing entries and the secondary entry are discarded, so init always rebuilds from its
        // inputs alone.
        if (firstPriorityActions.size() > 0) {
            firstPriorityActions.clear();
        }
        secondaryAction = null;
        if (!CollectionUtils2.isNullOrEmpty(inputs)) {
            LogHelper.info("audioDirector ",
                    "init : inputs is " + inputs.toString());
            // Values above 1 are appended in input order. A value of 1 yields DualCounter(1, 0)
            // and any other value DualCounter(0, 1) as the secondary entry, so when several such
            // values appear the last one wins.
            for (Integer selection : inputs) {
                if (selection > 1) {
                    DualCounter action = new DualCounter(selection, 0);
                    firstPriorityActions.add(action);

                } else if (selection == 1) {
                    secondaryAction = new DualCounter(1, 0);

                } else {
                    secondaryAction = new DualCounter(0, 1);
                }
            }
        } else {
            LogHelper.info("audioDirector ", "init : inputs is null!!");
        }

        /*
        若插拔队列最后一项的模式为2，则交换前两项的位置
         */
        if (firstPriorityActions.size() > 1) {
            LogHelper.info("audioDirector ",
                    "init : mFirstPriorityActions size = " +
                            firstPriorityActions.size());
            if (firstPriorityActions.
                    get(firstPriorityActions.size() - 1)
                    .getFirst() == 2) {
                // The swap touches indices 0 and 1 whatever the list length; with three entries
                // [A, B, C] it gives [B, A, C], leaving the last entry unchanged.
                Collections.swap(firstPriorityActions, 0, 1);
            }
        }

        if (secondaryAction == null) {
            secondaryAction = new DualCounter(1, 0);
        }
        // The returned mode is read without advancing any counter.
        int mode = getAudioMode();
        LogHelper.info("audioDirector ", "init : getAudioMode is " + mode);
        return mode;
    }

    /**
     * Unlike getAudioMode, this advances the current entry and returns the result of advance. When
     * the list is empty it uses secondaryAction, which init and getAudioMode set.
     */
    public synchronized int getAudioRouter() {
        int actionMode;
        if (!CollectionUtils2.isNullOrEmpty(firstPriorityActions)) {
            DualCounter actionCount = firstPriorityActions
                    .get(firstPriorityActions.size() - 1);
            actionMode = actionCount.advance();
        } else {
            actionMode = secondaryAction.advance();
        }
        return actionMode;
    }

    /**
     * Not synchronized; it only reads secondaryAction.
     */
    public final boolean hasActiveSecondary() {
        return secondaryAction != null && secondaryAction.getFirst() != 0;
    }
}
