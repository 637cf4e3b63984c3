package com.huawei.cloudservice.mediasdk.conference.bean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * ongoing 实体类
 */

@Data
public class OngoingConfInfo {

    //会议主题
    private String topic = "";

    //会议留言
    private String agenda = "";

    //会议类型
    private Integer type = -100;

    //会议时长，进行中会议为已进行时长，其他状态会议为预定会议时长
    private Integer duration = 0;

    //与会者列表
    private List<Participant> participants = new ArrayList<>();
}
