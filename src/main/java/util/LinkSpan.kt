package util

import android.app.AlertDialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sh.jgdj.R

/**
 * 《活动规则》 link on the welfare tab: shows the activity rules. The colour comes from the
 * ForegroundColorSpan set next to it.
 */
class LinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        AlertDialog.Builder(widget.context)
            .setTitle(R.string.welfare_rule_title)
            .setMessage(R.string.welfare_rule_content)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
