/*
 * Static helpers for finding and comparing AuxSharer entries, built on AuxSharer.isSameSharer
 * (same user and same share category), plus a builder for the watch parameter of one sharer. The
 * single-argument exists check reads the current sharer list from the private data-conf API of
 * DataConfSDK.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;

import java.util.List;

public class AuxUtil {
    /**
     * Returns the list's own matching element rather than auxSharer, so callers get the stored
     * instance; it returns null when nothing matches or an input is null or empty.
     */
    public static AuxSharer getAuxSharerFromList(AuxSharer auxSharer, List<AuxSharer> auxSharers) {
        if (auxSharer == null || auxSharers == null || auxSharers.isEmpty()) {
            return null;
        }

        for (AuxSharer sharer : auxSharers) {
            if (sharer != null && sharer.isSameSharer(auxSharer)) {
                return sharer;
            }
        }
        return null;
    }

    public static boolean isAuxSharerExists(AuxSharer auxSharer) {
        return isAuxSharerExists(auxSharer, DataConfSDK.getPrivateDataConfApi().getAuxSharers());
    }

    public static boolean isAuxSharerExists(AuxSharer auxSharer, List<AuxSharer> auxSharers) {
        // A user ID of 0 is treated as no sharer and never matches.
        if (auxSharers == null || auxSharers.isEmpty() || auxSharer == null || auxSharer.getUserId() == 0) {
            return false;
        }

        for (AuxSharer sharer : auxSharers) {
            if (auxSharer.isSameSharer(sharer)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches on user ID alone, so the first entry wins when one user has both a screen share and
     * a whiteboard share.
     */
    public static AuxSharer getAuxSharer(int userId, List<AuxSharer> auxSharers) {
        if (auxSharers == null || auxSharers.isEmpty() || userId == 0) {
            return null;
        }

        for (AuxSharer sharer : auxSharers) {
            if (sharer != null && sharer.getUserId() == userId) {
                return sharer;
            }
        }
        return null;
    }

    /**
     * True when exactly one side is null, or when both exist but differ in user or category; for
     * example, null against a sharer is changed, and a sharer against null is changed too because
     * isSameSharer(null) is false.
     */
    public static boolean isAuxSharerChanged(AuxSharer auxSharer1, AuxSharer auxSharer2) {
        if (auxSharer1 == null && auxSharer2 == null) {
            return false;
        }
        return (auxSharer1 == null || !auxSharer1.isSameSharer(auxSharer2));
    }

    /**
     * Compares position by position, so the same sharers in another order count as changed; a null
     * list counts as size 0, so null and empty are equal.
     */
    public static boolean isAuxSharerListChanged(List<AuxSharer> newList, List<AuxSharer> prevList) {
        int newSize = newList == null ? 0 : newList.size();
        int prevSize = prevList == null ? 0 : prevList.size();
        if (newSize != prevSize) {
            return true;
        }
        for (int i = 0; i < newSize; i++) {
            if (isAuxSharerChanged(newList.get(i), prevList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null sharer.
     */
    public static GeneralWatchItemParamEx generateDataVideoWatchParam(AuxSharer auxSharer) {
        GeneralWatchItemParamEx generalWatchItemParamEx = null;
        if (auxSharer != null) {
            generalWatchItemParamEx = new GeneralWatchItemParamEx();
            generalWatchItemParamEx.setUserId(auxSharer.getUserId());
            // Any type other than whiteboard, including null, is watched as AUX.
            generalWatchItemParamEx.setWatchType(auxSharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD
                    ? GeneralWatchType.WB : GeneralWatchType.AUX);
        }
        return generalWatchItemParamEx;
    }

}
