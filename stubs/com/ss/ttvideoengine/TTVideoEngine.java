// Stand-in for the TTVideo player engine (com.ss.ttvideoengine.TTVideoEngine).
package com.ss.ttvideoengine;

public class TTVideoEngine {
}
