// Stand-in for the web SDK's reload task: hides the loading view and reloads the container.
package web

class ReloadTask(val loadingView: Any?, val container: Any?)
