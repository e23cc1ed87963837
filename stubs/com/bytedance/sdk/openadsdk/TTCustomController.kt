// Stand-in for the Pangle/CSJ privacy controller base class (com.bytedance.sdk.openadsdk.TTCustomController).
package com.bytedance.sdk.openadsdk

abstract class TTCustomController
