package com.kq.bjmfdj.gnsdk.solarEngine

import androidx.annotation.Keep

/**
 * 归因数据结构体
 */
@Keep
open class GnSEAttributionData {
    /**
     * The defaults describe organic traffic: channel id "-1" with the name 自然量. Every other field
     * starts as an empty string rather than null.
     */
    var channel_id:String = "-1"                // 渠道id
    var channel_name:String = "自然量"            // 渠道名称
    var ad_type :String = ""   // 广告类型
    var account_id:String = ""             // 广告投放账户id
    var site_id:String  = ""              // 媒体ID
    var site_name:String = ""      // 媒体名字
    var adplan_id:String = ""            // 广告计划id
    var adplan_name:String = ""       // 广告计划名称
    var adgroup_id:String = ""            // 广告组id
    var adgroup_name:String = ""       // 广告组名称
    var adcreative_id:String = ""        // 广告创意 id
    var adcreative_name:String = ""            // 广告创意名称
    var adcreative_type:String = ""            // 创意类型
    var impression_id:String = ""             // 曝光链路 id
    var request_id:String = ""             // 关联 id
    var click_id:String = ""          // 点击链路 id
    var turl_id:String = ""             // turl 监测链接 id
    var turl_campaign_name:String = ""              // turl 监测链接 campaign 名称
    var turl_campaign_id:String = ""                // turl 监测链接 campaign id
    var placement_id:String = ""        // 广告位 id
    var conversion_id:String = ""         // 转化 id
    var callback_id:String = ""             // 回调 id
    /**
     * These times are kept as plain strings, and nothing here checks or parses their format.
     */
    var ry_touchpoint_ts:String  = ""            // 归因点触发时间
    var attribution_type:String = ""            // 归因类型
    var attribution_time:String  = ""            // 归因时间
    /**
     * 自定义参数字段
     */
    var custom_params_1:String  = ""
    /**
     * Numbered slots with fixed names. Their meaning is not defined in this class.
     */
    var custom_params_2:String  = ""
    var custom_params_3:String  = ""
    var custom_params_4:String  = ""
    var custom_params_5:String  = ""
    var custom_params_6:String  = ""
    var custom_params_7:String  = ""
    var custom_params_8:String  = ""
    var custom_params_9:String  = ""
    var custom_params_10:String = ""
    /**
     * 客户端自定义参数字段
     * */
    var client_custom_params_1:String  = ""
    var client_custom_params_2:String  = ""
    var client_custom_params_3:String  = ""
    var client_custom_params_4:String  = ""
    var client_custom_params_5:String  = ""
    var client_custom_params_6:String  = ""
    var client_custom_params_7:String  = ""
    var client_custom_params_8:String  = ""
    var client_custom_params_9:String  = ""
    var client_custom_params_10:String = ""
    var report_time:String  = "" //生成报表时间
    var install_time:String  = ""// 安装时间
    var attribution_touch_type:String  = ""  // 归因触点类型
}
