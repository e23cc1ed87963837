// Stand-in for the WeChat OpenSDK response base type (com.tencent.mm.opensdk.modelbase.BaseResp).
package com.tencent.mm.opensdk.modelbase

abstract class BaseResp
