// Stand-in for the Nov SDK's reader middle-page ad provider (com.bytedance.sdk.nov.api.iface.INovMiddlePageAdProvider).
package com.bytedance.sdk.nov.api.iface

import com.bytedance.sdk.nov.api.widget.AbsNovBaseView

interface INovMiddlePageAdProvider {
    fun getPageInterval(): Int

    fun getView(): AbsNovBaseView
}
