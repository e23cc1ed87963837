/*
 * Shows the daily welfare rows in a sorted order that depends on whether each task is done.
 * bindTasks builds a TaskNode for each task that is present and uses refreshCompletion to pick its
 * chain. insertSorted then links the node into the pending or done chain by sort. relayout walks
 * both chains and re-anchors every row view under inflated dividers through ConstraintLayout
 * topToBottom. updateTask patches one node by base_id and moves it to the other chain when its
 * completion flips. dailyWelfareBinding must be set before any binding, and dividers appear only
 * while welfareFragment is added.
 */
package app.welfare

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.kq.bjmfdj.data.GoldBaseData
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask100
import com.kq.bjmfdj.data.GoldTask101
import com.kq.bjmfdj.data.GoldTask101Per
import com.kq.bjmfdj.data.GoldTask102
import com.kq.bjmfdj.data.GoldTask102Per
import com.kq.bjmfdj.data.GoldTask103
import com.kq.bjmfdj.data.GoldTask113
import com.kq.bjmfdj.data.GoldTaskAll
import com.kq.bjmfdj.databinding.LayoutDailyWelfareBinding
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import com.sh.jgdj.R
import app.tasks.LimitTextFormatter
import app.node.TaskNode
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 每日福利任务列表：节点状态计算、双链插入、view 位置重排、按 cmd 事件增量刷新。
 *
 * 列表结构：pendingHead / doneHead 双链，pending 段在前 done 段在后，
 * 段内从 head 沿 prev 方向按 GoldBaseData.sort 从小到大排列。
 * refreshCompletion 按子任务 detail 字段判定每条 completed。
 */
class DailyWelfareTaskList {

    companion object {
        /** 共享实例，首次访问时创建。 */
        val lazyInstance = lazy { DailyWelfareTaskList() }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        fun getInstance(): DailyWelfareTaskList = lazyInstance.value

        /** 把 GoldTaskAll 的各任务绑到 dailyWelfareBinding 对应行，然后重排一次。 */
        fun bindTasks(list: DailyWelfareTaskList, all: GoldTaskAll) {
            // Clearing both heads drops every earlier node; old divider views stay until the
            // relayout call at the end detaches them.
            list.pendingHead = null
            list.doneHead = null
            // Binding order decides ties: a later row with the same sort lands after earlier ones.
            list.bindTask(list.dailyWelfareBinding.conQd, all.task_100)
            list.bindTask(list.dailyWelfareBinding.conDjBi, all.task_101)
            list.bindTask(list.dailyWelfareBinding.conXsp, all.task_102)
            list.bindTask(list.dailyWelfareBinding.conFk, all.task_103)
            list.bindTask(list.dailyWelfareBinding.conFd, all.task_104)
            list.bindTask(list.dailyWelfareBinding.conLianWatch, all.task_110)
            list.bindTask(list.dailyWelfareBinding.conLianFan, all.task_111)
            list.bindTask(list.dailyWelfareBinding.conYy, all.task_112)
            list.bindTask(list.dailyWelfareBinding.conLucky, all.task_113)
            list.bindTask(list.dailyWelfareBinding.conAverage, all.task_114)
            list.bindTask(list.dailyWelfareBinding.conNine, all.task_115)
            list.relayout()
        }

        /**
         * 按 base_id 与 detail 字段重算 node.completed（决定双链段归属）：
         *  - 100：status == 1
         *  - 101：award 取出的那一项 status == 4
         *  - 102：schedule == award.size
         *  - 103：last_time + interval_duration 小时仍晚于当前时间
         *  - 112：status == 2
         *  - 113：residue_times == 0
         *  其它 base_id 视为未完成。
         */
        fun refreshCompletion (node:TaskNode) {
            // Reset first so every early return below, such as a null detail or award, leaves the
            // node in the pending chain.
            node.completed = false
            val taskData = node.data as GoldBaseData? ?: return
            when (taskData.base_id) {
                100 -> {
                    val data = ((taskData as GoldTask).detail as GoldTask100?) ?: return
                    node.completed = data.status==1
                }
                101 -> {
                    val data = ((taskData as GoldTask).detail as GoldTask101?) ?: return
                    val award = data.award ?: return
                    val perTask= LimitTextFormatter.getItem(award, 1)
                    perTask as GoldTask101Per
                    node.completed = perTask.status==4
                }
                102 -> {
                    val data = ((taskData as GoldTask).detail as GoldTask102?) ?: return
                    val award = data.award ?: return
                    node.completed = data.schedule==award.size
                }
                112 -> {
                    val data = ((taskData as GoldTask).detail as GoldTask102Per?) ?: return
                    node.completed = data.status==2
                }
                113 -> {
                    val data = ((taskData as GoldTask).detail as GoldTask113?) ?: return
                    node.completed = data.residue_times==0
                }
                103 -> {
                    val data = ((taskData as GoldTask).detail as GoldTask103?) ?: return
                    data.last_time?.run {
                        val time = LocalDateTime.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        // With interval_duration 2 and last_time 10:00, at 11:00 the cutoff is
                        // 09:00, earlier than last_time, so the task counts as done. At 12:30 the
                        // cutoff 10:30 is not earlier, so it is pending again. A last_time not
                        // matching the pattern makes parse throw.
                        val now = LocalDateTime.now().plusHours(-data.interval_duration.toLong())

                        node.completed = now.compareTo(time)<0
                    }
                }
                else -> return
            }
        }

        /** 按 base_id 从 head 沿 prev 在一段链里查找 node（不跨段） */
        fun findById (head: TaskNode?, base_idx: Int): TaskNode? {
            var current = head?:return null
            while (true) {
                // Every node's data must be a non-null GoldBaseData or this cast throws; the loop
                // ends on a match or at the segment's tail.
                val task = (current.data) as GoldBaseData

                if (task.base_id == base_idx) return current
                val next = current.prev
                if (next==null) return null
                else current = next
            }
        }
    }


