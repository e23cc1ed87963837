package app.drama

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import com.kq.bjmfdj.gnsdk.dialog.MyBottomSheetDialogFragment
import app.reward.AppStore
import com.sh.jgdj.R
import core.DramaRecord
import core.PlayerClickListener
import util.AppUtils

/** The player screen's state: the drama and episode playing, the widget's fragment, speed, like and follow. */
class PlayerState private constructor() {
    class FavorState {
        var favored = false
    }

    class EpisodeInfo {
        var episode = 1
    }

    var activity: GnDJPlayActivity? = null
    var drama: DramaRecord? = null
    var fragment: Fragment? = null
    val playedEpisodes: MutableSet<Int> = LinkedHashSet()
    val countdown = PlayerCountdown()
    val favorState = FavorState()
    val episodeInfo = EpisodeInfo()
    var totalEpisodes = 0
    var speed = 1.0f

    val desOpenClickListener = PlayerClickListener(this, 0)
    val episodeClickListener = PlayerClickListener(this, 1)
    val backClickListener = PlayerClickListener(this, 2)

    /** Marks the episode as playing and shows it in the episode label. */
    fun showEpisode(index: Int) {
        episodeInfo.episode = index
        drama?.index = index
        val label = activity?.findViewById<TextView>(R.id.tv_select_index) ?: return
        label.text = String.format("选集｜第%d集 • 全%d集（永久免费）", index, totalEpisodes)
    }

    init {
        DramaSdkManager.instance.repository.onEpisodePlay = { index -> onEpisodeChanged(index) }
    }

    /** An episode started in the widget: it is recorded and the label follows. */
    fun onEpisodeChanged(index: Int) {
        playedEpisodes.add(index)
        showEpisode(index)
    }

    /** Reads the follow state of the drama; a full refresh also asks the server for the drama's info again. */
    fun refreshState(full: Boolean) {
        val id = drama?.id ?: return
        favorState.favored = AppUtils.getInstance().isFollowed(id.toLong())
        DramaSdkManager.instance.episodeEvents.value = favorState.favored
        if (full) AppStore.djInfo.value = null
    }

    /** Opens the episode sheet on the description (0) or the episodes (1) tab. */
    fun openSheet(tab: Int) {
        val host = activity ?: return
        val owner = fragment ?: return
        val sheet = MyBottomSheetDialogFragment(owner)
        sheet.initialTab = tab
        sheet.selectedEpisode = episodeInfo.episode
        sheet.mediaId = (drama?.id ?: 0).toLong()
        sheet.followed = favorState.favored
        sheet.dramaInfo = AppStore.djInfo.value
        sheet.show(host.supportFragmentManager, "episodes")
    }

    companion object {
        @JvmStatic
        val instance by lazy { PlayerState() }
    }
}
