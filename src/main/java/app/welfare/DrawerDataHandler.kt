package app.welfare

/** Drawer data of the welfare screen: a new value asks for a data refresh. */
class DrawerDataHandler(@JvmField val controller: WelfareController) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != null) controller.observeData()
    }
}