    /**
     * updateTask handles only these base_ids; any other cmd is ignored.
     */
    val taskIds = setOf(100,101,102,103,112,113)
    /** 仅用于往 fragment 布局里加 / 移除 divider view。 */
    var welfareFragment: WelfareFragment? = null
    /**
     * Must be assigned before bindTasks or relayout run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dailyWelfareBinding: LayoutDailyWelfareBinding

    /** The task list from the server; a null list leaves the rows as they are. */
    fun onTaskAll(all: GoldTaskAll?) {
        if (all != null) bindTasks(this, all)
    }

    //双链
    var pendingHead: TaskNode? = null
    var doneHead: TaskNode? = null

    /** 防止 relayout 重入。 */
    var relayouting: Boolean = false
    /**
     * Every divider added by insertDivider is recorded here so the next relayout can detach it.
     */
    val dividerViews = ArrayList<View>()

    /**
     * 在 anchor 下方插入一条 divider（layout_divider），再把 toTask 的 view 锚到 divider 底部。
     * fragment 为空或未 attach 时什么都不做。
     */
    fun insertDivider (anchor: TaskNode, toTask: TaskNode) {
        val anchorView = anchor.view as View
        val view = welfareFragment?.run {
            if (!isAdded) return@run null

            // Inflating against the root without attaching gives the divider ConstraintLayout
            // params, which the cast needs, and the generated id lets the next row anchor to it.
            layoutInflater.inflate(R.layout.layout_divider,welfareBinding!!.welfareDaily.root,false).apply {
                id = View.generateViewId()
                (layoutParams as LayoutParams).topToBottom = anchorView.id
                welfareBinding!!.welfareDaily.root.addView(this)
                dividerViews.add(this)
            }
        } ?: return

        (toTask.view as View).layoutParams = (toTask.view as View).layoutParams.apply {
            // Reassigning layoutParams makes the new anchor take effect; when no divider was made,
            // toTask keeps its previous anchor.
            this as LayoutParams
            topToBottom = view.id
        }
    }

    /**
     * Places newNode in the chain chosen by its completed flag, starting from afterId or that
     * chain's head, and an empty chain simply takes newNode as head. newNode should carry no
     * links. Example with chain 1,3,5 and new sort 4: head 1 and its prev 3 are both not above 4,
     * so recursion moves to 3. Then 3's prev 5 is above 4, so 4 goes between 3 and 5. A new sort 0
     * is linked on the head's next side and becomes head.
     */
    fun insertSorted (newNode: TaskNode,  afterId: TaskNode?) {
        var current = afterId
        if (newNode.completed) {
            val head = doneHead?:run {
                doneHead = newNode
                return
            }
            if (current==null) current = head
        }

        if (newNode.completed.not()) {
            val head = pendingHead?:run {
                pendingHead = newNode
                return
            }
            if (current==null) current = head
        }

        // If the node or the chosen start has no data, the node is left out of both chains.
        val obj = newNode.data as GoldBaseData?
        if (obj==null||current==null) return
        val big = current.data as GoldBaseData? ?: return

        //当前比较对象的 sort比 obj的要大
        if (big.sort>obj.sort) {

            //后面可能还有 sort 不小于 obj 的节点
            val next = current.next
            // From the head, next is null, so a smaller sort is linked right here; walking along
            // next only matters when starting below the head.
            if (next!=null && (next.data as GoldBaseData).sort >=obj.sort){
                insertSorted(newNode, current.next)
                return
            }

            current.next?.let {
                it.prev = newNode
                newNode.next = it
            }

            current.next = newNode
            newNode.prev = current

            // newNode now sits on the head's next side, so it becomes that segment's head.
            if (current==pendingHead) pendingHead = newNode
            else if (current==doneHead) doneHead = newNode
        }
        //当前比较对象的 sort不比 obj的大
        else {
            //前面可能还有 sort 不大于 obj 的节点
            val prev = current.prev
            // Equal sorts keep walking along prev, so a new node goes after all nodes with the
            // same sort.
            if (prev!=null && (prev.data as GoldBaseData).sort <=obj.sort) {
                insertSorted(newNode, current.prev)
                return
            }

            current.prev?.let {
                it.next = newNode
                newNode.prev = it
            }

            // The head is unchanged here because newNode lands on the larger-sort side of current.
            current.prev = newNode
            newNode.next = current
        }
    }



