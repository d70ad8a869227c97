/*
 * Single-method callback that BaseDialog subclasses implement to run the dialog's action.
 */
package app.ui.dialog2;

public interface DialogCallback {

        /**
         * dialog回调
         */
        void onAction();
}
