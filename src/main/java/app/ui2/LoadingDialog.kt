package app.ui2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welrora.xzwy.R

/**
 * Only one loading dialog exists at a time. It is held statically in the companion object.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.LoadDialogStyle) {

    object LoadingDialogs {
        @JvmStatic fun dismiss() {
            if (dialog?.isShowing == true) {
                dialog!!.dismiss()
            }
            dialog = null
            builder = null
        }

        @JvmStatic fun showMessage(context: Context, message: String?) {
            // If a dialog is already visible, only its text changes. Otherwise a new dialog is
            // shown.
            if (dialog?.isShowing == true) {
                builder?.msgText?.text = message
            } else {
                showLoadingText(context, message)
            }
        }

        @JvmStatic fun updateMessage(text: String) {
            if (dialog?.isShowing == true) {
                builder?.msgText?.text = text
            }
        }

        @JvmStatic fun showLoading(context: Context) {
            // Dismissing first means a second call never leaves an earlier dialog on screen with
            // no reference to it.
            dismiss()
            builder = Builder(context).also { it.message = context.getString(R.string.loading) }
            dialog = builder!!.build()
            dialog!!.show()

        }

        @JvmStatic fun showLoadingRes(context: Context, resId: Int) {
            dismiss()
            builder = Builder(context).also { it.message = context.getString(resId) }
            dialog = builder!!.build()
            dialog!!.show()
        }

        @JvmStatic fun showLoadingText(context: Context, message: String?) {
            dismiss()
            builder = Builder(context).also { it.message = message }
            dialog = builder!!.build()
            dialog!!.show()
        }
    }

    companion object {
        var builder: Builder? = null
        @JvmField var dialog: LoadingDialog? = null

        /** The screens' short forms, LoadingDialog.showLoading(context) and LoadingDialog.dismiss(). */
        @JvmStatic
        fun showLoading(context: Context) = LoadingDialogs.showLoading(context)

        fun dismiss() = LoadingDialogs.dismiss()

        /** The record list's form with a string resource: LoadingDialogs.showLoadingRes. */
        fun showLoadingRes(context: Context, resId: Int) = LoadingDialogs.showLoadingRes(context, resId)
        /** The competition writing screen's name for showLoading. */
        fun show(context: Context) = LoadingDialogs.showLoading(context)
        /** The dictation screen's form with a message: LoadingDialog.Companion.showLoading(context, R.string.x). */
        fun showLoading(context: Context, resId: Int) = LoadingDialogs.showLoadingRes(context, resId)

        /** The dictation observers' forms: a new text on the shown dialog, and closing it. */
        fun show(message: String) = LoadingDialogs.updateMessage(message)

        fun hide() = LoadingDialogs.dismiss()

        /** The feedback screen's name for the same helpers: LoadingDialog.Loader.showLoading(context). */
        @JvmField val Loader = LoadingDialogs

        /** The getter Java callers use besides the field (LoadingDialog.dialog). */
        fun getDialog(): LoadingDialog? = dialog

        /**
         * What the Java helpers read into an unused local before calling LoadingDialogs (LoadingDialog was a Kotlin
         * object there); the shown dialog itself is [dialog].
         */
        @JvmField val INSTANCE: LoadingDialog? = null

        /** The Java helpers' other forms of [LoadingDialogs]: LoadingDialog.INSTANCE.getLoadingDialogs() and LoadingDialog.dialogs. */
        @JvmStatic fun getLoadingDialogs() = LoadingDialogs

        @JvmField val dialogs = LoadingDialogs
    }

    class Builder
        (val context: Context) {

        var message: String? = null
        val cancelable = true
        // This is set only inside build(), so reading it before build() throws.
        lateinit var msgText: TextView

        fun build(): LoadingDialog {
            val layout = LayoutInflater.from(context).inflate(R.layout.loading_view, null)
            val dialog = LoadingDialog(context)
            msgText = layout.findViewById<View>(R.id.tv_message) as TextView
            if (cancelable) {
                msgText.text = message

            } else {
                msgText.visibility = View.GONE
            }
            dialog.setContentView(layout)
            // Back and outside touches never close it. Only LoadingDialogs.dismiss() does.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }
}
