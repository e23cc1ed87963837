/*
 * Routes one View.OnClickListener class to one of fourteen click behaviours chosen by kind, and
 * casts ctx and action to whatever types that branch expects. Most branches hand an item to a
 * callback held by an adapter or dialog. Others update selection state in a gallery or album list,
 * toggle a dialog flag and its icon, hide ad views, or start a reward request. The casts run only
 * inside onClick, so a listener built with objects that do not fit its kind fails with an
 * exception when it is clicked, not when it is created.
 */
package app.callback

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ad.RewardAdLoader
import app.dialog.AdCloseDialog
import dialog.CalendarDialog
import app.dialog.GoldBonusDialog
import app.dialog.SelectableDialog
import app.reward.AppStore
import app.reward.PostViewModelHolder
import app.reward.SearchHotItem
import app.welfare.TurnCardItem
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.nov.core.reader.impl.widget.NovReaderLayout
import com.google.android.material.snackbar.Snackbar
import com.kq.bjmfdj.data.Award
import com.kq.bjmfdj.data.GoldBonusCardPer
import com.kq.bjmfdj.gnsdk.dialog.SelectWorksItemAdapter
import com.kq.bjmfdj.ui.search.SearchHistoryAdapter
import com.kq.bjmfdj.ui.search.card.CardItemListAdapter
import com.kq.bjmfdj.ui.teenager.TeenagerListAdapter
import com.kq.bjmfdj.ui.welfare.DailyBiAdapter
import com.kq.bjmfdj.ui.welfare.XsjmAdapter
import com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter
import com.luck.picture.lib.entity.LocalMediaFolder
import com.sh.jgdj.R
import com.yalantis.ucrop.PictureMultiCuttingActivity
import com.yalantis.ucrop.PicturePhotoGalleryAdapter
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * 按 kind 分发的点击监听，ctx 与 action 是各分支所需的两个对象。
 */
