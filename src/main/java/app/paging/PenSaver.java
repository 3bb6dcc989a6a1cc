/*
 * Handles the result of a pen check request for the activity's currentPen. On success it picks a
 * nickname, stores the pen in the Room database, and connects to it through PenManager if no pen
 * is connected, then clears currentPen. On failure it only clears currentPen, and any other state
 * leaves currentPen untouched.
 */
package app.paging;

import app.ble2.PenManager;
import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.mvvm.model.PenCheckBean;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.entity.PenEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.ellazo.RequestState;
import pen.PenModel;
import kotlin.jvm.internal.Lambda;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PenSaver extends Lambda implements Function1 {
    public final PenBaseActivity<?> view;

    @Override
    public final Object invoke(Object obj) {
        // data is read as a PenCheckBean only on success; a successful state whose data is null
        // changes nothing.
        RequestState requestState = (RequestState) obj;
        boolean zIsSuccess = requestState.isSuccess();
        PenBaseActivity<?> penBaseActivity = this.view;
        if (zIsSuccess) {
            PenCheckBean penCheckBean = (PenCheckBean) requestState.data;
            if (penCheckBean != null) {
                // The server's pen name wins; when it is empty the pen's own name is used, and an
                // empty string is used when that is null or empty as well.
                String penName = penCheckBean.getPenName();
                if (penName.length() == 0) {
                    PenInfo penInfo = penBaseActivity.currentPen;
                    String name = penInfo.getName();
                    if (name == null || name.length() == 0) {
                        penName = "";
                    } else {
                        PenInfo penInfo2 = penBaseActivity.currentPen;
                        penName = penInfo2.getName();
                    }
                }
                PenInfo penInfo3 = penBaseActivity.currentPen;
                penInfo3.setNickName(penName);
                String penId = penCheckBean.getPenId();
                PenInfo penInfo4 = penBaseActivity.currentPen;
                String macAddress = penInfo4.getMacAddress();
                long jCurrentTimeMillis = System.currentTimeMillis();
                Date date = new Date(jCurrentTimeMillis);
                Locale locale = Locale.getDefault();
                // Builds an eight-digit year, month and day string from the current time,
                // formatted with the default locale.
                String str = new SimpleDateFormat("yyyyMMdd", locale).format(date);
                PenEntity penEntity = new PenEntity(penId, penName, macAddress, 0, str);
                AppDatabase.Companion.getInstance(penBaseActivity).penDao().insert(penEntity);
                PenManager penManager = PenManager.INSTANCE;
                // Connects only when PenManager reports no connection; the nickname passed along
                // is the one just set on currentPen.
                if (!penManager.isConnected()) {
                    PenInfo penInfo5 = penBaseActivity.currentPen;
                    String name2 = penInfo5.getName();
                    PenInfo penInfo6 = penBaseActivity.currentPen;
                    String nickName = penInfo6.getNickName();
                    PenInfo penInfo7 = penBaseActivity.currentPen;
                    String macAddress2 = penInfo7.getMacAddress();
                    PenInfo penInfo8 = penBaseActivity.currentPen;
                    PenModel penType = penInfo8.getPenType();
                    PenInfo penInfo9 = penBaseActivity.currentPen;
                    penManager.connectPen(name2, nickName, macAddress2, penType, penInfo9.getBleDevice());
                }
                // Cleared last, because every read above goes through currentPen.
                penBaseActivity.currentPen = null;
            }
        } else if (requestState.isFailed()) {
            penBaseActivity.currentPen = null;
        }
        return Unit.INSTANCE;
    }

    public PenSaver(PenBaseActivity<?> penBaseActivity) {
        super(1);
        this.view = penBaseActivity;
    }
}
