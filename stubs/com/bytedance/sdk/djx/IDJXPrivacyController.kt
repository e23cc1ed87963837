// Stand-in for the DJX SDK privacy controller type (com.bytedance.sdk.djx.IDJXPrivacyController).
package com.bytedance.sdk.djx

interface IDJXPrivacyController
