/*
 * Runs one of three UI follow-ups chosen by kind, each with a target object and one argument;
 * kinds other than 6, 7 and 8 match no case and do nothing. Kind 6 closes the loading dialog,
 * shows the upload_succeed toast and passes a portrait path to the user view model. Kind 7 hands
 * SetPasswordActivity and the argument to SmsCodeSendErrorTask and runs it at once on the current
 * thread. Kind 8 shows a Bitmap as paper in WriteActivity's write view.
 */
package androidx.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.paging.PenBaseActivity;

import com.welrora.drameren.model.BookPaper;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.oss.OSSConfig;
import com.welrora.xzwy.room.entity.ScoreResultEntity;
import com.welrora.xzwy.room.entity.UserEntity;

import databinding.ActivityWriteBinding;
import databinding.DialogWritePlaybackBinding;


import java.io.File;
import java.util.ArrayList;

import app.playback.WritePlaybackDialog2;


import app.pen.common.UserSession;

import app.ui2.LoadingDialog;

import user.repository.UserViewModel;

import utils.ImageUtils;

import app.workbook.RecognitionResultUtils;

public final class o_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    @Override
    public final void run() {
        Object arg = this.c;
        Object target = this.b;
        switch (this.a) {
            case 6:
                {
                    EditUserInfoActivity activity = (EditUserInfoActivity) target;
                    String fileName = (String) arg;
                    LoadingDialog loadingDialog = LoadingDialog.dialog;
                    LoadingDialog.Companion.dismiss();
                    androidx.activity.ToastUtil.showToast(R.string.upload_succeed);
                    UserViewModel viewModel = activity.getViewModel();
                    String portraitImgPath = OSSConfig.INSTANCE.getPortraitImgPath();
                    UserEntity user = UserSession.user;
                    // The path joins the OSS portrait prefix, the user id, a slash and the file
                    // name, so prefix "p/", id 42 and "a.jpg" give "p/42/a.jpg".
                    String head = portraitImgPath + UserSession.Companion.getUserId() + "/" + fileName;
                    // Only the head value is filled in; the other three fields are sent as empty
                    // strings.
                    viewModel.updateUserInfo(head, "", "", "");
                    return;
                }
            case 7:
                {
                    new app.user.ui.SmsCodeSendErrorTask((SetPasswordActivity) target, arg).run();
                    return;
                }
            case 8:
                {
                    WriteActivity activity = (WriteActivity) target;
                    Bitmap bitmap = (Bitmap) arg;
                    ActivityWriteBinding binding = activity.getBinding();
                    // The width is read when this runs, so it is 0 if writeLayout has not been
                    // laid out yet.
                    int width = ((ActivityWriteBinding) activity.getBinding()).writeLayout.getWidth();
                    BookPaper bookPaper = activity.bookPaper;
                    // bookPaper is checked like a lateinit property: reading it before assignment
                    // throws UninitializedPropertyAccessException here, and nothing is drawn.
                    if (bookPaper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bookPaper");
                        throw null;
                    }
                    binding.writeView.showPaper(width, bitmap, bookPaper, null);
                    return;
                }
        }
    }

    /**
     * kind is the second parameter here, between target and arg.
     */
    public o_2(Object target, int kind, Object arg) {
        a = kind;
        b = target;
        c = arg;
    }
}
