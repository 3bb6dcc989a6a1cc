/*
 * Loads each listed binding class by name, calls its static inflate(LayoutInflater) through
 * reflection, and then checks the root and every public instance field for null. Failures are
 * collected rather than thrown, so a single run reports every broken binding together. The one
 * assert at the end prints the failures one per line. The inflater wraps the application in
 * AppTheme, so theme attributes used by the layouts resolve against that theme.
 */
package databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every hand-written view binding inflates its layout: bind() finds each view it needs by id with the class the
 * binding declares, and every public view field is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {
    /**
     * The names are fully qualified because the bindings live in several packages. A name that no
     * longer resolves shows up as a ClassNotFoundException in the failure list rather than as a
     * compile error.
     */
    private static final String[] BINDINGS = {
            "databinding.ScoreReviewBinding", "databinding.DialogWritePlaybackBinding", "databinding.ActivityWriteBinding",
            "databinding.ActivityOfflineDataSyncBinding", "databinding.ActivityCompetitionScheduleBinding",
            "com.welrora.xzwy.databinding.ActivityWorkbookPageRecordListBinding",
            "com.welrora.xzwy.databinding.ActivitySetPasswordBinding", "app.databinding.DialogDrameRenOtaBinding",
            "databinding.WorkbookPageRecordDetailBinding", "databinding.ActivityEditUserInfoBinding",
            "databinding.ActivityFeedbackBinding", "databinding.ActivitySelectHomeworkBinding",
            "databinding.DictationRecordDetailActivityBinding", "databinding.CourseAllCourseActivityBinding",
            "com.welrora.xzwy.databinding.UserActivityEditNameSexBirthBinding",
            "com.welrora.xzwy.databinding.ActivityCustomerServiceBinding", "app.databinding.DialogDrameRenConnectedBinding",
            "databinding.DialogSmartPenConnectFailedBinding", "databinding.DialogSmartPenConnectBinding",
            "databinding.DialogWorkCommitRecordBinding", "databinding.DialogCompetitionSelectTeamBinding",
            "com.welrora.xzwy.databinding.DialogScoreSdkErrorReportBinding", "databinding.WorkDialogGradeSelectBinding",
            "databinding.DialogWriteSummarizeBinding", "databinding.ActivityCompetitionSplashBinding",
            "databinding.ActivityCompetitionEntranceBinding", "com.welrora.xzwy.databinding.ActivityCompetitionResultBinding",
            "databinding.ActivityCompetitionRoundBinding", "databinding.ActivityCompetitionActivityBinding",
            "com.welrora.xzwy.databinding.TestDrawActivityBinding", "com.welrora.xzwy.databinding.DictationWriteActivityBinding",
            "com.welrora.xzwy.databinding.SchoolMainActivityBinding", "databinding.ActivityAiReportBinding",
            "com.welrora.xzwy.databinding.ActivityStudyReportBinding", "databinding.StandardWordBinding",
            "databinding.StandardMainBinding", "databinding.CourseStandardSearchActivityBinding",
            "databinding.CoursePageWordListActivityBinding", "com.welrora.xzwy.databinding.ActivityWirteCompetitionBinding",
            "databinding.CourseStandardActivityBinding", "com.welrora.xzwy.databinding.ActivityArbitraryPracticeBinding",
            "databinding.ActivitySettingBinding", "com.welrora.xzwy.databinding.ActivityEditUserPhoneBinding",
            "com.welrora.xzwy.databinding.ActivityDrameRenListBinding", "databinding.ActivityAfterClassHomeworkBinding",
            "com.welrora.xzwy.databinding.DictationRecordListActivityBinding",
            "com.welrora.xzwy.databinding.DictationLessonListActivityBinding",
            "com.welrora.xzwy.databinding.SchoolClassWorkListActivityBinding",
            "com.welrora.xzwy.databinding.SchoolClassActivityBinding", "com.welrora.xzwy.databinding.ActivityWallBinding",
            "com.welrora.xzwy.databinding.ActivityVideoPlayBinding", "com.welrora.xzwy.databinding.CoursePageListActivityBinding",
    };

    @Test
    public void everyBindingInflatesItsLayoutAndSetsItsViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ContextThemeWrapper is what gives the inflater AppTheme; the plain Application from
        // @Config supplies no theme of this app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (String name : BINDINGS) {
            try {
                // Class.forName also runs the class's static initialisers, so an initialiser that
                // throws is reported here, through the catch below.
                Class<?> cls = Class.forName(name);
                Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                // inflate is static, so the receiver passed is null. An exception thrown inside
                // inflate or bind() arrives wrapped in an InvocationTargetException, which the
                // catch unwraps.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertNotNull(binding.getRoot());
                // The walk goes up the superclass chain so that view fields inherited from a
                // parent binding are checked as well, and it stops before Object.
                for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Private fields and static fields are both left out; only public
                        // per-instance fields are expected to hold an inflated view.
                        if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                            if (field.get(binding) == null) {
                                // A null field is recorded with its binding name, and the loop
                                // goes on, so every null field in every binding is listed.
                                failures.add(name + "." + field.getName() + " is null");
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // getCause unwraps the reflection wrapper to the error that inflate raised, such
                // as a missing id or a view of the wrong class. A throwable with no cause, such as
                // a failed assertNotNull, is reported as it is.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        // The assert's message is the joined failure list, so a failing run names every broken
        // binding and field.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
