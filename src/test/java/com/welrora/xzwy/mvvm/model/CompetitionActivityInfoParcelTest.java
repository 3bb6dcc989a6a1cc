/*
 * Round-trips a CompetitionActivityInfo through a full Intent parcel write and read. It then
 * checks that the round, the activity name and the own team id come back equal, so a field dropped
 * or read out of order in the Parcelable code fails here.
 */
package com.welrora.xzwy.mvvm.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The competition screens hand the chosen round to the waiting room as a Parcelable intent extra. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompetitionActivityInfoParcelTest {

    @Test
    public void roundInfoSurvivesTheIntentExtra() {
        RoundInfo round = new RoundInfo(5, 2, 11, 12, 3, 1, 2, 0, 100L, 200L, 1L, 2L, 0,
                "Red", "North School", 8, "Blue", "South School", 6, "");
        Intent intent = new Intent().putExtra("competition_activity_info",
                new CompetitionActivityInfo(round, "Spring", "Writing day", 12, 0));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start of the written data; without it createFromParcel would begin
        // reading at the end.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // Bundle extras are unparcelled lazily with this class loader; without it the app's
        // Parcelable class could not be resolved when the extra is read.
        read.setExtrasClassLoader(CompetitionActivityInfo.class.getClassLoader());
        CompetitionActivityInfo info = read.getParcelableExtra("competition_activity_info");
        parcel.recycle();

        assertEquals(round, info.getRoundInfo());
        assertEquals("Writing day", info.getActivityName());
        assertEquals(12, info.getSelfTeamId());
    }
}