    fun unlink (node: TaskNode) {
        // Joins both neighbours; if node was a head, its prev (the next larger sort, or null when
        // it was alone) becomes head.
        node.prev?.next = node.next

        node.next?.prev = node.prev
        if (node == doneHead) doneHead = node.prev
        if (node == pendingHead) pendingHead = node.prev

        // Clearing the links lets insertSorted treat the node as new.
        node.prev = null
        node.next = null
    }

    fun bindTask (view: View, task: GoldTask?) {
        // A null task hides the row and creates no node, so updateTask cannot find or show it
        // later.
        if (task==null) view.visibility = View.GONE
        else {
            view.visibility = View.VISIBLE
            val node = TaskNode()
            node.view = view
            node.data = task
            // Completion must be known before insertion because it picks the chain.
            refreshCompletion(node)
            insertSorted(newNode = node, afterId = null)

        }
    }

    /**
     * 按 cmd 事件增量刷新单条任务节点 data 并维护双链，然后重排视图位置。
     * task == null → visibility GONE + 解绑； task != null → 更新 data + completed + 视图显示 + 重排
     */
    fun updateTask (cmd:Int,task: GoldBaseData?) {
        // pending is searched first; done is searched only when pending has no match.
        if (cmd in taskIds) {
            var pending = findById(pendingHead,cmd)
            var done:TaskNode?=null
            if (pending==null) done = findById(doneHead,cmd)

            // The node is dropped from its chain, so later updates for this cmd find nothing until
            // bindTasks rebuilds the chains.
            if (task == null && (pending ?: done)!=null) {
                (pending?:done)?.apply {
                    (view as View).visibility = View.GONE
                    unlink(this)
                    relayout()
                }
            }
            else if (task != null && (pending ?: done)!=null) {
                (pending?:done)!!.apply {
                    (view as View).visibility = View.VISIBLE
                    // The node keeps its position unless its segment changes below, so a changed
                    // sort within the same segment does not reorder it.
                    data = task
                    //重新计算是否完成了指定任务
                    refreshCompletion(this)
                    //如果当前任务已经完成了,你却在未完成链找到了,那么重新插入
                    if (completed && findById(pendingHead,(data as GoldBaseData).base_id)!=null) {
                        // unlink clears the links and moves the old head before insertSorted puts
                        // the node in the other chain.
                        unlink(this)
                        insertSorted(this,null)
                    }
                    //如果当前任务未完成,你却在完成链找到了,那么重新插入
                    if (completed.not() && findById(doneHead,(data as GoldBaseData).base_id)!=null) {
                        unlink(this)
                        insertSorted(this,null)
                    }
                    relayout()

                }
            }

        }
    }

    /**
     * 移除旧 divider 后重新串起各任务行：
     *  - pending 段首行锚到 dailyWelfareBinding.topAnchor 底部
     *  - 同段相邻两行之间插一条 divider
     *  - pending 段末行与 done 段首行之间也插一条 divider
     */
    fun relayout () {
        // Set while re-anchoring so a nested call returns at once instead of adding dividers
        // twice.
        if (relayouting) return
        relayouting = true
        val view = welfareFragment
        // Dividers are detached only when the fragment and its binding exist, but the list is
        // cleared either way.
        for (dv in dividerViews) view?.welfareBinding?.run {
            welfareDaily.root.removeView(dv)
        }
        dividerViews.clear()

        var anchor:TaskNode? = null
        val pending = pendingHead
        if (pending!=null){
            (pending.view as View).apply {
                layoutParams = (layoutParams as LayoutParams).apply {
                    // The first pending row hangs under the bottom of tvTop.
                    topToBottom = dailyWelfareBinding.tvTop.id
                }
            }

            var next: TaskNode = pending
            while (true){
                // Walks from head along prev and puts each row under a new divider below the
                // previous row. The break stops at the tail, leaving next at the largest-sort
                // pending row.
                insertDivider(next, next.prev?:break)
                next = next.prev!!
            }
            anchor = next
        }

        val done = doneHead
        if (done!=null){
            // The done segment starts under the pending tail, or directly under topAnchor when
            // nothing is pending.
            if (anchor!=null) insertDivider(anchor, done)
            else (done.view as View).apply {
                layoutParams = (layoutParams as LayoutParams).apply { topToBottom = dailyWelfareBinding.tvTop.id }
            }
            var next: TaskNode = done
            while (true){
                // Same walk for the done segment; its tail is not needed afterwards.
                insertDivider(next, next.prev?:break)
                next = next.prev!!
            }
        }

        relayouting = false
    }
}
