// Stand-in for the DJX SDK drama detail listener type (com.bytedance.sdk.djx.IDJXDramaListener).
package com.bytedance.sdk.djx

interface IDJXDramaListener
