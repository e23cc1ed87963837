// Stand-in for AppLog's cleaner of legacy device-id files: the directories to clean.
package core

class DeprecatedFileCleaner(val paths: List<String?>)
