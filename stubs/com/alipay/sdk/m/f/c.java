// Stand-in for the Alipay SDK's internal page holder (com.alipay.sdk.m.f.c): a is the payment activity.
package com.alipay.sdk.m.f;

import android.app.Activity;

public class c {
    public Activity a;
}
