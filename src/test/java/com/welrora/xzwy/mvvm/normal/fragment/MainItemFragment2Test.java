package com.welrora.xzwy.mvvm.normal.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.FragmentMainItem2Binding;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.mvvm.workbook.activity.WorkAllRecordListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The "my workbooks" tab lists the signed-in pupil's workbooks (GET account/course/mycourse/) and a
 * tap opens the workbook's record list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainItemFragment2Test extends UserScreens {

    @Before
    public void setUp() throws Exception {
        UserScreens.logIn("demo", "123456");
    }

    @Test
    public void theTabListsTheWorkbooksAndATapOpensTheirRecords() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainItemFragment2 fragment = new MainItemFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ((FragmentMainItem2Binding) fragment.binding).recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = list.getChildAt(0).findViewById(R.id.tvCourseName);
        assertEquals("Basic strokes", name.getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WorkAllRecordListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("bookId"));
        assertEquals("11", opened.getStringExtra("courseId"));
    }
}
