/*
 * Handles clicks for several screens with one listener, choosing the action by kind and casting
 * target and extra to the types that kind expects. Kind 0 switches a JzvdStd player to another
 * source URL, keeps the playback position and recolours the source entries in a LinearLayout.
 * Kinds 1 and 4 or higher pass the item to an adapter's onItemClick. Kind 2 opens a team selection
 * dialog, and kind 3 starts the lesson list for a course. The caller must pass objects that match
 * the kind, because a mismatch surfaces as a ClassCastException only on click.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.TeamSelectDialogBinding;
import app.homework.adapter.TalsaTraAdapter;
import app.paging.BaseDialogFragment;
import app.playback.TeamSelectDialog;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.welrora.xzwy.mvvm.competition.CompetitionRoundActivity;
import com.welrora.xzwy.mvvm.competition.TeamSelectCallback;
import com.welrora.xzwy.mvvm.dictation.activity.DictationCourseListActivity;
import com.welrora.xzwy.mvvm.dictation.activity.DictationLessonListActivity;
import com.welrora.xzwy.mvvm.model.TalsaTraInfo;
import com.welrora.xzwy.mvvm.model.RoundInfo;
import com.welrora.xzwy.mvvm.model.WorkBookBean;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import app.homework.adapter.WorkBookPageRecordAdapter;

public final class SwitchClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override
    public final void onClick(View it) {
        // Every value other than 0 to 3, including negatives, falls through to the default branch
        // and is treated as a work book page record click.
        switch (this.kind) {
            case 0: {
                JzvdStd player = (JzvdStd) this.target;
                LinearLayout layout = (LinearLayout) this.extra;

                // Switch to the chosen source, keep the position and highlight the chosen entry
                int cdnPosition = ((Integer) it.getTag()).intValue();
                // dataSource is the same object as player.jzDataSource, so setting currentUrlIndex changes the
                // player's source in place.
                JZDataSource dataSource = player.jzDataSource;
                dataSource.currentUrlIndex = cdnPosition;
                // The position is read before onStatePreparingChangeUrl restarts preparation, and
                // seekToInAdvance lets the new source resume there instead of at zero.
                long pos = player.getCurrentPositionWhenPlaying();
                player.jzDataSource = dataSource;
                player.seekToInAdvance = pos;
                player.onStatePreparingChangeUrl();
                player.titleTextView.setText(dataSource.title);
                player.clarity.setText(player.jzDataSource.getKeyFromDataSource(player.jzDataSource.currentUrlIndex).toString());
                // Child order in the layout must match URL index order: with currentUrlIndex 1,
                // only the second child turns red and every other child is set to white.
                int size = layout.getChildCount();
                for (int i = 0; i < size; i++) {
                    if (i == player.jzDataSource.currentUrlIndex) {
                        ((TextView) layout.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
                    } else {
                        ((TextView) layout.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                    }
                }
                // player.clarityPopWindow may be null, in which case there is nothing to dismiss.
                PopupWindow popupWindow = player.clarityPopWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            }
            case 1: {
                TalsaTraAdapter adapter = (TalsaTraAdapter) this.target;
                TalsaTraInfo item = (TalsaTraInfo) this.extra;
                adapter.onItemClick.invoke(item);
                break;
            }
            case 2: {
                RoundInfo item = (RoundInfo) this.target;
                CompetitionRoundActivity activity = (CompetitionRoundActivity) this.extra;
                // A round whose status is 2 gets no dialog, so clicking it does nothing.
                if (item.getStatus() != 2) {
                    BaseDialogFragment<? extends TeamSelectDialogBinding> dialog = new TeamSelectDialog(item.getTeamOneName(),
                            item.getTeamTwoName(), new TeamSelectCallback(activity, item));
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // The fragment is shown under the tag "a", which is what any later
                    // findFragmentByTag lookup must use.
                    dialog.show(supportFragmentManager, "a");
                }
                break;
            }
            case 3: {
                Context context = (DictationCourseListActivity) this.target;
                WorkBookBean item = (WorkBookBean) this.extra;
                Intent intent = new Intent(context, DictationLessonListActivity.class);
                // These extra keys must match the names DictationLessonListActivity reads back
                // from its intent.
                intent.putExtra("courseId", item.getCourseId());
                intent.putExtra("courseName", item.getCourseName());
                context.startActivity(intent);
                break;
            }
            default: {
                WorkBookPageRecordAdapter adapter = (WorkBookPageRecordAdapter) this.target;
                WorkBookPageRecordBean item = (WorkBookPageRecordBean) this.extra;
                adapter.onItemClick.invoke(item);
                break;
            }
        }
    }
    /**
     * The arguments come in the order target, kind, extra, which is not the order the fields are
     * declared in, so callers must not swap target and kind.
     */
    public SwitchClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
