package com.kq.bjmfdj.ui.search

import android.os.Bundle
import android.view.KeyEvent
import com.kq.bjmfdj.base.BaseActivity
import com.sh.jgdj.R
import app.drama.ContentType

class SearchActivity : BaseActivity() {

    var searchFragment: SearchFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // 传入 orgType 时使用 Story 类型，否则使用 DJ 类型
        searchFragment = if (intent.getStringExtra("orgType") != null) {
            SearchFragment(ContentType.Story)
        } else {
            SearchFragment(ContentType.DJ)
        }

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the previous one in the container, and that one is the search fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, searchFragment!!)
                .commitNow()
        } else {
            searchFragment = supportFragmentManager.findFragmentById(R.id.container) as SearchFragment?
        }
    }

    /**
     * Back first clears the search text; the key goes to the default handling only when
     * clearSearchText returns false or there is no fragment.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchFragment?.clearSearchText() == true) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
