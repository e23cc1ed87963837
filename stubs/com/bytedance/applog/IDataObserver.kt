// Stand-in for the ByteDance AppLog data observer type (com.bytedance.applog.IDataObserver).
package com.bytedance.applog

interface IDataObserver
