// Stand-in for TTVideo's subtitle info provider (com.ss.ttvideoengine.SubDesInfoModelProvider).
package com.ss.ttvideoengine;

public interface SubDesInfoModelProvider {
}
