// Stand-in for the DJX SDK's extra result info (com.bytedance.sdk.djx.model.DJXOthers).
package com.bytedance.sdk.djx.model

class DJXOthers
