/*
 * Picks the model config a device should use and reports model usage. findResourceByModule returns
 * the first resource for a module. findSuitableConfig works on a copy of that resource's config
 * list: it drops entries whose client version bounds exclude the host version, then returns the
 * one with the highest version. filterByCpuLevel instead edits a resource's own list, keeping
 * entries whose perf level matches the device's virtual-background CPU level. updateCachedModel
 * sends a usage report through ThreadManager only when the model differs from the last one it
 * reported.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.login.model.config.dynamicresource.ModelConfig;
import com.huawei.hwmbiz.login.model.config.dynamicresource.Resource;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.model.result.SpecialResultJudgeResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.BizApiRegistry;
import unnamed.CpuLevelChecker;
import unnamed.ModelReport;
import unnamed.ThreadManager;

public class DynamicModelUtils {

  public static final String TAG = "DynamicModelUtils";

  /**
   * Last reported model; a null or equal model leaves it unchanged and sends no report.
   */
  public static ModelReport cachedModel;

  public static void updateCachedModel(ModelReport model) {
    if (model != null && !model.equals(cachedModel)) {
      cachedModel = model;
      SpecialResultJudgeResult specialResult =
          NativeSDK.getDeviceMgrApi()
              .getSpecialDeviceCpuLevel(
                  SpecialDeviceBusinessType.SPECIAL_DEVICE_BUSINESS_TYPE_VIRTUAL_BACKGROUND);
      // Stays 0 when the native SDK gives no special level for this device.
      int specialCpuLevel = 0;
      if (specialResult != null && specialResult.getLevel() != null) {
        specialCpuLevel = specialResult.getLevel().getValue();
      }
      ThreadManager.getInstance()
          .reportDynamicModel(
              model.getModule(),
              model.getModelName(),
              model.getModelVersion(),
              model.getDuration() + "",
              true,
              specialResult != null && specialResult.getSupport(),
              specialCpuLevel,
              CpuLevelChecker.getCpuLevel().getValue());
    }
  }

  /**
   * Removes entries from the resource's own list through its iterator, so that list must support
   * removal. An entry is kept only when its clientPerfLevel string equals the level string of the
   * mapped ModelLevel; for example, a MIDDLE CPU level maps to ModelLevel.MIDDLE.
   */
  public static void filterByCpuLevel(Resource resource) {
    if (resource == null || resource.getConfig() == null) {
      return;
    }
    CpuLevel cpuLevel = getVirtualBackgroundCpuLevel();
    Iterator<ModelConfig> iterator = resource.getConfig().iterator();
    while (iterator.hasNext()) {
      ModelConfig config = iterator.next();
      // Filtering stops at the first entry without a client perf level.
      if (config.getUserConfig() == null
          || TextUtils.isEmpty(config.getUserConfig().getClientPerfLevel())) {
        HCLog.e(TAG, "Do not filter any config cause no ClientPerfLevel found!");
        return;
      }
      if (!toModelLevel(cpuLevel).getLevel().equals(config.getUserConfig().getClientPerfLevel())) {
        iterator.remove();
      }
    }
  }

  /**
   * The iterator must come from configs: removals through it shrink configs, and the size of
   * configs decides the result. Example with build 2.3.1: a min of 2.4 compares LESS and a max of
   * 2.3 compares GREATER, so either bound removes the entry, as does any bound VersionUtils cannot
   * parse.
   */
  public static boolean filterByClientVersion(
      List<ModelConfig> configs, String buildVersion, Iterator<ModelConfig> iterator) {
    while (iterator.hasNext()) {
      ModelConfig config = iterator.next();
      if (!TextUtils.isEmpty(config.getMinClientVersion())) {
        VersionUtils.Result result =
            VersionUtils.compareVersion(buildVersion, config.getMinClientVersion());
        if (result == VersionUtils.Result.INCOMPARABLE || result == VersionUtils.Result.LESS) {
          iterator.remove();
          // continue skips the max check, since a second remove on the same element throws
          // IllegalStateException.
          continue;
        }
      }
      if (!TextUtils.isEmpty(config.getMaxClientVersion())) {
        VersionUtils.Result result =
            VersionUtils.compareVersion(buildVersion, config.getMaxClientVersion());
        if (result == VersionUtils.Result.INCOMPARABLE || result == VersionUtils.Result.GREATER) {
          iterator.remove();
        }
      }
    }
    if (configs.size() == 0) {
      HCLog.w(TAG, "filterUnsupportedModel no model config match client version");
      return true;
    }
    return false;
  }

  public static Resource findResourceByModule(String module, List<Resource> allResources) {
    if (TextUtils.isEmpty(module) || allResources == null || allResources.isEmpty()) {
      return null;
    }
    for (Resource resourceItem : allResources) {
      if (resourceItem != null && module.equals(resourceItem.getModule())) {
        return resourceItem;
      }
    }
    return null;
  }

  public static ModelConfig findSuitableConfig(Resource resourceItem) {
    if (resourceItem == null
        || resourceItem.getConfig() == null
        || resourceItem.getConfig().isEmpty()) {
      HCLog.w(TAG, "findSuitableConfig param is null");
      return null;
    }
    // The copy leaves the resource's list untouched and gives an iterator that supports removal.
    List<ModelConfig> configs = new LinkedList<>(resourceItem.getConfig());
    // filter by CallingClientVersion
    if (filterByClientVersion(
        configs, BizApiRegistry.getHostConfig().getTitle(), configs.iterator())) {
      return null;
    }
    // order by version asc
    Collections.sort(
        configs,
        new Comparator<ModelConfig>() {
          @Override
          public int compare(ModelConfig modelConfig, ModelConfig target) {
            return modelConfig.getVersion() - target.getVersion();
          }
        });
    // filterByClientVersion returned false, so at least one entry remains to index.
    return configs.get(configs.size() - 1);
  }

  /**
   * A null level drops the prefix and its underscore; bizUid u1 and aiType seg then give u1seg.
   */
  public static String buildModelKey(ModelLevel level, String bizUid, String aiType) {
    return (level != null ? level.getLevel() + "_" : "") + bizUid + aiType;
  }

  public static CpuLevel getVirtualBackgroundCpuLevel() {
    SpecialResultJudgeResult specialResult =
        NativeSDK.getDeviceMgrApi()
            .getSpecialDeviceCpuLevel(
                SpecialDeviceBusinessType.SPECIAL_DEVICE_BUSINESS_TYPE_VIRTUAL_BACKGROUND);
    CpuLevel cpuLevel;
    // The special level is used only when it exists and the SDK reports support; otherwise the
    // general CPU checker decides.
    if (specialResult != null && specialResult.getLevel() != null && specialResult.getSupport()) {
      HCLog.i(TAG, "getCpuLevelForVirtualBackground use special device cpu level");
      cpuLevel = specialResult.getLevel();
    } else {
      cpuLevel = CpuLevelChecker.getCpuLevel();
    }
    return cpuLevel;
  }

  /**
   * Any other level, null included, maps to LOW.
   */
  public static ModelLevel toModelLevel(CpuLevel cpuLevel) {
    if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_HIGH) {
      return ModelLevel.HIGH;
    } else if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_MIDDLE) {
      return ModelLevel.MIDDLE;
    }
    return ModelLevel.LOW;
  }
}
