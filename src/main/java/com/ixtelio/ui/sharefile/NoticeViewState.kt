package com.ixtelio.ui.sharefile

import com.ixtelio.view.NoticeView

/**
 * The screens here write `noticeView.state = …`: NoticeView has setState only.
 */
var NoticeView.state: Int
    get() = throw UnsupportedOperationException()
    set(value) = setState(value)
