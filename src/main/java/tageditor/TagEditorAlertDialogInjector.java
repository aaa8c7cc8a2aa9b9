/*
 * Lets a component inject the fields of a TagEditorAlertDialog instance.
 */
package tageditor;

import com.simplecityapps.shuttle.ui.common.dialog.TagEditorAlertDialog;

public interface TagEditorAlertDialogInjector {
    void injectTagEditorAlertDialog(TagEditorAlertDialog tagEditorAlertDialog);
}
