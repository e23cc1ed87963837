package com.kq.bjmfdj.ui.continue_watch.page

import app.drama.ContentType
import x6.DramaAdapter
import y6.DramaManager

/** The rows of one My-tab history page; type is the content the page lists. */
class ContinuePageListAdapter(var type: ContentType) : DramaAdapter(1, DramaManager.instance)
