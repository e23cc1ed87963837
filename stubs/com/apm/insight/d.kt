// Stand-in for an APM-Insight marker interface.
package com.apm.insight

interface d
