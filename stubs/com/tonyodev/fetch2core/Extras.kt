// Stand-in for the Fetch2 download library's extras map (com.tonyodev.fetch2core.Extras); a is the map.
package com.tonyodev.fetch2core

class Extras(@JvmField val a: Map<String, String>)
