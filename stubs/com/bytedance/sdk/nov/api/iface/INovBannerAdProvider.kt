// Stand-in for the Nov SDK's banner ad provider (com.bytedance.sdk.nov.api.iface.INovBannerAdProvider).
package com.bytedance.sdk.nov.api.iface

import com.bytedance.sdk.nov.api.widget.AbsNovBaseView

interface INovBannerAdProvider {
    fun getView(): AbsNovBaseView
}
