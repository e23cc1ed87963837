// Stand-in for the Tencent GDT ad SDK's GDTAppDialogClickListener (download confirm dialog).
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