class MultiClickListener(val kind: Int, val ctx: Any?, val action: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapterVal = ctx as SearchHistoryAdapter
                val text = action as String
                // Forwards the clicked history text to the adapter's callback; the clicked view v
                // is not passed on.
                adapterVal.onClickItemCallback.invoke(text)
            }
            1 -> {
                val adapter = ctx as CardItemListAdapter
                val item = action as SearchHotItem
                (adapter.onItemClick as (SearchHotItem) -> Unit).invoke(item)
            }
            2 -> {
                val adapter = ctx as PicturePhotoGalleryAdapter
                // When h is null the click does nothing.
                val wrapper = adapter.h
                if (wrapper != null) {
                    val holder = action as PicturePhotoGalleryAdapter.ViewHolder
                    // The position is read from the holder at click time, not captured when the
                    // listener was created.
                    val position = holder.adapterPosition
                    val activity = wrapper.target as PictureMultiCuttingActivity
                    val cutInfo = activity.v[position]
                    val path = cutInfo.j
                    // 视频条目或当前已选中的条目不切换
                    if ((path != null && path.startsWith("video")) || activity.b0 == position) {
                        return
                    }
                    // Only when c0 is still an index inside v is that entry's i set to false and
                    // the row at b0 refreshed through t.
                    if (activity.v.size > activity.c0) {
                        activity.v[activity.c0].i = false
                        activity.t.notifyItemChanged(activity.b0)
                    }
                    // Both b0 and c0 take the clicked position before l() runs, so l() sees the
                    // new value in each.
                    activity.b0 = position
                    activity.c0 = position
                    activity.l()
                }
            }
            // Delegates to NovReaderLayout.w, passing ctx, the layout held in action and the
            // clicked view.
            3 -> NovReaderLayout.w(ctx as com.bytedance.sdk.djx.proguard2.t.b, action as NovReaderLayout, v)
            // Runs the wrapped listener before dismissing the Snackbar in ctx; if that listener
            // throws, the dismiss is not reached.
            4 -> { (action as View.OnClickListener).onClick(v); (ctx as Snackbar).dismiss() }
            5 -> {
                val adapter = ctx as PictureAlbumDirectoryAdapter
                // When g is null the click does nothing and no folder's flag changes.
                val listener = adapter.g
                if (listener != null) {
                    // Clears e on every folder in d and then sets it on the clicked folder, which
                    // leaves that folder as the only one with e set before the list is redrawn.
                    for (folder in adapter.d) folder.e = false
                    val folder = action as LocalMediaFolder
                    folder.e = true
                    adapter.notifyDataSetChanged()
                    val pm = listener.s
                    val isDefault = folder.g
                    // notDefault equals the folder's g only when pm.O is true; for example, O
                    // false with g true gives false.
                    val notDefault = if (!pm.O) false else isDefault
                    listener.U.e = notDefault
                    listener.G.setText(folder.a)
                    listener.X.dismiss()
                    val mediaList = folder.c()
                    // A null result from c() is replaced by an empty ArrayList, so U.g is never
                    // set to null here.
                    listener.U.g = mediaList ?: ArrayList()
                    listener.U.notifyDataSetChanged()
                    // After the new list is shown, S scrolls back to position 0.
                    listener.S.smoothScrollToPosition(0)
                }
            }
            6 -> {
                val dlg = ctx as GoldBonusDialog
                val item = action as GoldBonusCardPer
                val l = dlg.listener
                // The positive callback receives the card id as a string. The dialog is dismissed
                // whether or not a listener is set.
                if (l != null) l.onPositive(item.id.toString())
                dlg.dismiss()
            }
            7 -> {
                val dlg = ctx as SelectableDialog
                // toggle
                dlg.selected = !dlg.selected
                val img = action as ImageView
                // The icon follows the new value of selected: ic_chose_select when it is true,
                // register_push_cancel when it is false.
                if (dlg.selected) {
                    img.setImageResource(R.mipmap.ic_chose_select)
                } else {
                    img.setImageResource(R.mipmap.register_push_cancel)
                }
            }
            8 -> {
                val container = ctx as FrameLayout
                val dlg = action as AdCloseDialog
                // Both the container in ctx and the dialog's imgAdClose view are only set to GONE;
                // nothing is removed from the layout.
                container.visibility = View.GONE
                dlg.findViewById<View>(R.id.imgAdClose).visibility = View.GONE
            }
            9 -> {
                val model = ctx as Ref.ObjectRef<Any?>
                val dialog = action as CalendarDialog
                // The award is read from the ref at click time, so whatever was last assigned to
                // element is used. A null award or one that is not an ad takes the else branch.
                val data = model.element as Award?
                if (data != null && data.is_ad()) {
                    val base = dialog.baseData
                    // The ad path needs both baseData and its base_ad_id; if either one is null,
                    // nothing is requested.
                    if (base != null) {
                        val baseAdId = base.base_ad_id
                        if (baseAdId != null) {
                            Log.i("devlog","loadRewardBaseAd it.base_ad_id="+baseAdId)
                            // requireActivity throws IllegalStateException if the owner fragment
                            // is not attached to an activity when the click happens.
                            val activity = dialog.ownerFragment().requireActivity()
                            RewardAdLoader.loadRewardAd(dialog.adSlot, activity, baseAdId, base, 0, 0, 32)
                        }
                    }
                } else {
                    val base = dialog.baseData
                    if (base != null) {
                        // Requests the base award by base_id through the shared view model, and
                        // the result goes to a CallbackAdapter of kind 12 that holds this dialog;
                        // when baseData is null the request is skipped.
                        AppStore.requestBaseAward(base.base_id, PostViewModelHolder.viewModel, CallbackAdapter(12, dialog))
                    }
                }
            }
            10 -> {
                val adapter = ctx as TeenagerListAdapter
                val item = action as SearchHotItem
                adapter.onItemClick.invoke(item)
            }
            11 -> {
                val adapter = ctx as SelectWorksItemAdapter
                val status = action as DJXEpisodeStatus
                adapter.onClickItemCallback.invoke(status)
            }
            12 -> {
                val adapter = ctx as DailyBiAdapter
                val turn = action as TurnCardItem
                // Unlike kinds 10 and 11, this callback is nullable, and a null callback turns the
                // click into a no-op.
                adapter.onClickItemCallback?.invoke(turn)
            }
            else -> {
                val adapter = ctx as XsjmAdapter
                val holder = action as DailyBiAdapter.DailyBiHolder
                // Every kind not matched above, negative values included, ends up here; a null
                // clickListener makes the click do nothing.
                val l = adapter.clickListener
                if (l != null) {
                    // The forwarded view is the holder's itemView, not the clicked view v.
                    l.invoke(holder.itemView)
                }
            }
        }
    }
}
