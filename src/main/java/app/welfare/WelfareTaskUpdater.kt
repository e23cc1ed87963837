/*
 * Pushes welfare-page task data into the fragment's view bindings, one card per task type. Each
 * companion value wraps a lambda in a WelfareTaskUpdater. Callers invoke it with a GoldTask, a
 * UserMoney or a list of bonus cards. The lambda casts that argument, looks up the welfare
 * controller through Controllers.welfare(), and then shows, hides or refills its card. Most
 * updaters hide their card on a null argument. State that outlives a call lives on the controller
 * (taskStatus, stage, needRefresh) and in an SpStore flag. Apart from moneyTask, every updater
 * dereferences welfareBinding with !!, so it may only run while the fragment's view binding is
 * set.
 */
package app.welfare

import android.graphics.Paint
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.common.Controllers
import app.image.ImageOptions
import app.reward.AppStore
import prefs.SpStore
import app.tasks.LimitTextFormatter
import app.transform.ImageTransform

import com.kq.bjmfdj.data.GoldBonusCardPer
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask101
import com.kq.bjmfdj.data.GoldTask102Per
import com.kq.bjmfdj.data.GoldTask109
import com.kq.bjmfdj.data.GoldTask109Per
import com.kq.bjmfdj.data.GoldTask110
import com.kq.bjmfdj.data.GoldTask111
import com.kq.bjmfdj.data.GoldTask113
import com.kq.bjmfdj.data.GoldTask114
import com.kq.bjmfdj.data.GoldTask115
import com.kq.bjmfdj.data.GoldTask116
import com.kq.bjmfdj.data.UserMoney
import com.kq.bjmfdj.ui.welfare.DailyBiAdapter
import com.kq.bjmfdj.ui.welfare.DayLineAdapter
import com.kq.bjmfdj.ui.welfare.LianDayAdapter
import com.kq.bjmfdj.ui.welfare.XsjmAdapter

import com.sh.jgdj.R

/**
 * 福利页各任务数据的回调：按任务类型刷新对应的卡片
 */
class WelfareTaskUpdater(private val update: (Any?) -> Unit) : (Any?) -> Unit {
    /**
     * Forwards to the wrapped lambda, so an instance can be passed anywhere a (Any?) -> Unit is
     * expected, such as the adapter item callbacks below.
     */
    override fun invoke(p1: Any?) = update(p1)

