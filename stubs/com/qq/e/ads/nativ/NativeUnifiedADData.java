// Stand-in for the Tencent GDT ad SDK's NativeUnifiedADData (one loaded native ad).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    void sendWinNotification(int price);
}
