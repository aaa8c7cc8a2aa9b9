/*
 * A dialog fragment whose TagEditorPresenter is assigned after construction.
 */
package com.simplecityapps.shuttle.ui.common.dialog

class TagEditorAlertDialog : Hilt_TagEditorAlertDialog() {
    lateinit var presenter: TagEditorPresenter
}