    /**
     * These updaters hold no state of their own; each reads the controller and binding at call
     * time, so one shared instance per card is enough.
     */
    companion object {
        val dailyTask = WelfareTaskUpdater {
            // A null argument hides the lucky-draw row; a non-null value of any type other than
            // GoldTask throws ClassCastException here.
            val task = it as GoldTask?
            val controller = Controllers.welfare()
            if (task == null) {
                controller.mFragment.welfareBinding!!.welfareDaily.conLucky.visibility = View.GONE
            } else {
                controller.mFragment.welfareBinding!!.welfareDaily.conLucky.visibility = View.VISIBLE
                val daily = controller.mFragment.welfareBinding!!.welfareDaily
                val detail = task.detail as GoldTask113?
                if (detail != null) {
                    // toInt truncates the award, e.g. a base_award of 88.9 becomes "88"; the same
                    // string feeds both the price and the tag.
                    val award = task.base_award.toInt().toString()
                    daily.tvLuckyPrice.text = award
                    daily.tvLuckyTag.text = "金币暴击最高${award}金币"
                    // When no draws remain (residue_times 0) the button gets style 2; any other
                    // count, including negative ones, gets style 1.
                    if (detail.residue_times == 0) {
                        controller.mFragment.styleButton(2, "明日再来", daily.tvLuckyGet)
                    } else {
                        controller.mFragment.styleButton(1, "立即抽奖", daily.tvLuckyGet)
                    }
                }
            }
        }

        val lianDayTask = WelfareTaskUpdater {
            val task = it as GoldTask?
            val controller = Controllers.welfare()
            if (task == null) {
                controller.mFragment.welfareBinding!!.welfareDaily.conLianWatch.visibility = View.GONE
            } else {
                controller.mFragment.welfareBinding!!.welfareDaily.conLianWatch.visibility = View.VISIBLE
                val daily = controller.mFragment.welfareBinding!!.welfareDaily
                val detail = task.detail as GoldTask110?
                if (detail != null) {
                    daily.tvLianPrice.text = "${task.base_award}元"
                    daily.tvLianTag.text = detail.str
                    val rvLian = daily.cyLianDay
                    // The adapter is created once with the day item callback and mode 0; later
                    // updates reuse it and only swap its items.
                    if (rvLian.adapter == null) {
                        rvLian.adapter = LianDayAdapter(0, lianDayItemCallback)
                    }
                    if (detail.schedule != null) {
                        // The span count equals the schedule length so every day sits in one row,
                        // e.g. 7 entries give 7 columns. A new layout manager is installed on
                        // every update with a schedule.
                        rvLian.layoutManager =
                            GridLayoutManager(controller.mFragment.requireContext(), detail.schedule!!.size)
                        val adapter = rvLian.adapter as LianDayAdapter
                        val schedule = detail.schedule!!
                        // Clearing before addAll replaces the whole list instead of appending, and
                        // notifyDataSetChanged redraws every cell.
                        adapter.items.clear()
                        adapter.items.addAll(schedule)
                        adapter.notifyDataSetChanged()
                    }
                    // A status outside 1 to 3 leaves the button styled as it was after the
                    // previous update.
                    when (detail.status) {
                        1 -> controller.mFragment.styleButton(3, "累计中", daily.tvLianGet)
                        2 -> controller.mFragment.styleButton(1, "立即领取", daily.tvLianGet)
                        3 -> controller.mFragment.styleButton(2, "明日再来", daily.tvLianGet)
                    }
                }
            }
        }

        val averageTask = WelfareTaskUpdater {
            val task = it as GoldTask?
            val controller = Controllers.welfare()
            if (task == null) {
                controller.mFragment.welfareBinding!!.welfareDaily.conAverage.visibility = View.GONE
                controller.mFragment.welfareBinding!!.welfareDaily.divider11.visibility = View.GONE
                controller.mFragment.welfareBinding!!.welfareAverage.conAverageCard.visibility = View.GONE
            } else {
                val detail = task.detail as GoldTask114?
                if (detail != null) {
                    // The status is kept on the controller, so a detail with a null status falls
                    // back to whatever an earlier update stored.
                    detail.status?.let { status -> controller.taskStatus = status.toInt() }
                    // Counts schedule entries with status 1, or 0 when schedule is null. With 3
                    // done entries the tags below read 7 - 3 = 4 days remaining.
                    val hasDone = detail.schedule?.filter { item -> item.status == 1 }?.size ?: 0
                    val daily = controller.mFragment.welfareBinding!!.welfareDaily
                    daily.tvAvPrice.text = "奖池8000万"
                    daily.tvAvGet.visibility = View.VISIBLE
                    // Status 6 hides the daily row, its divider and the large average card
                    // together; every other status shows all three and fills them below.
                    if (controller.taskStatus == 6) {
                        daily.conAverage.visibility = View.GONE
                        daily.divider11.visibility = View.GONE
                        controller.mFragment.welfareBinding!!.welfareAverage.conAverageCard.visibility = View.GONE
                    } else {
                        daily.conAverage.visibility = View.VISIBLE
                        daily.divider11.visibility = View.VISIBLE
                        controller.mFragment.welfareBinding!!.welfareAverage.conAverageCard.visibility = View.VISIBLE
                        // The first when fills the compact row in the daily card, and the second
                        // fills the large average card; both switch on the same stored status.
                        when (controller.taskStatus) {
                            1 -> {
                                daily.tvAvTag.text = "奖池持续累加中"
                                controller.mFragment.styleButton(1, "立即参与", daily.tvAvGet)
                            }

                            2 -> {
                                daily.tvAvTag.text = "再打卡${7 - hasDone}天获得平分资格"
                                controller.mFragment.styleButton(1, "去打卡", daily.tvAvGet)
                            }

                            3 -> {
                                daily.tvAvTag.text = "再打卡${7 - hasDone}天获得平分资格"
                                controller.mFragment.styleButton(3, "去看看", daily.tvAvGet)
                            }

                            4 -> {
                                daily.tvAvTag.text = "明日10点开奖后可领取奖励"
                                controller.mFragment.styleButton(3, "去看看", daily.tvAvGet)
                            }

                            5 -> {
                                daily.tvAvTag.text = "奖励今晚23:59过期，请及时领取"
                                controller.mFragment.styleButton(1, "立即领取", daily.tvAvGet)
                            }
                        }
                        // Statuses outside 1 to 6 leave the average card's texts and visibilities
                        // as the last update set them.
                        val average = controller.mFragment.welfareBinding!!.welfareAverage
                        when (controller.taskStatus) {
                            1 -> {
                                average.tvAverageTitle.text = "平分"
                                average.tvAverageTag.text = "已经有${detail.people_number}万人参与活动"
                                average.tvAveragePrice.visibility = View.VISIBLE
                                average.tvAverageGold.visibility = View.VISIBLE
                                average.imgGo.visibility = View.VISIBLE
                                average.tvGetAverage.visibility = View.GONE
                            }

                            2 -> {
                                average.tvAverageTitle.text = "今日打卡任务待完成"
                                average.tvAverageTag.text = "再打卡${7 - hasDone}天可平分奖励"
                                average.tvAveragePrice.visibility = View.GONE
                                average.tvAverageGold.visibility = View.GONE
                                average.imgGo.visibility = View.GONE
                                average.tvGetAverage.visibility = View.VISIBLE
                                controller.mFragment.styleButton(1, "去打卡", average.tvGetAverage)
                            }

                            3 -> {
                                average.tvAverageTitle.text = "连续打卡7天平分80,000,000金币"
                                // Shrinks the title to 13sp only when fontScale equals 1.3f
                                // exactly; at every other scale the title keeps its current size.
                                if (controller.mFragment.resources.configuration.fontScale == 1.3f) {
                                    //设置字体大小 单位sp
                                    average.tvAverageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                                }
                                average.tvAverageTag.text = "再打卡${7 - hasDone}天可平分奖励"
                                average.tvAveragePrice.visibility = View.GONE
                                average.tvAverageGold.visibility = View.GONE
                                average.imgGo.visibility = View.VISIBLE
                                average.tvGetAverage.visibility = View.GONE
                            }

                            4 -> {
                                average.tvAverageTitle.text = "已获得奖池平分资格"
                                average.tvAverageTag.text = "明日10点开奖后可领取奖励"
                                average.tvAveragePrice.visibility = View.GONE
                                average.tvAverageGold.visibility = View.GONE
                                average.imgGo.visibility = View.VISIBLE
                                average.tvGetAverage.visibility = View.GONE
                            }

                            5, 6 -> {
                                // Both branches set an explicit size, so a size left on the shared
                                // title view by the status 3 branch is overwritten here.
                                if (controller.mFragment.resources.configuration.fontScale > 1f) {
                                    average.tvAverageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                                } else {
                                    average.tvAverageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                }
                                average.tvAverageTitle.text = "恭喜平分${detail.award}金币奖励"
                                average.tvAverageTag.text = "共${detail.people_number}万人获得平分资格"
                                average.tvAveragePrice.visibility = View.GONE
                                average.tvAverageGold.visibility = View.GONE
                                average.imgGo.visibility = View.GONE
                                average.tvGetAverage.visibility = View.VISIBLE
                                controller.mFragment.styleButton(1, "立即领取", average.tvGetAverage)
                            }
                        }
                    }
                }
            }
        }

        val treasureTask = WelfareTaskUpdater {
            val task = it as GoldTask?
            val controller = Controllers.welfare()
            if (task == null) {
                controller.mFragment.welfareBinding!!.welfareDaily.conNine.visibility = View.GONE
                controller.mFragment.welfareBinding!!.welfareDaily.dividerNine.visibility = View.GONE
            } else {
                controller.mFragment.welfareBinding!!.welfareDaily.conNine.visibility = View.VISIBLE
                controller.mFragment.welfareBinding!!.welfareDaily.dividerNine.visibility = View.VISIBLE
                val daily = controller.mFragment.welfareBinding!!.welfareDaily
                // Cleared before the detail check, so a task without detail shows empty text
                // rather than values from an earlier update.
                daily.tvNinePrice.text = ""
                daily.tvNineTag.text = ""
                // Only the presence of a GoldTask115 detail matters; none of its fields are read.
                // A detail of another type throws ClassCastException.
                if (task.detail as GoldTask115? != null) {
                    val num = task.base_award.toInt().toString()
                    daily.tvNinePrice.text = num
                    daily.tvNineTag.text = "金币夺宝最高${num}金币"
                }
            }
        }

        val moneyTask = WelfareTaskUpdater {
            // A null argument returns without touching the views, so the money labels keep their
            // previous values.
            val money = it as UserMoney? ?: return@WelfareTaskUpdater
            // Unlike the other updaters, this one reads the nullable fragment and returns quietly
            // when the binding is gone.
            val binding = Controllers.welfare().fragment?.welfareBinding ?: return@WelfareTaskUpdater
            binding.tvSyNumber.text = money.gold.toString()
            // Two decimals in the default locale, e.g. 1.5 is shown as "1.50".
            binding.tvXjNumber.text = String.format("%.2f", money.money)
        }

        val additionCardTask = WelfareTaskUpdater {
            // The cast is unchecked, so element types are only checked when each element is used
            // in the loop.
            @Suppress("UNCHECKED_CAST")
            val list = it as ArrayList<GoldBonusCardPer?>?
            val controller = Controllers.welfare()
            if (list == null) {
                controller.mFragment.welfareBinding!!.welfareAddition.additionLayout.visibility = View.GONE
            } else {
                val additionCard = controller.mFragment.welfareBinding!!.welfareAddition
                additionCard.additionLayout.visibility = View.VISIBLE
                // All three slots are hidden first, so a slot whose id is missing from the list
                // stays hidden; if an id repeats, the later item overwrites the earlier one.
                additionCard.conTop.visibility = View.GONE
                additionCard.conSecond.visibility = View.GONE
                additionCard.conThird.visibility = View.GONE
                for (item in list) {
                    val per = item!!
                    // The id picks slot 1, 2 or 3; items with any other id are skipped.
                    when (per.id) {
                        1 -> {
                            additionCard.conTop.visibility = View.VISIBLE
                            // The limit label is built by LimitTextFormatter from per.limit with
                            // the given prefix and suffix.
                            val limitText = LimitTextFormatter.format(per.limit, "限", "次")
                            additionCard.tvOnce.text = limitText
                            additionCard.tv20Title.text = per.name
                            additionCard.tvxianjin.text = String.format("￥%.2f 现金收益", per.price)
                            additionCard.tvxj1.text = String.format("￥%.2f", per.oprice)
                            // The strike-through flag is ORed in so other paint flags survive;
                            // applying it again on later updates changes nothing.
                            additionCard.tvxj1.paintFlags =
                                additionCard.tvxj1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            val root = additionCard.root
                            val icon = per.icon
                            // An empty icon skips the load, so the image view keeps whatever it
                            // showed before.
                            if (icon.isNotEmpty()) {
                                // Glide loads the icon with the root view's context,
                                // centre-cropped, shows the error mipmap on failure, and also
                                // applies the options ImageOptions.of builds from an
                                // ImageTransform.
                                com.bumptech.glide.Glide.with(root.context)
                                    .load(icon)
                                    .error(R.mipmap.item_image_error)
                                    .centerCrop()
                                    .apply(ImageOptions.of(ImageTransform()))
                                    .into(additionCard.img20)
                            }
                            // 设置点击事件
                            val listener = BonusCardClickListener(controller, per, 0)
                            // The listener gets the controller, this card and slot index 0. Each
                            // update replaces the previous listener. Unlike slots 2 and 3, this
                            // button's visibility is never changed.
                            additionCard.tvLianGet.setOnClickListener(listener)
                        }

                        2 -> {
                            additionCard.conSecond.visibility = View.VISIBLE
                            additionCard.tvOnceSecond.text = String.format("特价%s折", per.discount)
                            additionCard.tv20TitleSecond.text = per.name
                            additionCard.tvxianjinSecond.text = String.format("￥%.2f 现金收益", per.price)
                            additionCard.tvxj1Second.text = String.format("￥%.2f", per.oprice)
                            additionCard.tvxj1Second.paintFlags =
                                additionCard.tvxj1Second.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            val root = additionCard.root
                            val icon = per.icon
                            if (icon.isNotEmpty()) {
                                com.bumptech.glide.Glide.with(root.context)
                                    .load(icon)
                                    .error(R.mipmap.item_image_error)
                                    .centerCrop()
                                    .apply(ImageOptions.of(ImageTransform()))
                                    .into(additionCard.img20Second)
                            }
                            // The button shows only when both stock and limit are nonzero, e.g.
                            // stock 5 with limit 0 hides it.
                            additionCard.tvLianGetSecond.visibility =
                                if (per.stock != 0 && per.limit != 0) View.VISIBLE else View.GONE
                            // 设置点击事件
                            additionCard.tvLianGetSecond.setOnClickListener(BonusCardClickListener(controller, per, 1))
                        }

                        3 -> {
                            additionCard.conThird.visibility = View.VISIBLE
                            additionCard.tvOnceThird.text = String.format("特价%s折", per.discount)
                            additionCard.tv20TitleThird.text = per.name
                            additionCard.tvxianjinThird.text = String.format("￥%.2f 现金收益", per.price)
                            additionCard.tvxj1Third.text = String.format("￥%.2f", per.oprice)
                            additionCard.tvxj1Third.paintFlags =
                                additionCard.tvxj1Third.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            val root = additionCard.root
                            val icon = per.icon
                            if (icon.isNotEmpty()) {
                                com.bumptech.glide.Glide.with(root.context)
                                    .load(icon)
                                    .error(R.mipmap.item_image_error)
                                    .centerCrop()
                                    .apply(ImageOptions.of(ImageTransform()))
                                    .into(additionCard.img20Third)
                            }
                            // Same rule as the second slot: the button is hidden when either stock
                            // or limit is 0.
                            additionCard.tvLianGetThird.visibility =
                                if (per.stock != 0 && per.limit != 0) View.VISIBLE else View.GONE
                            // 设置点击事件
                            additionCard.tvLianGetThird.setOnClickListener(BonusCardClickListener(controller, per, 2))
                        }
                    }
                }
            }
        }

        val newUserTask = WelfareTaskUpdater {
            val task = it as GoldTask?
            val controller = Controllers.welfare()
            if (task == null) {
                controller.mFragment.welfareBinding!!.welfareNew.conXsjm.visibility = View.GONE
            } else {
                // needRefresh acts as a one-shot trigger. The dialog opens once and the flag is
                // cleared, so later updates skip it until something sets the flag again.
                if (controller.needRefresh) {
                    controller.showNewUserDialog()
                    controller.needRefresh = false
                }
                val newUser = controller.mFragment.welfareBinding!!.welfareNew
                newUser.conXsjm.visibility = View.VISIBLE
                newUser.tvXsjm.text = task.name
                newUser.tvXsjmPrice.text = task.award_show
                val detail = task.detail as GoldTask116?
                if (detail != null) {
                    val award = detail.award
                    if (award != null) {
                        // The step shown is one past what XsjmAdapter.currentStep returns. For
                        // example, a return of 2 with 7 awards reads "(3/7)".
                        val picked = XsjmAdapter.currentStep(award) + 1
                        val newUserBinding = controller.mFragment.welfareBinding!!.welfareNew
                        newUserBinding.tvXsjmTag.text = "${detail.str}（${picked}/${award.size}）"
                        val rvXsjm = newUserBinding.cyXsjmDay
                        var adapter = rvXsjm.adapter as XsjmAdapter?
                        val listener = controller.xsjmClickListener
                        // First-time setup runs only while the RecyclerView has no adapter. The
                        // layout manager's span count is fixed to this first award size.
                        if (adapter == null) {
                            rvXsjm.layoutManager =
                                GridLayoutManager(controller.mFragment.requireContext(), award.size)
                            adapter = XsjmAdapter()
                            // The large-font choice is read once when the adapter is made, so a
                            // later font-scale change is not applied to this adapter.
                            adapter.fontLarge = controller.mFragment.resources.configuration.fontScale > 1f
                            rvXsjm.adapter = adapter
                            adapter.clickListener = listener
                            // The observer is added only when the adapter is first created, so
                            // repeated updates do not stack observers. It lives as long as the
                            // fragment's view.
                            AppStore.xsjmLiveData.observe(controller.mFragment.viewLifecycleOwner) { _ ->
                                newUserBinding.cyXsjmDay.adapter?.notifyDataSetChanged()
                            }
                        }
                        // Items are replaced on every update, whether or not the adapter was just
                        // created.
                        adapter.items.clear()
                        adapter.items.addAll(award)
                        adapter.notifyDataSetChanged()
                        // The container and the RecyclerView share the controller's listener, so a
                        // tap on either goes to the same handler.
                        newUserBinding.conXsjm.setOnClickListener(listener)
                        rvXsjm.setOnClickListener(listener)
                    }
                }
            }
            // This check runs for every non-null task, separately from needRefresh, and uses a
            // stored SpStore key as a marker.
            if (task != null) {
                val shown: String = SpStore.getInstance("").sp.getString("inWelfareShowXsDialog", "")
                // The dialog opens only while the key has never been written, i.e. the read
                // returns its default. After the put below, this path never opens it again.
                if (shown == "") {
                    Controllers.welfare().showNewUserDialog()
                    SpStore.getInstance("").put("inWelfareShowXsDialog", "inWelfareShowXsDialog")
                }
            }
        }

        // 阶段：1 累计中，2 可领取，3 明日再来
        val watchTask = WelfareTaskUpdater {
            val task = it as GoldTask?
            val controller = Controllers.welfare()
            if (task == null) {
                // handleStep is called in both branches. In the non-null branch it runs last,
                // after the visibility, texts and button are updated.
                controller.mFragment.handleStep()
                controller.mFragment.welfareBinding!!.welfareNew.tvWatchVideo.visibility = View.GONE
            } else {
                controller.mFragment.welfareBinding!!.welfareNew.tvWatchVideo.visibility = View.VISIBLE
                val newUser = controller.mFragment.welfareBinding!!.welfareNew
                val detail = task.detail as GoldTask109?
                if (detail != null) {
                    newUser.tvWatchPrice.text = task.base_award.toInt().toString()
                    newUser.tvWatch.text = detail.str
                    // The count label hides when str is empty.
                    newUser.tvWatchCount.visibility = if (detail.str.isEmpty()) View.GONE else View.VISIBLE
                    // Stage 3 is the default. It stays 3 when schedule is null or when no entry
                    // has status 0.
                    controller.stage = 3
                    val schedule = detail.schedule
                    if (schedule != null) {
                        // The schedule is copied into a fresh list, and a new DayLineAdapter
                        // replaces the old one on every update, unlike the reused adapters of the
                        // other cards.
                        val list = ArrayList<GoldTask109Per>().apply { addAll(schedule) }
                        val adapter = DayLineAdapter(list)
                        newUser.cyWatchDay.adapter = adapter
                        adapter.times = detail.times
                        // The first entry still at status 0 sets the target. For example, times 25
                        // against a threshold of 30 gives stage 1, and times 30 or more gives
                        // stage 2.
                        val per = schedule.firstOrNull { item -> item.status == 0 }
                        if (per != null) {
                            controller.stage = if (detail.times >= per.times) 2 else 1
                        }
                    }
                    when (controller.stage) {
                        1 -> controller.mFragment.styleButton(3, "累计中", newUser.tvWatchGet)
                        2 -> controller.mFragment.styleButton(1, "立即领取", newUser.tvWatchGet)
                        3 -> controller.mFragment.styleButton(2, "明日再来", newUser.tvWatchGet)
                    }
                }
                controller.mFragment.handleStep()
            }
        }

        val lianFanTask = WelfareTaskUpdater {
            val task = it as GoldTask?
            val controller = Controllers.welfare()
            if (task == null) {
                controller.mFragment.welfareBinding!!.welfareDaily.conLianFan.visibility = View.GONE
            } else {
                controller.mFragment.welfareBinding!!.welfareDaily.conLianFan.visibility = View.VISIBLE
                val daily = controller.mFragment.welfareBinding!!.welfareDaily
                val detail = task.detail as GoldTask111?
                if (detail != null) {
                    daily.tvLianFanPrice.text = task.base_award.toInt().toString()
                    daily.tvLianFanTag.text = detail.str
                    daily.tvLianFanTag1.text = detail.str1
                    val rvLianFan = daily.cyLianFanDay
                    // This uses the same pattern as lianDayTask, but the adapter is created with
                    // mode 1 and the lianFan item callback.
                    if (rvLianFan.adapter == null) {
                        rvLianFan.adapter = LianDayAdapter(1, lianFanItemCallback)
                    }
                    if (detail.schedule != null) {
                        rvLianFan.layoutManager =
                            GridLayoutManager(controller.mFragment.requireContext(), detail.schedule!!.size)
                        val adapter = rvLianFan.adapter as LianDayAdapter
                        val schedule = detail.schedule!!
                        adapter.items.clear()
                        adapter.items.addAll(schedule)
                        adapter.notifyDataSetChanged()
                    }
                    // As in lianDayTask, a status outside 1 to 3 leaves the button's previous
                    // style in place.
                    when (detail.status) {
                        1 -> controller.mFragment.styleButton(3, "累计中", daily.tvLianFanGet)
                        2 -> controller.mFragment.styleButton(1, "立即领取", daily.tvLianFanGet)
                        3 -> controller.mFragment.styleButton(2, "明日再来", daily.tvLianFanGet)
                    }
                }
            }
        }
        // 每日金币：一档一张卡，看剧时长到了可领（1），领过（2），累计中（3）
        val dailyBiTask = WelfareTaskUpdater {
            // A null task returns early and leaves the card as it was, rather than hiding it as
            // most other updaters do.
            val task = it as GoldTask? ?: return@WelfareTaskUpdater
            val controller = Controllers.welfare()
            val daily = controller.mFragment.welfareBinding!!.welfareDaily
            // A missing detail or award list also returns before any view is touched, including
            // the price label.
            val award = (task.detail as GoldTask101?)?.award ?: return@WelfareTaskUpdater
            daily.tvXjPrice.text = task.award_show
            // This updater never creates the adapter; the cast needs a DailyBiAdapter to be
            // installed on cyDailyBi already.
            val adapter = daily.cyDailyBi.adapter as DailyBiAdapter
            adapter.items.clear()
            // Each status maps to a card state: 1 becomes 1, 4 becomes 2 and anything else becomes
            // 3. Every card carries award_show, so statuses [4, 1, 0] become cards [2, 1, 3].
            award.forEach { per -> adapter.items.add(TurnCardItem(if (per.status == 1) 1 else if (per.status == 4) 2 else 3, task.award_show)) }
            adapter.notifyDataSetChanged()
            // Checks run in order: any claimable card wins, then all claimed, then accumulating.
            // An empty award list fails any but passes all, so it gets the style 2 button.
            when {
                award.any { per -> per.status == 1 } -> controller.mFragment.styleButton(1, "立即领取", daily.tvXjGet)
                award.all { per -> per.status == 4 } -> controller.mFragment.styleButton(2, "明日再来", daily.tvXjGet)
                else -> controller.mFragment.styleButton(3, "累计中", daily.tvXjGet)
            }
        }

        // 预约提醒：status 2 已预约
        val orderTask = WelfareTaskUpdater {
            // A null task returns without changing the card.
            val task = it as GoldTask? ?: return@WelfareTaskUpdater
            val controller = Controllers.welfare()
            val daily = controller.mFragment.welfareBinding!!.welfareDaily
            daily.tvYyPrice.text = task.award_show
            // The price is set before this check, so a missing detail updates the price but leaves
            // the button styled as before.
            val detail = task.detail as GoldTask102Per? ?: return@WelfareTaskUpdater
            // Only status 2 gets style 2; every other status gets style 1.
            if (detail.status == 2) controller.mFragment.styleButton(2, "已预约", daily.tvYyGet)
            else controller.mFragment.styleButton(1, "去预约", daily.tvYyGet)
        }

        // Each of these callbacks only casts its argument to TurnCardItem and does nothing else;
        // an argument of another type throws ClassCastException.
        val lianDayItemCallback = WelfareTaskUpdater { it as TurnCardItem }
        val lianFanItemCallback = WelfareTaskUpdater { it as TurnCardItem }
        val idleItemCallback = WelfareTaskUpdater { it as TurnCardItem }
    }
}
